/*
 * Maps one rental order to the tb_order table through ORMLite. Plain fields, including times and
 * money amounts, are text columns. The vehicle and the pick-up and return stations are stored only
 * as foreign-id columns. Two lazy collections of FreeEntity rows are found through their
 * back-references to this order. Getters and setters just read and write the fields, so callers
 * must load or save the related entities through their own DAOs.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 订单实体类
 */
@DatabaseTable(tableName = "tb_order")
public class OrderEntity {

    @DatabaseField
    String rentaltypename;

    /**
     * The primary key is taken from the object, not generated by the database, so it must be set
     * before create, and two orders with the same orderid map to the same row.
     */
    @DatabaseField(id = true)
    int orderid;
    @DatabaseField
    String orderno;
    @DatabaseField
    String customername;
    @DatabaseField
    String getstationname;

    /**
     * Times are kept as strings, so queries that order or compare on these columns work on text
     * rather than on dates.
     */
    @DatabaseField
    String createtime;
    @DatabaseField
    String gettime;
    @DatabaseField
    String rettime;

    //是否付款    4
    @DatabaseField
    String paystatus;
    //支付状态描述  "未支付"
    @DatabaseField
    String paystatusname;
    //是否可以评价  false
    @DatabaseField
    String canappraise;
    //订单状态 ‘100’
    @DatabaseField
    String orderstatus;
    //共计
    @DatabaseField
    String totalamount;
    //已经付款 0
    @DatabaseField
    String payedamount;
    //费用
    @DatabaseField
    String rentalprice;
    //减免费用
    @DatabaseField
    String reduceamount;
    //附加费用
    @DatabaseField
    String additionalamount;
    /**
     * Only the vehicle's id is written to this column. Without foreignAutoRefresh, a queried order
     * holds a VehicleEntity whose other fields are unset. The vehicle row must already exist,
     * since it is not created here.
     */
    @DatabaseField(foreign = true)
    VehicleEntity vehicle;
    /**
     * Pick-up and return stations share the StationEntity type but use separate columns, each
     * named by ORMLite from its field name plus _id, so the two can differ.
     */
    @DatabaseField(foreign = true)
    StationEntity getstation;
    @DatabaseField(foreign = true)
    StationEntity retstation;
    /**
     * This is not a column. ORMLite fills it from FreeEntity rows that point back at this order,
     * each collection through its own column. It is lazy by default, so iterating it queries the
     * database.
     */
    @ForeignCollectionField(foreignFieldName = "reduceorder")
    ForeignCollection<FreeEntity> reduce;
    /**
     * Filled from FreeEntity rows whose additionalorder field points at this order. FreeEntity
     * must declare fields named reduceorder and additionalorder of type OrderEntity for both
     * collections to resolve.
     */
    @ForeignCollectionField(foreignFieldName = "additionalorder")
    ForeignCollection<FreeEntity> additional;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getGetstationname() {
        return getstationname;
    }

    public void setGetstationname(String getstationname) {
        this.getstationname = getstationname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGettime() {
        return gettime;
    }

    public void setGettime(String gettime) {
        this.gettime = gettime;
    }

    public String getRettime() {
        return rettime;
    }

    public void setRettime(String rettime) {
        this.rettime = rettime;
    }

    public String getRentaltypename() {
        return rentaltypename;
    }

    public void setRentaltypename(String rentaltypename) {
        this.rentaltypename = rentaltypename;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatusname() {
        return paystatusname;
    }

    public void setPaystatusname(String paystatusname) {
        this.paystatusname = paystatusname;
    }

    public String getCanappraise() {
        return canappraise;
    }

    public void setCanappraise(String canappraise) {
        this.canappraise = canappraise;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Amounts come back as strings, so parse them before doing arithmetic, and expect null when
     * the column was never set.
     */
    public String getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(String totalamount) {
        this.totalamount = totalamount;
    }

    public String getPayedamount() {
        return payedamount;
    }

    public void setPayedamount(String payedamount) {
        this.payedamount = payedamount;
    }

    public String getRentalprice() {
        return rentalprice;
    }

    public void setRentalprice(String rentalprice) {
        this.rentalprice = rentalprice;
    }

    public VehicleEntity getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleEntity vehicle) {
        this.vehicle = vehicle;
    }

    public StationEntity getGetstation() {
        return getstation;
    }

    public void setGetstation(StationEntity getstation) {
        this.getstation = getstation;
    }

    public StationEntity getRetstation() {
        return retstation;
    }

    public void setRetstation(StationEntity retstation) {
        this.retstation = retstation;
    }

    public String getReduceamount() {
        return reduceamount;
    }

    public void setReduceamount(String reduceamount) {
        this.reduceamount = reduceamount;
    }

    public String getAdditionalamount() {
        return additionalamount;
    }

    public void setAdditionalamount(String additionalamount) {
        this.additionalamount = additionalamount;
    }

    /**
     * Returns null on an order built with new until a DAO query or assignEmptyForeignCollection
     * fills it.
     */
    public ForeignCollection<FreeEntity> getReduce() {
        return reduce;
    }

    public void setReduce(ForeignCollection<FreeEntity> reduce) {
        this.reduce = reduce;
    }

    public ForeignCollection<FreeEntity> getAdditional() {
        return additional;
    }

    public void setAdditional(ForeignCollection<FreeEntity> additional) {
        this.additional = additional;
    }
}
