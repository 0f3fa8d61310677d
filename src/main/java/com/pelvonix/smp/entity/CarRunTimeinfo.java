/*
 * Snapshot of a vehicle's running state: speed, door state, cycle, total and remaining mileage,
 * model and motor voltages and currents, temperatures, motor speed, battery current and charge
 * state. Every field is private with a getter and a setter. Apart from toString, the class has no
 * logic.
 */
package com.pelvonix.smp.entity;

/**
 * 获取车辆运行状态
 */
public class CarRunTimeinfo {
    private float xssd;		//行驶速度		KM/H
    /**
     * Door state is an int while the other numeric readings are float; the setter does no range
     * check, so a code outside the listed ones is stored as given.
     */
    private int cmzt;		//车门状态		1=>上锁; 2=>解锁; 其它为无效)
    /**
     * dw is a String even though it holds a 0/1 flag, so the flag arrives as text and is never
     * parsed here.
     */
    private String dw;		//车辆定位		0无效，1有效	（不用）
    private float xhlc;		//当前循环里程	KM
    private float ljlc;		//累计里程		KM
    private float xjlc;		//续驶里程		KM
    /**
     * zxzt and cdzt are floats although their documented values are codes, so a code such as 9 is
     * stored as 9.0 and prints that way in toString.
     */
    private float zxzt; 	//整型充电状态	（不用）
    private float mxdy; 	//模型电压		V
    private float mxdl; 	//模型电流		A
    private float djdy; 	//电机电压		V
    private float djdl;		//电机电流		A
    private float kzqwd;	//控制器温度	摄氏度
    private float djwd;		//电机温度		摄氏度
    private float djzs;		//电机转速		随分析莹（不用）
    private float dcdl;		//动力蓄电池电流
    private float cdzt;		//充电状态 1：放电；2：充电；3：停车充电；9：未知（不用）

    public float getXssd() {
        return xssd;
    }


    public int getCmzt() {
        return cmzt;
    }

    public void setCmzt(int cmzt) {
        this.cmzt = cmzt;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public float getXhlc() {
        return xhlc;
    }

    public void setXhlc(float xhlc) {
        this.xhlc = xhlc;
    }

    public float getLjlc() {
        return ljlc;
    }

    public void setLjlc(float ljlc) {
        this.ljlc = ljlc;
    }

    public float getXjlc() {
        return xjlc;
    }

    public void setXjlc(float xjlc) {
        this.xjlc = xjlc;
    }

    public float getZxzt() {
        return zxzt;
    }

    public void setZxzt(float zxzt) {
        this.zxzt = zxzt;
    }

    public float getMxdy() {
        return mxdy;
    }

    public void setMxdy(float mxdy) {
        this.mxdy = mxdy;
    }

    public float getMxdl() {
        return mxdl;
    }

    public void setMxdl(float mxdl) {
        this.mxdl = mxdl;
    }

    public float getDjdy() {
        return djdy;
    }

    public void setDjdy(float djdy) {
        this.djdy = djdy;
    }

    public float getDjdl() {
        return djdl;
    }

    public void setDjdl(float djdl) {
        this.djdl = djdl;
    }

    public float getKzqwd() {
        return kzqwd;
    }

    public void setKzqwd(float kzqwd) {
        this.kzqwd = kzqwd;
    }

    public float getDjzs() {
        return djzs;
    }

    public void setDjzs(float djzs) {
        this.djzs = djzs;
    }

    public float getDcdl() {
        return dcdl;
    }

    public void setDcdl(float dcdl) {
        this.dcdl = dcdl;
    }

    public float getCdzt() {
        return cdzt;
    }

    public void setCdzt(float cdzt) {
        this.cdzt = cdzt;
    }

    public void setXssd(float xssd) {
        this.xssd = xssd;
    }

    public float getDjwd() {
        return djwd;
    }

    public void setDjwd(float djwd) {
        this.djwd = djwd;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields in declaration order, quoting only dw.
        return "CarRunTimeinfo{" +
                "xssd=" + xssd +
                ", cmzt=" + cmzt +
                ", dw='" + dw + '\'' +
                ", xhlc=" + xhlc +
                ", ljlc=" + ljlc +
                ", xjlc=" + xjlc +
                ", zxzt=" + zxzt +
                ", mxdy=" + mxdy +
                ", mxdl=" + mxdl +
                ", djdy=" + djdy +
                ", djdl=" + djdl +
                ", kzqwd=" + kzqwd +
                ", djwd=" + djwd +
                ", djzs=" + djzs +
                ", dcdl=" + dcdl +
                ", cdzt=" + cdzt +
                '}';
    }
}
