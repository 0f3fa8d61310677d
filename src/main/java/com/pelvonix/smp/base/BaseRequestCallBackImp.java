/*
 * A concrete subclass that inherits the header check unchanged.
 */
package com.pelvonix.smp.base;

public class BaseRequestCallBackImp extends BaseRequestCallBack {

}
