// Stand-in for the UMeng share SDK (com.umeng.socialize): no share targets; open() reports a cancel.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, QQ, WEIXIN, WEIXIN_CIRCLE, SMS, EMAIL
}
