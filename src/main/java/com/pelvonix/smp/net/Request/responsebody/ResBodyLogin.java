/*
 * Carries customer profile strings on top of ResBodyBase: customerid, level name, name, ischeck,
 * portrait, recommendcode and score, each with plain accessors. Unlike most response bodies in
 * this package, it does not itself declare Serializable, so whether it serializes depends on
 * ResBodyBase.
 */
package com.pelvonix.smp.net.Request.responsebody;

public class ResBodyLogin extends ResBodyBase {
    String customerid;
    String customerlevelname;
    String customername;
    /**
     * ischeck is a String flag whose accepted values are not defined in this class, so callers
     * compare the raw text.
     */
    String ischeck;

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomerlevelname() {
        return customerlevelname;
    }

    public void setCustomerlevelname(String customerlevelname) {
        this.customerlevelname = customerlevelname;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getRecommendcode() {
        return recommendcode;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommendcode = recommendcode;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    String portrait;
    String recommendcode;
    String score;

    @Override
    public String toString() {
        // Appends super.toString() after the closing brace and a space, so the output also
        // contains whatever ResBodyBase renders.
        return "ResBodyLogin{" +
                "customerid='" + customerid + '\'' +
                ", customerlevelname='" + customerlevelname + '\'' +
                ", customername='" + customername + '\'' +
                ", ischeck='" + ischeck + '\'' +
                ", portrait='" + portrait + '\'' +
                ", recommendcode='" + recommendcode + '\'' +
                ", score='" + score + '\'' +
                "} "+super.toString();
    }
}
