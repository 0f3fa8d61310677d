/*
 * Read-only ad entry with a title and a target address.
 */
package com.pelvonix.smp.model;

/** 公务车首页广告 */
public class Advertisement {
    private String title;
    private String turnTo;      //点击后打开的网页地址

    public String getTitle() { return title; }
    public String getTurnTo() { return turnTo; }
}
