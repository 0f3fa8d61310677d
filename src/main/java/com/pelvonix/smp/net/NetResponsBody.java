package com.pelvonix.smp.net;

import java.io.Serializable;

/** 返回的 body 的父类 */
public class NetResponsBody implements Serializable {
}
