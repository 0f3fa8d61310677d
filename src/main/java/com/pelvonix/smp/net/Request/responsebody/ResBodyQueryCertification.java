/*
 * Carries a certification query result as six plain String fields with accessors. The fields are
 * two identity card image addresses, a record address, the customer's name, the identity card
 * number and the driving licence number. Setters store values as given, with no trimming or format
 * check on the numbers.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyQueryCertification extends ResBodyBase implements Serializable {
    String idcardurl;//身份证地址
    String idcardurlback;//身份证背面地址
    String drivingurl;//档案地址
    String customername;//客户姓名
    String certificatecode;//身份证号
    String drivingliccode;//驾驶证号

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

    /**
     * Lists only the six fields declared here and nothing inherited from ResBodyBase. It includes
     * the name and both document numbers verbatim, so anything that logs this object writes those
     * values out.
     */
    @Override
    public String toString() {
        return "ResBodyQueryCertification{" +
                "idcardurl='" + idcardurl + '\'' +
                ", idcardurlback='" + idcardurlback + '\'' +
                ", drivingurl='" + drivingurl + '\'' +
                ", customername='" + customername + '\'' +
                ", certificatecode='" + certificatecode + '\'' +
                ", drivingliccode='" + drivingliccode + '\'' +
                '}';
    }
}
