/*
 * Maps the tb_car table through ORMLite: each annotated field becomes a text column named after
 * the field, and the getters and setters only read and write those fields.
 */
package com.pelvonix.smp.db.tables;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * No field is marked as the id, so ORMLite can insert and query these rows but its DAO cannot look
 * them up, update or delete them by id.
 */
@DatabaseTable(tableName = "tb_car")
public class CarEntity {
    // 续驶时代
    @DatabaseField
    String xssd;
    // 车门状态
    @DatabaseField
    String cmzt;
    /**
     * Kept as a plain text column like its neighbours; no unit or format is enforced.
     */
    @DatabaseField
    String dw;
    // 续航里程
    @DatabaseField
    String xhlc;
    // 中心状态
    @DatabaseField
    String zxzt;
    // 电池电量
    @DatabaseField
    String dcdl;
    // 车灯状态
    @DatabaseField
    String cdzt;

    public String getXssd() {
        return xssd;
    }

    public void setXssd(String xssd) {
        this.xssd = xssd;
    }

    public String getCmzt() {
        return cmzt;
    }

    public void setCmzt(String cmzt) {
        this.cmzt = cmzt;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getXhlc() {
        return xhlc;
    }

    public void setXhlc(String xhlc) {
        this.xhlc = xhlc;
    }

    public String getZxzt() {
        return zxzt;
    }

    public void setZxzt(String zxzt) {
        this.zxzt = zxzt;
    }

    public String getDcdl() {
        return dcdl;
    }

    public void setDcdl(String dcdl) {
        this.dcdl = dcdl;
    }

    public String getCdzt() {
        return cdzt;
    }

    public void setCdzt(String cdzt) {
        this.cdzt = cdzt;
    }
}
