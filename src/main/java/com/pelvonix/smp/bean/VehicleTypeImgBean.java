package com.pelvonix.smp.bean;

/**
 * Pairs a vehicle type name with an image url and its vehicletypepyjx value. All three are plain
 * strings with no checks, and each is null until it is set.
 */
public class VehicleTypeImgBean {
    
    private String  name;
    private String  url;
    private String vehicletypepyjx;
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }
    /**
     * @return the vehicletypepyjx
     */
    public String getVehicletypepyjx() {
        return vehicletypepyjx;
    }
    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }
    /**
     * @param vehicletypepyjx the vehicletypepyjx to set
     */
    public void setVehicletypepyjx(String vehicletypepyjx) {
        this.vehicletypepyjx = vehicletypepyjx;
    }

}
