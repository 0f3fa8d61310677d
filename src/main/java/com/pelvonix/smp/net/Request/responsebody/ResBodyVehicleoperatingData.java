/*
 * Serializable holder for a vehicle's real-time operating data body, adding sixteen String fields
 * to what ResBodyBase provides. Values go in and come out as text, with no parsing, unit
 * conversion or range check, so readings such as mileage or battery charge must be parsed by
 * whoever reads them. Each field has a plain getter and setter pair, and toString prints all of
 * them in declaration order for logging.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/**
 * 车辆实时运行数据返回BODY
 */
public class ResBodyVehicleoperatingData extends ResBodyBase implements Serializable {

//    cmzt   string 车门状态
//    dw        string当前挡位
//    xhlc  string 续航里程（公里）
//    ljlc       string累积里程（公里）
//    xjlc      string 续驶里程（公里）
//    zxzt    string总线状态
//    dcdl        string电池电量（百分比）

    String xssd;
    /**
     * Fields are package-private, so classes in this package can set them directly and bypass the
     * setters.
     */
    String cmzt;
    String dw;
    String xhlc;
    String ljlc;
    String xjlc;
    String zxzt;
    /**
     * Like every other field, these are stored exactly as received; nothing in this class converts
     * or interprets them.
     */
    String mxdy;
    String mxdl;
    String djdy;
    String djdl;
    String djwd;
    String kzqwd;
    String djzs;
    /**
     * Although it holds a percentage, the value is a String such as "85", so comparisons need
     * Integer or Double parsing first; comparing the strings would sort "9" after "85".
     */
    String dcdl;
    String cdzt;


    public String getXssd() {
        return xssd;
    }

    public void setXssd(String xssd) {
        this.xssd = xssd;
    }

    public String getCmzt() {
        return cmzt;
    }

    public void setCmzt(String cmzt) {
        this.cmzt = cmzt;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getXhlc() {
        return xhlc;
    }

    public void setXhlc(String xhlc) {
        this.xhlc = xhlc;
    }

    public String getLjlc() {
        return ljlc;
    }

    public void setLjlc(String ljlc) {
        this.ljlc = ljlc;
    }

    public String getXjlc() {
        return xjlc;
    }

    public void setXjlc(String xjlc) {
        this.xjlc = xjlc;
    }

    public String getZxzt() {
        return zxzt;
    }

    public void setZxzt(String zxzt) {
        this.zxzt = zxzt;
    }

    public String getMxdy() {
        return mxdy;
    }

    public void setMxdy(String mxdy) {
        this.mxdy = mxdy;
    }

    public String getMxdl() {
        return mxdl;
    }

    public void setMxdl(String mxdl) {
        this.mxdl = mxdl;
    }

    public String getDjdy() {
        return djdy;
    }

    public void setDjdy(String djdy) {
        this.djdy = djdy;
    }

    public String getDjdl() {
        return djdl;
    }

    public void setDjdl(String djdl) {
        this.djdl = djdl;
    }

    public String getDjwd() {
        return djwd;
    }

    public void setDjwd(String djwd) {
        this.djwd = djwd;
    }

    public String getKzqwd() {
        return kzqwd;
    }

    public void setKzqwd(String kzqwd) {
        this.kzqwd = kzqwd;
    }

    public String getDjzs() {
        return djzs;
    }

    public void setDjzs(String djzs) {
        this.djzs = djzs;
    }

    public String getDcdl() {
        return dcdl;
    }

    public void setDcdl(String dcdl) {
        this.dcdl = dcdl;
    }

    public String getCdzt() {
        return cdzt;
    }

    public void setCdzt(String cdzt) {
        this.cdzt = cdzt;
    }

    @Override
    public String toString() {
        // Output follows declaration order; a field that was never set appears as xssd='null',
        // because concatenating a null String yields the text null.
        return "ResBodyVehicleoperatingData{" +
                "xssd='" + xssd + '\'' +
                ", cmzt='" + cmzt + '\'' +
                ", dw='" + dw + '\'' +
                ", xhlc='" + xhlc + '\'' +
                ", ljlc='" + ljlc + '\'' +
                ", xjlc='" + xjlc + '\'' +
                ", zxzt='" + zxzt + '\'' +
                ", mxdy='" + mxdy + '\'' +
                ", mxdl='" + mxdl + '\'' +
                ", djdy='" + djdy + '\'' +
                ", djdl='" + djdl + '\'' +
                ", djwd='" + djwd + '\'' +
                ", kzqwd='" + kzqwd + '\'' +
                ", djzs='" + djzs + '\'' +
                ", dcdl='" + dcdl + '\'' +
                ", cdzt='" + cdzt + '\'' +
                '}';
    }
}
