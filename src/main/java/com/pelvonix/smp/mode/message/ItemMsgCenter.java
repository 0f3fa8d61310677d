/*
 * One row in the message center list. The icon resource, type name and type code are fixed at
 * construction. The latest content and the unread flag are updated afterwards through setters.
 */
package com.pelvonix.smp.mode.message;

/** 消息中心的一类消息 */
public class ItemMsgCenter {
    private int imgRes;
    private String msgTypeName;
    private String msgCodeValue;    //消息类型上送值, 空时用 PushMsg.MessageType 的值
    private String msgContent;      //最新一条消息
    private boolean hasRead;        //有未读消息

    /**
     * msgCodeValue is stored as passed; nothing here substitutes a value when it is empty.
     */
    public ItemMsgCenter(int imgRes, String msgTypeName, String msgCodeValue) {
        this.imgRes = imgRes;
        this.msgTypeName = msgTypeName;
        this.msgCodeValue = msgCodeValue;
    }

    public int getImgRes() { return imgRes; }
    public String getMsgTypeName() { return msgTypeName; }
    public String getMsgCodeValue() { return msgCodeValue; }
    public String getMsgContent() { return msgContent; }
    public void setMsgContent(String msgContent) { this.msgContent = msgContent; }
    public boolean isHasRead() { return hasRead; }
    public void setHasRead(boolean hasRead) { this.hasRead = hasRead; }
}
