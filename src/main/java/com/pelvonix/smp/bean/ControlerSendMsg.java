/*
 * Lays out a vehicle-control TCP message after the Head fields, with a 2-byte length at offset 0.
 * It places a 20-byte ID at offset 10, a 20-byte key at 30 and a one-byte control type at 50.
 */
package com.pelvonix.smp.bean;

import com.pelvonix.common.protocol.Serialize;
import com.pelvonix.iov.common.entity.Head;

/**
 * 车控TCP发送sst数据 头
 *
 */
@Serialize(lenSize = 2, lenOffset = 0, unit = "byte")
public class ControlerSendMsg extends Head {

	@Serialize(offset = 10, size = 20)
	public long SMP_ID;

	@Serialize(offset = 30, size = 20)
	public byte[] VKEY_Content; // 车控系统生成的VKEY

	@Serialize(offset = 50, size = 1)
	public short ControlType;// 0X00解锁 0X01上锁 0X02寻车
}
