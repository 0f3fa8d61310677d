/*
 * Pairs a station ssid with its available car count; only the count can change after construction.
 */
package com.pelvonix.smp.mode.station;

/** 网点可用车辆数 */
public class StationCanuseNum {
    private long ssid;          //网点id
    private int canusenum;

    public StationCanuseNum(long ssid, int canusenum) {
        this.ssid = ssid;
        this.canusenum = canusenum;
    }

    public long getSsid() { return ssid; }
    public int getCanusenum() { return canusenum; }
    public void setCanusenum(int canusenum) { this.canusenum = canusenum; }
}
