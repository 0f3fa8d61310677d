package com.pelvonix.smp.system;

/**
 * 系统状态相关信息类
 */
public class SystemState
{

	/** 网络工作状态 */
	public static boolean netWorkState = false;

	/** 登录状态 */
	public static boolean isLogin = false;

	/** 是否有用户 */
	public static boolean hasUser = false;
}
