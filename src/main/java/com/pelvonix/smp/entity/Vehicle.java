/*
 * Vehicle type with id, name, image, mileage, seats and its price list; most fields have setters,
 * but the price list is read-only.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;
import java.util.List;

/** 车型 */
public class Vehicle implements Serializable {
    private String vehicletypeid;
    private String vehicletypename;
    private String imgurl;
    private String mileage;
    private String seats;
    private List<Rentalprices> rentalprices;

    public void setVehicletypeid(String vehicletypeid) { this.vehicletypeid = vehicletypeid; }
    public String getVehicletypename() { return vehicletypename; }
    public void setVehicletypename(String vehicletypename) { this.vehicletypename = vehicletypename; }
    /**
     * getImgUrl and setImgUrl both map to the imgurl field, and setMileAge writes mileage.
     */
    public String getImgUrl() { return imgurl; }
    public void setImgUrl(String imgurl) { this.imgurl = imgurl; }
    public void setMileAge(String mileage) { this.mileage = mileage; }
    public String getSeats() { return seats; }
    public List<Rentalprices> getRentalprices() { return rentalprices; }
}
