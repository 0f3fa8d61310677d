/*
 * Invoice mailing details: receiver, receiver phone, address and postcode. Each field has a getter
 * and a setter, so one instance can be read from a response and also edited.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 发票邮寄信息 (queryinvoicecontent 返回) */
public class InvoiceContentBody implements Serializable {
    private String receiver;
    private String receiverPhone;
    private String invoiceaddress;
    /**
     * The postcode is text, which keeps any leading zeros.
     */
    private String postcode;

    public String getReceiver() { return receiver; }
    public void setReceiver(String receiver) { this.receiver = receiver; }
    public String getReceiverPhone() { return receiverPhone; }
    public void setReceiverPhone(String receiverPhone) { this.receiverPhone = receiverPhone; }
    public String getInvoiceaddress() { return invoiceaddress; }
    public void setInvoiceaddress(String invoiceaddress) { this.invoiceaddress = invoiceaddress; }
    public String getPostcode() { return postcode; }
    public void setPostcode(String postcode) { this.postcode = postcode; }
}
