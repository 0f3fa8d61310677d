/*
 * Holds one rental pricing option as five strings with plain accessors: type name and code, price,
 * charge unit and the unit's display name. No field ties the price to its unit, so a consumer must
 * read rentalprice together with rentalchargeunit or rentalchargeunitname to present it.
 */
package com.pelvonix.smp.net.Request.responsebody;

import java.io.Serializable;

public class ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices implements Serializable {
    String rentaltypename;
    String rentaltypecode;
    /**
     * The price is text, so formatting or summing needs parsing, and a null or non-numeric value
     * reaches the caller unchanged.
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
        // Every field is quoted, in declaration order; unset fields print as 'null'.
        return "ResBodyGetVehicleTypesByStation_vehicletypes_rentalprices{" +
                "rentaltypename='" + rentaltypename + '\'' +
                ", rentaltypecode='" + rentaltypecode + '\'' +
                ", rentalprice='" + rentalprice + '\'' +
                ", rentalchargeunit='" + rentalchargeunit + '\'' +
                ", rentalchargeunitname='" + rentalchargeunitname + '\'' +
                '}';
    }
}
