/*
 * Holds the address of the start screen image; it cannot be set from Java.
 */
package com.pelvonix.smp.mode;

/** 启动页 */
public class StartPage {
    private String url;     //启动图片地址

    public String getUrl() { return url; }
}
