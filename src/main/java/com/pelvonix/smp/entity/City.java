package com.pelvonix.smp.entity;

/** 城市 (getcitys 返回的 list 项) */
public class City {
    private String cityname;
    private String citycode;

    public String getCityname() { return cityname; }
    public String getCitycode() { return citycode; }
}
