/*
 * Identity record for a customer: links to the front and back ID-card images and the
 * driving-licence image, the name, the ID number and the licence number. All six fields are
 * public, so they can be read or written directly as well as through the accessors.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/**
 * 身份信息
 */
public class Certification implements Serializable {
    /**
     * The URL fields hold references to images, not image data, and nothing here checks their
     * form.
     */
    public String idcardurl;        //身份证正面图片
    public String idcardurlback;    //身份证背面图片
    public String drivingurl;       //驾驶证
    public String customername;     //姓名
    /**
     * Identity numbers are plain strings with no format or length check, and they appear in
     * toString output, so logging this object also logs them.
     */
    public String certificatecode;  //身份证号
    public String drivingliccode;   //驾驶证号

    public String getIdcardurl() {
        return idcardurl;
    }

    public void setIdcardurl(String idcardurl) {
        this.idcardurl = idcardurl;
    }

    public String getIdcardurlback() {
        return idcardurlback;
    }

    public void setIdcardurlback(String idcardurlback) {
        this.idcardurlback = idcardurlback;
    }

    public String getDrivingurl() {
        return drivingurl;
    }

    public void setDrivingurl(String drivingurl) {
        this.drivingurl = drivingurl;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCertificatecode() {
        return certificatecode;
    }

    public void setCertificatecode(String certificatecode) {
        this.certificatecode = certificatecode;
    }

    public String getDrivingliccode() {
        return drivingliccode;
    }

    public void setDrivingliccode(String drivingliccode) {
        this.drivingliccode = drivingliccode;
    }

    @Override
    public String toString() {
        return "Certification{" +
                "idcardurl='" + idcardurl + '\'' +
                ", drivingurl='" + drivingurl + '\'' +
                ", customername='" + customername + '\'' +
                ", certificatecode='" + certificatecode + '\'' +
                ", drivingliccode='" + drivingliccode + '\'' +
                '}';
    }
}
