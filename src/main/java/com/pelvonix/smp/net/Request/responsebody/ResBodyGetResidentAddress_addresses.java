/*
 * Describes one saved address entry with a pickup side and a return side, plus the entry's id,
 * type and name. Each side has a station id, a station name, a station object and a time. A
 * station's id and name appear both as plain fields and inside its station object, and nothing
 * here keeps the two in step, so an update should set both.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*获取用户常用地址信息   */
public class ResBodyGetResidentAddress_addresses implements Serializable {
    String id;//id
    /**
     * Stored as received; no accepted values are listed or checked here.
     */
    String type;//type
    String name;//名称
    String getstationid;//取车站点ID
    String getstationname;//取车站点名称
    ResBodyGetResidentAddress_addresses_getstation getstation;//取车站点对象
    String gettime;//取车时间
    String retstationid;//还车站点ID
    String retstationname;//还车站点名称

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGetstationid() {
        return getstationid;
    }

    public void setGetstationid(String getstationid) {
        this.getstationid = getstationid;
    }

    public String getGetstationname() {
        return getstationname;
    }

    public void setGetstationname(String getstationname) {
        this.getstationname = getstationname;
    }

    public ResBodyGetResidentAddress_addresses_getstation getGetstation() {
        return getstation;
    }

    public void setGetstation(ResBodyGetResidentAddress_addresses_getstation getstation) {
        this.getstation = getstation;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getRetstationid() {
        return retstationid;
    }

    public void setRetstationid(String retstationid) {
        this.retstationid = retstationid;
    }

    public String getRetstationname() {
        return retstationname;
    }

    public void setRetstationname(String retstationname) {
        this.retstationname = retstationname;
    }

    /**
     * retstation and retime are declared below these accessors. Java lets methods use fields
     * declared later, so moving those declarations changes only reading order.
     */
    public ResBodyGetResidentAddress_addresses_retstation getRetstation() {
        return retstation;
    }

    public void setRetstation(ResBodyGetResidentAddress_addresses_retstation retstation) {
        this.retstation = retstation;
    }

    public String getRetime() {
        return retime;
    }

    public void setRetime(String retime) {
        this.retime = retime;
    }

    //还车站点对象
    ResBodyGetResidentAddress_addresses_retstation retstation;

    /**
     * Named retime, while the pickup side uses gettime. Keep this exact name, since the accessors
     * getRetime and setRetime follow it.
     */
    String retime;//还车时间

    @Override
    public String toString() {
        // Station objects print through their own toString without quotes. The other fields are
        // quoted, so unset strings show as 'null'.
        return "ResBodyGetResidentAddress_addresses{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", getstationid='" + getstationid + '\'' +
                ", getstationname='" + getstationname + '\'' +
                ", getstation=" + getstation +
                ", gettime='" + gettime + '\'' +
                ", retstationid='" + retstationid + '\'' +
                ", retstationname='" + retstationname + '\'' +
                ", retstation=" + retstation +
                ", retime='" + retime + '\'' +
                '}';
    }
}
