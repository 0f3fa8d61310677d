/*
 * ORMLite-mapped message-center entry keyed by msgid. type holds a PushMsg.MessageType code but
 * has no getter here, and no field has a setter.
 */
package com.pelvonix.smp.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/** 消息中心的消息, 按类型保存在本地 */
@DatabaseTable(tableName = "server_msg")
public class ServerMsg {
    /**
     * Primary key, so storing a message with a known msgid hits the existing row.
     */
    @DatabaseField(id = true)
    private int msgid;
    @DatabaseField
    private String type;        //PushMsg.MessageType 的值
    @DatabaseField
    private String title;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String img;
    @DatabaseField
    private String url;
    @DatabaseField
    private String createtime;
    @DatabaseField
    private boolean isread;

    public int getMsgid() { return msgid; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getImg() { return img; }
    public String getUrl() { return url; }
    public String getCreatetime() { return createtime; }
    public boolean isread() { return isread; }
}
