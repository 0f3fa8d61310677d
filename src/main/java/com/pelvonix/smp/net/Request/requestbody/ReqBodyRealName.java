/*
 * Stores nine strings alongside the constant CERTIFICATION: customerid, customername,
 * certificatecode, drivingliccode, key, sessionkey and three URL fields. Every field has a plain
 * getter and setter that neither checks nor changes the value, and each stays null until it is
 * set.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyRealName extends RequestBody{
    /**
     * This constant is a string of digits, where the sibling bodies use lowercase word constants.
     * It is still a String, so nothing here parses it as a number.
     */
    public static  final String CERTIFICATION="400";
    String customerid;
    /**
     * idcardurl, idcardurlback and rivingurl are three separate strings. The setters do not check
     * them for null, emptiness or form, and setting one leaves the other two untouched.
     */
    String idcardurl;
    String idcardurlback;
    String rivingurl;
    String key;
    String customername;
    String certificatecode;
    String drivingliccode;
	String sessionkey;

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
    public String getRivingurl() {
        return rivingurl;
    }

    public void setRivingurl(String rivingurl) {
        this.rivingurl = rivingurl;
    }


    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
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
    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
