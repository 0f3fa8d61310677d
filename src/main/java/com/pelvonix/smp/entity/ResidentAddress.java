/*
 * Describes a saved place together with a pick-up station, pick-up time, return station and return
 * time, all as strings apart from the integer type. Fields are public and the accessors only read
 * and write them. Serializable lets the object be passed whole, and toString prints every field
 * for logging.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

public class ResidentAddress implements Serializable {
    public String id;
    /**
     * Only the values 1 and 2 are named in the comment; nothing here rejects other numbers, and an
     * unset type reads as 0.
     */
    public int type;// 1 2 可扩展
    public String name;
    /* 取车站点*/
    public String getstationid;
    /* 取车站点名字*/
    public String getstationname;
    /* 取车日期*/
    public String gettime;
    /* 还车换电站id*/
    public String retstationid;
    /* 还车换电站名字*/
    public String retstationname;
    /* 还车时间*/
    public String retime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Station ids and names are stored apart, so setting one does not update the other.
     */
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
     * The field and its accessors are spelled retime, not rettime, so any mapping by name must use
     * that spelling.
     */
    public String getRetime() {
        return retime;
    }

    public void setRetime(String retime) {
        this.retime = retime;
    }

    @Override
    public String toString() {
        return "ResidentAddress{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", getstationid='" + getstationid + '\'' +
                ", getstationname='" + getstationname + '\'' +
                ", gettime='" + gettime + '\'' +
                ", retstationid='" + retstationid + '\'' +
                ", retstationname='" + retstationname + '\'' +
                ", retime='" + retime + '\'' +
                '}';
    }
}
