package com.pelvonix.smp.dastaservice.netdataservice.callback;

import com.pelvonix.smp.net.Request.responsebody.ResBodyBase;

/**
 *
 * 请求回调 统一处理业务
 *
 */
public class BaseCallback<T extends ResBodyBase> extends HaderCallbakc<T> {

}
