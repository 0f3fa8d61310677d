/*
 * Models a page of vehicle entries: totalpage is the page count as text, and vehicles lists the
 * entries. Each Vehicles entry bundles descriptive fields with three lists (its rent prices, its
 * reserved periods and its limited periods), typed by the sibling nested classes Rentprices,
 * ReservePeriods and LimitPeriods. Every class here is Serializable with no declared
 * serialVersionUID, so the runtime computes one from each class shape, and a field change breaks
 * reading objects serialized before it.
 */
package com.pelvonix.smp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Suppresses only the compiler warning about the missing serialVersionUID; it has no effect at run
 * time.
 */
@SuppressWarnings("serial")
public class VehiclesbyStation implements Serializable {
    
    /**
     * Held as a String, so it is neither range-checked nor parsed here and may be null.
     */
    private String totalpage;
    /**
     * Declared as the List interface; Java serialization of this object succeeds only if the
     * runtime list class and every element are serializable.
     */
    private List<Vehicles> vehicles;
    
    /**
     * @return the totalpage
     */
    public String getTotalpage() {
        return totalpage;
    }
    /**
     * @return the vehicles
     */
    public List<Vehicles> getVehicles() {
        // Returns the stored list itself, not a copy, so changes made through it affect this
        // object.
        return vehicles;
    }
    /**
     * @param totalpage the totalpage to set
     */
    public void setTotalpage(String totalpage) {
        this.totalpage = totalpage;
    }
    /**
     * @param vehicles the vehicles to set
     */
    public void setVehicles(List<Vehicles> vehicles) {
        this.vehicles = vehicles;
    }
    
    
    @Override
    public String toString() {
        // The label in the output reads VehiclesbyStationBody, not the class name, which matters
        // when searching logs for this text.
        return "VehiclesbyStationBody [totalpage=" + totalpage + ", vehicles=" + vehicles + "]";
    }
    
    /**
     * Static nested class whose list fields refer to the sibling ReservePeriods and LimitPeriods
     * below, not to the same-named classes in UpdateTimeBodyBean.
     */
    @SuppressWarnings("serial")
    public static class Vehicles implements Serializable {
        /**
         * doors, vehicletypeid, seats and rooms are primitive ints, so an unset value reads as 0
         * rather than null and cannot be told apart from a real zero.
         */
        private  int doors;                                             //车门
        /**
         * Resolves to VehiclesbyStation.ReservePeriods, whose point fields are long, not to the
         * String-based UpdateTimeBodyBean.ReservePeriods.
         */
        private List<ReservePeriods> reserveperiods;                    //被预订时间段
        /**
         * Mileage is text, unlike the numeric counts beside it, so arithmetic on it needs parsing
         * first.
         */
        private String mileage;                                         //行驶公里数
        private String vehiclecolorname;                                //车辆颜色名称
        private String gearshifname;                                           //档位
        /**
         * Holds the vehicle's price entries, each pairing a price with its charge unit and rental
         * type; the list stays null until set.
         */
        private List<Rentprices> rentprices;                            //车辆租金
        private String vehicletypename;                                 //车辆类型
        private int vehicletypeid;                                      //车辆类型id
        private String vehicleid;                                       //车辆id
        /**
         * Stored as given; nothing here checks that it is a well-formed address.
         */
        private String vehicletypeurl;                                  //车辆类型图片网址
        private String energytypename;                                  //能源方式
        private int seats;                                              //座位数
        private String vehicletypepyjx;                                 
        /**
         * Resolves to VehiclesbyStation.LimitPeriods, whose point fields are int; an unset list
         * stays null rather than empty, so check for null before iterating.
         */
        private List<LimitPeriods> limitperiods;                        //限制使用时间段
        private int rooms;                                              //几厢
        private String vehiclelicense;                                  //车牌号码
       
        
        /**
         * @return the doors
         */
        public int getDoors() {
            return doors;
        }
        /**
         * @return the reserveperiods
         */
        public List<ReservePeriods> getReserveperiods() {
            return reserveperiods;
        }
        /**
         * @return the mileage
         */
        public String getMileage() {
            return mileage;
        }
        /**
         * @return the vehiclecolorname
         */
        public String getVehiclecolorname() {
            return vehiclecolorname;
        }
        /**
         * @return the gearshifname
         */
        public String getGearshifname() {
            return gearshifname;
        }
        /**
         * @return the rentprices
         */
        public List<Rentprices> getRentprices() {
            return rentprices;
        }
        /**
         * @return the vehicletypename
         */
        public String getVehicletypename() {
            return vehicletypename;
        }
        /**
         * @return the vehicletypeid
         */
        public int getVehicletypeid() {
            return vehicletypeid;
        }
        /**
         * @return the vehicleid
         */
        public String getVehicleid() {
            return vehicleid;
        }
        /**
         * @return the vehicletypeurl
         */
        public String getVehicletypeurl() {
            return vehicletypeurl;
        }
        /**
         * @return the energytypename
         */
        public String getEnergytypename() {
            return energytypename;
        }
        /**
         * @return the seats
         */
        public int getSeats() {
            return seats;
        }
        /**
         * @return the vehicletypepyjx
         */
        public String getVehicletypepyjx() {
            return vehicletypepyjx;
        }
        /**
         * @return the limitperiods
         */
        public List<LimitPeriods> getLimitperiods() {
            return limitperiods;
        }
        /**
         * @return the rooms
         */
        public int getRooms() {
            return rooms;
        }
        /**
         * @return the vehiclelicense
         */
        public String getVehiclelicense() {
            return vehiclelicense;
        }
        /**
         * @param doors the doors to set
         */
        public void setDoors(int doors) {
            // Accepts any int, including negatives; no range check is made.
            this.doors = doors;
        }
        /**
         * @param reserveperiods the reserveperiods to set
         */
        public void setReserveperiods(List<ReservePeriods> reserveperiods) {
            this.reserveperiods = reserveperiods;
        }
        /**
         * @param mileage the mileage to set
         */
        public void setMileage(String mileage) {
            this.mileage = mileage;
        }
        /**
         * @param vehiclecolorname the vehiclecolorname to set
         */
        public void setVehiclecolorname(String vehiclecolorname) {
            this.vehiclecolorname = vehiclecolorname;
        }
        /**
         * @param gearshifname the gearshifname to set
         */
        public void setGearshifname(String gearshifname) {
            this.gearshifname = gearshifname;
        }
        /**
         * @param rentprices the rentprices to set
         */
        public void setRentprices(List<Rentprices> rentprices) {
            // Stores the caller's list reference, not a copy, so later edits to that list show
            // through here.
            this.rentprices = rentprices;
        }
        /**
         * @param vehicletypename the vehicletypename to set
         */
        public void setVehicletypename(String vehicletypename) {
            this.vehicletypename = vehicletypename;
        }
        /**
         * @param vehicletypeid the vehicletypeid to set
         */
        public void setVehicletypeid(int vehicletypeid) {
            this.vehicletypeid = vehicletypeid;
        }
        /**
         * @param vehicleid the vehicleid to set
         */
        public void setVehicleid(String vehicleid) {
            this.vehicleid = vehicleid;
        }
        /**
         * @param vehicletypeurl the vehicletypeurl to set
         */
        public void setVehicletypeurl(String vehicletypeurl) {
            this.vehicletypeurl = vehicletypeurl;
        }
        /**
         * @param energytypename the energytypename to set
         */
        public void setEnergytypename(String energytypename) {
            this.energytypename = energytypename;
        }
        /**
         * @param seats the seats to set
         */
        public void setSeats(int seats) {
            this.seats = seats;
        }
        /**
         * @param vehicletypepyjx the vehicletypepyjx to set
         */
        public void setVehicletypepyjx(String vehicletypepyjx) {
            this.vehicletypepyjx = vehicletypepyjx;
        }
        /**
         * @param limitperiods the limitperiods to set
         */
        public void setLimitperiods(List<LimitPeriods> limitperiods) {
            this.limitperiods = limitperiods;
        }
        /**
         * @param rooms the rooms to set
         */
        public void setRooms(int rooms) {
            this.rooms = rooms;
        }
        /**
         * @param vehiclelicense the vehiclelicense to set
         */
        public void setVehiclelicense(String vehiclelicense) {
            this.vehiclelicense = vehiclelicense;
        }
        /**
         * Prints every field twice, once directly and once through its getter, then the runtime
         * class, the identity-based hashCode and Object's own toString; the nested lists expand
         * through their elements' toString methods, so the text grows with the number of periods
         * and prices.
         */
        @Override
        public String toString() {
            return "Vehicles [doors=" + doors + ", reserveperiods=" + reserveperiods + ", mileage=" + mileage
                    + ", vehiclecolorname=" + vehiclecolorname + ", gearshifname=" + gearshifname + ", rentprices="
                    + rentprices + ", vehicletypename=" + vehicletypename + ", vehicletypeid=" + vehicletypeid
                    + ", vehicleid=" + vehicleid + ", vehicletypeurl=" + vehicletypeurl + ", energytypename="
                    + energytypename + ", seats=" + seats + ", vehicletypepyjx=" + vehicletypepyjx + ", limitperiods="
                    + limitperiods + ", rooms=" + rooms + ", vehiclelicense=" + vehiclelicense + ", getDoors()="
                    + getDoors() + ", getReserveperiods()=" + getReserveperiods() + ", getMileage()=" + getMileage()
                    + ", getVehiclecolorname()=" + getVehiclecolorname() + ", getGearshifname()=" + getGearshifname()
                    + ", getRentprices()=" + getRentprices() + ", getVehicletypename()=" + getVehicletypename()
                    + ", getVehicletypeid()=" + getVehicletypeid() + ", getVehicleid()=" + getVehicleid()
                    + ", getVehicletypeurl()=" + getVehicletypeurl() + ", getEnergytypename()=" + getEnergytypename()
                    + ", getSeats()=" + getSeats() + ", getVehicletypepyjx()=" + getVehicletypepyjx()
                    + ", getLimitperiods()=" + getLimitperiods() + ", getRooms()=" + getRooms()
                    + ", getVehiclelicense()=" + getVehiclelicense() + ", getClass()=" + getClass() + ", hashCode()="
                    + hashCode() + ", toString()=" + super.toString() + "]";
        }
        
    }
    
    /**
     * Price entry for a vehicle; all four fields are public strings, so they can be read or
     * changed directly as well as through the accessors.
     */
    @SuppressWarnings("serial")
    public static class Rentprices implements Serializable {
        public String rentalchargeunitname;                             //租车收费单位名称
        /**
         * The rent is text; nothing here checks that it holds a number.
         */
        public String rentalprice;                                      //租金
        public String rentaltypecode;                                   //租车类型编码
        public String rentaltypename;                                   //租车类型名称
        public String getRentalchargeunitname() {
            return rentalchargeunitname;
        }
        public String getRentalprice() {
            return rentalprice;
        }
        public String getRentaltypecode() {
            return rentaltypecode;
        }
        public String getRentaltypename() {
            return rentaltypename;
        }
        public void setRentalchargeunitname(String rentalchargeunitname) {
            this.rentalchargeunitname = rentalchargeunitname;
        }
        public void setRentalprice(String rentalprice) {
            this.rentalprice = rentalprice;
        }
        public void setRentaltypecode(String rentaltypecode) {
            this.rentaltypecode = rentaltypecode;
        }
        public void setRentaltypename(String rentaltypename) {
            this.rentaltypename = rentaltypename;
        }
        @Override
        public String toString() {
            return "Rentprices [rentalchargeunitname=" + rentalchargeunitname + ", rentalprice=" + rentalprice
                    + ", rentaltypecode=" + rentaltypecode + ", rentaltypename=" + rentaltypename + "]";
        }
    }
    
    
    
    /**
     * Reserved period whose start, end and zero points are stored as long and whose start and end
     * times are stored as text; long holds values beyond the int range that LimitPeriods uses for
     * the same fields.
     */
    @SuppressWarnings("serial")
    public static class ReservePeriods implements Serializable {
        private long endpoint;
        /**
         * Times are text while points are numbers, so nothing here checks the two forms against
         * each other.
         */
        private String endtime;
        private long startpoint;
        private String starttime;
        /**
         * Primitive longs default to 0, so a period built without setting the points reads all
         * three as 0.
         */
        private long zeropoint;
        
        public long getEndpoint() {
            return endpoint;
        }
        public String getEndtime() {
            return endtime;
        }
        public long getStartpoint() {
            return startpoint;
        }
        public String getStarttime() {
            return starttime;
        }
        public long getZeropoint() {
            return zeropoint;
        }
        /**
         * Any long is accepted; there is no check that endpoint is not less than startpoint.
         */
        public void setEndpoint(long endpoint) {
            this.endpoint = endpoint;
        }
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
        public void setStartpoint(long startpoint) {
            this.startpoint = startpoint;
        }
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
        public void setZeropoint(long zeropoint) {
            this.zeropoint = zeropoint;
        }
        @Override
        public String toString() {
            return "ReservePeriods [endpoint=" + endpoint + ", endtime=" + endtime + ", startpoint=" + startpoint
                    + ", starttime=" + starttime + ", zeropoint=" + zeropoint + "]";
        }
    }
    
    
    /**
     * Limited period with the same five fields as ReservePeriods, but its points are int, so a
     * value above Integer.MAX_VALUE cannot be stored here; keep both classes in mind when changing
     * either.
     */
    @SuppressWarnings("serial")
    public static class LimitPeriods implements Serializable {
        private int endpoint;
        private String endtime;
        private int startpoint;
        private String starttime;
        /**
         * A primitive int defaults to 0 when never set, like the long points in ReservePeriods.
         */
        private int zeropoint;
        public int getEndpoint() {
            return endpoint;
        }
        public String getEndtime() {
            return endtime;
        }
        public int getStartpoint() {
            return startpoint;
        }
        public String getStarttime() {
            return starttime;
        }
        public int getZeropoint() {
            return zeropoint;
        }
        public void setEndpoint(int endpoint) {
            this.endpoint = endpoint;
        }
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
        public void setStartpoint(int startpoint) {
            this.startpoint = startpoint;
        }
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }
        public void setZeropoint(int zeropoint) {
            this.zeropoint = zeropoint;
        }
        @Override
        public String toString() {
            // Same layout as ReservePeriods.toString except for the label, so log lines from the
            // two classes differ only in their prefix.
            return "LimitPeriods [endpoint=" + endpoint + ", endtime=" + endtime + ", startpoint=" + startpoint
                    + ", starttime=" + starttime + ", zeropoint=" + zeropoint + "]";
        }
    }
    
}
