/*
 * Models a saved frequent route: pick-up and return station names and times, a tag, a route kind
 * and the two Station objects. equals treats two routes as the same when their four name and time
 * strings match. retnurnBigofStarttime checks a return time against the start time. getList
 * rebuilds the saved routes from a JSON array string kept in SPUtils under USER_WAY_ENTITY.
 */
package com.pelvonix.smp.entity;

import com.google.gson.Gson;
import com.pelvonix.smp.util.SPUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 常用线路
 */
public class UserwayEntity implements Serializable {

    /**
     * 取车站点 名称
     */
    public String getStationName;
    /**
     * 还车站点名称
     */
    public String returnStationName;
    /**
     * 取车时间
     */
    public String startDate;
    /**
     * 还车时间
     */
    public String returnDate;
    /**
     * 标签
     */
    public String tagName;
    /**
     * 上班下班
     */
    public Wayenum waytype;

    /**
     * 取车地点
     */
    public Station getStation;
    /**
     * 还车地点
     */
    public Station returnStation;

    /**
     * Preference key under which getList finds the route array; it reads each element with
     * getString and parses it with Gson, so writers must use the same key and a compatible format.
     */
    public static final String USER_WAY_ENTITY = "user_way_entity";

    public String getGetStationName() {
        return getStationName;
    }

    public void setGetStationName(String getStationName) {
        this.getStationName = getStationName;
    }

    public String getReturnStationName() {
        return returnStationName;
    }

    public void setReturnStationName(String returnStationName) {
        this.returnStationName = returnStationName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Wayenum getWaytype() {
        return waytype;
    }

    public void setWaytype(Wayenum waytype) {
        this.waytype = waytype;
    }

    public Station getGetStation() {
        return getStation;
    }

    public void setGetStation(Station getStation) {
        this.getStation = getStation;
    }

    public Station getReturnStation() {
        return returnStation;
    }

    public void setReturnStation(Station returnStation) {
        this.returnStation = returnStation;
    }

    /**
     * Route kinds; nothing here links them to tagName, so both must be set separately.
     */
    public static enum Wayenum implements Serializable {
        gohome, gowork, other, near
    }

    @Override
    public String toString() {
        return "UserwayEntity{" +
                "getStationName='" + getStationName + '\'' +
                ", returnStationName='" + returnStationName + '\'' +
                ", startDate='" + startDate + '\'' +
                ", returnDate='" + returnDate + '\'' +
                ", tagName='" + tagName + '\'' +
                ", waytype=" + waytype +
                ", getStation=" + getStation +
                ", returnStation=" + returnStation +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Only the two station names and two times are compared; tagName, waytype and the Station
        // objects play no part.
        if (o instanceof UserwayEntity) {
            try {
                UserwayEntity userwayEntity = (UserwayEntity) o;
                // A null field on this object throws NullPointerException, which the catch turns
                // into false; a null on the other side makes String.equals return false directly.
                if (this.getGetStationName().equals(userwayEntity.getGetStationName())
                        && this.getStartDate().equals(userwayEntity.getStartDate())
                        && this.getReturnDate().equals(userwayEntity.getReturnDate())
                        && this.getReturnStationName().equals(userwayEntity.getReturnStationName())
                        ) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // a missing field counts as not equal
            }
            return false;
        }
        return false;
    }

    public boolean retnurnBigofStarttime(String mreturntime) {
        String startdata=getStartDate();
        String retunrdate=mreturntime;
        try{
            // Times are compared as numbers after dropping colons. Start 08:30 gives 830 and
            // return 17:45 gives 1745, so 830 < 1745 returns true. Equal times return false, and
            // null or non-numeric text throws into the catch and returns false.
            int startdataint=new Integer(startdata.replace(":",""));
            int enddataint=new Integer(retunrdate.replace(":",""));
            if (startdataint<enddataint){
                return true;
            }else {
                return false;
            }
        }catch (Exception e){
            // unparsable times count as not later
        }
        return false;
    }

    public static List<UserwayEntity> getList() {
        List<UserwayEntity> list = new ArrayList<UserwayEntity>();
        // The empty default makes new JSONArray throw JSONException, so with nothing saved the
        // method returns an empty list.
        String list_str = SPUtils.getString(USER_WAY_ENTITY, "");
        try {
            JSONArray jsonArray = new JSONArray(list_str);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // A malformed element throws Gson's exception, which the JSONException catch does
                // not handle.
                UserwayEntity userwayEntity = gson.fromJson(jsonArray.getString(i), UserwayEntity.class);
                // All three branches add the route, so every element is kept in stored order
                // whatever its tag.
                if ("回家".equals(userwayEntity.getTagName())) {
                    list.add(userwayEntity);
                } else if ("上班".equals(userwayEntity.getTagName())) {
                    list.add(userwayEntity);
                } else {
                    list.add(userwayEntity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
