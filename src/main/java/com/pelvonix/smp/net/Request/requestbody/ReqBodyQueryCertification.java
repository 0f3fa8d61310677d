/*
 * Stores an id card URL, a key and a session key, alongside the constant QUERY_CERTIFICATION.
 * Unlike most sibling bodies it has no customer id field, and its values pass through the setters
 * and getters unchanged.
 */
package com.pelvonix.smp.net.Request.requestbody;

import com.pelvonix.smp.net.Request.RequestBody;

public class ReqBodyQueryCertification extends RequestBody {
    public static  final String QUERY_CERTIFICATION="querycertification";
    String idcardurl;
    String key;
	String sessionkey;
    public String getIdcardurl() {
        return idcardurl;
    }

    public void setIdcardurl(String idcardurl) {
        this.idcardurl = idcardurl;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
