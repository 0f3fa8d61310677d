/*
 * ORMLite-mapped push message keyed by msgid. Its only mutable state is the read flag and the
 * per-day popup time. MessageType gives each category a string code.
 */
package com.pelvonix.smp.mode;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/** 推送消息; 本地保存当天弹出的时间 */
@DatabaseTable(tableName = "push_msg")
public class PushMsg implements Serializable {
    /** 消息类型及其上送值 */
    public enum MessageType {
        SYSTEM_MESSAGE("1"), ACTIVITY_MESSAGE("2"), PERSONAL_MESSAGE("3");

        /**
         * The codes are strings, e.g. PERSONAL_MESSAGE.getValue() returns "3", so compare them
         * with equals, not ==.
         */
        private final String value;

        MessageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * id = true makes msgid the primary key, so saving a message with an existing msgid targets
     * the same row.
     */
    @DatabaseField(id = true)
    private int msgid;
    @DatabaseField
    private String title;
    @DatabaseField
    private String desc;
    @DatabaseField
    private String img;
    @DatabaseField
    private String pushimg;     //弹框图片
    @DatabaseField
    private String url;
    @DatabaseField
    private String createtime;  //生效时间 yyyy-MM-dd HH:mm:ss
    @DatabaseField
    private String expiretime;  //失效时间
    @DatabaseField
    private String realpushtime;
    /**
     * Only this field and getTimeToday have setters; every other field has no setter in this
     * class.
     */
    @DatabaseField
    private boolean isread;
    @DatabaseField
    private String getTimeToday; //当天弹出的时间

    /**
     * Converts the int key to text, e.g. 42 becomes "42".
     */
    public String getMsgid() { return String.valueOf(msgid); }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getImg() { return img; }
    public String getPushimg() { return pushimg; }
    public String getUrl() { return url; }
    public String getCreatetime() { return createtime; }
    public String getExpiretime() { return expiretime; }
    public String getRealpushtime() { return realpushtime; }
    public boolean isread() { return isread; }
    public void setIsread(boolean isread) { this.isread = isread; }
    public String getGetTimeToday() { return getTimeToday; }
    public void setGetTimeToday(String getTimeToday) { this.getTimeToday = getTimeToday; }
}
