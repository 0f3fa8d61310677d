/*
 * Serializable request body for an invoice request that carries the customer id, key and session
 * key along with the invoice amount, title, content and delivery details, all as plain strings.
 * Extending ReqBodyBase makes it a RequestBody that can be a NetRequest body; it has no logic
 * beyond its getters and setters.
 */
package com.pelvonix.smp.net.Request.requestbody;

public class ReqBodyAskforInvoice  extends ReqBodyBase{

    /**
     * Service name for this request, matching the lowercase header service strings used in
     * CommonApi and OrderApi.
     */
    public static final String ASK="askforinvoice";

    String customerid;
    String key;
    /**
     * The amount is plain text, and nothing here parses it or checks its format or range.
     */
    String invoiceamount;
    String invoicetitle;
    String receiver;
    String receiverPhone;
    String invoiceaddress;
    /**
     * The postcode is held as text, so any leading zeros are kept.
     */
    String postcode;
    String invoiceContent;
    /**
     * The session key is held apart from key, and nothing here checks either one.
     */
    String sessionkey;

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

    public String getInvoiceamount() {
        return invoiceamount;
    }

    public void setInvoiceamount(String invoiceamount) {
        this.invoiceamount = invoiceamount;
    }

    public String getInvoicetitle() {
        return invoicetitle;
    }

    public void setInvoicetitle(String invoicetitle) {
        this.invoicetitle = invoicetitle;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getInvoiceaddress() {
        return invoiceaddress;
    }

    public void setInvoiceaddress(String invoiceaddress) {
        this.invoiceaddress = invoiceaddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }

    public String getSessionkey() {
        return sessionkey;
    }

    public void setSessionkey(String sessionkey) {
        this.sessionkey = sessionkey;
    }
}
