/*
 * Holds one snapshot of a vehicle's running data as Strings: speed, door state, mileage figures,
 * electrical readings, temperatures, battery charge and status codes. The fields are only stored
 * and printed; no units, ranges or parsing appear here. Any numeric use must convert the text and
 * handle unset or non-numeric values.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

/*创建订单 返回data */
public class ResBodyCreateOrder_vehicle_vehicleoperatingdata implements Serializable {
    /**
     * Readings like this one arrive as text with no unit. Parse them before comparing, for example
     * with Double.parseDouble, which throws NumberFormatException on non-numeric text.
     */
    String xssd;//行驶速度
    String cmzt;//车门状态
    String dw;//档位
    String xhlc;//续航里程
    String ljlc;//总里程
    String xjlc;//险检里程
    /**
     * The codes differ in width: offline is the two-digit "00" while the rest are single digits.
     * Compare whole strings, because a check for "0" would miss offline and "1" matches only
     * online.
     */
    String zxzt;//在线状态，（00：离线，1：在线，2：空闲，3：占用，4：占位，5：租用，6：销售，7：保养，8：维修，9：出险）
    String mxdy;//母线电压
    String mxdl;//母线电流
    String djdy;//电机电压
    String djdl;//电机电流
    String djwd;//电机温度
    String kzqwd;//控制器温度
    String djzs;//电机转数
    /**
     * Kept as text like the other readings; nothing here checks a range for it.
     */
    String dcdl;//电池电量
    /**
     * Unlike zxzt, every charging code here has two digits, so "01" means charging and "1" matches
     * none of them.
     */
    String cdzt;//充电状态（00：未充电，01：正在充电，02：充电完成）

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
        // Lists all sixteen fields in declaration order, each quoted, so unset ones print as
        // 'null'.
        return "ResBodyCreateOrder_vehicle_vehicleoperatingdata{" +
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
