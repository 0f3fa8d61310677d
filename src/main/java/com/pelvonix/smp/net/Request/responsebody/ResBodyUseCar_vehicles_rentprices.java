/*
 * Describes one rental price option as five Strings: a rental type name and code, the price, and a
 * charge unit code with its display name.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyUseCar_vehicles_rentprices implements Serializable {
    String rentaltypename;
    String rentaltypecode;
    /**
     * rentalprice is text with its unit kept apart, and no arithmetic or formatting happens here.
     * For example, rentalprice "30" must be read alongside rentalchargeunit or
     * rentalchargeunitname by the caller.
     */
    String rentalprice;
    String rentalchargeunit;
    String rentalchargeunitname;
    public String getRentaltypename() {
        return rentaltypename;
    }
    public void setRentaltypename(String rentaltypename) {
        this.rentaltypename = rentaltypename;
    }
    public String getRentaltypecode() {
        return rentaltypecode;
    }
    public void setRentaltypecode(String rentaltypecode) {
        this.rentaltypecode = rentaltypecode;
    }
    public String getRentalprice() {
        return rentalprice;
    }
    public void setRentalprice(String rentalprice) {
        this.rentalprice = rentalprice;
    }
    public String getRentalchargeunit() {
        return rentalchargeunit;
    }
    public void setRentalchargeunit(String rentalchargeunit) {
        this.rentalchargeunit = rentalchargeunit;
    }
    public String getRentalchargeunitname() {
        return rentalchargeunitname;
    }
    public void setRentalchargeunitname(String rentalchargeunitname) {
        this.rentalchargeunitname = rentalchargeunitname;
    }
    @Override
    public String toString() {
        // Prints the five fields in declaration order, showing unset ones as 'null'.
        return "ResBodyUseCar_vehicles_rentprices{" +
                "rentaltypename='" + rentaltypename + '\'' +
                ", rentaltypecode='" + rentaltypecode + '\'' +
                ", rentalprice='" + rentalprice + '\'' +
                ", rentalchargeunit='" + rentalchargeunit + '\'' +
                ", rentalchargeunitname='" + rentalchargeunitname + '\'' +
                '}';
    }
}
