/*
 * Pairs each in-trip stage with a code and display text; failed lookups return an empty string or
 * 0, not a default constant.
 */
package com.pelvonix.smp.specialenum;

/**
 * 专车行程中状态
 */
public enum TravelProcessEnum {
    ARRIVE_START_ADDR("已抵达上车位置", 1001),
    CUSTORM_GET_ON("行程中", 1002),
    ARRIVE_END_ADDR("到达目的地", 1003);

    private int code;
    private String description;

    TravelProcessEnum(String description, int code) {
        this.code = code;
        this.description = description;
    }

    /**
     * A null statusCode throws NullPointerException on unboxing; 1001 gives 已抵达上车位置, and 1004
     * gives the empty string.
     */
    public static String getDescriptionByCode(Integer statusCode) {
        for (TravelProcessEnum status : TravelProcessEnum.values()) {
            if (status.code == statusCode) {
                return status.description;
            }
        }
        return "";
    }

    /**
     * Null or unmatched text returns 0, a code no constant holds.
     */
    public static Integer getCodeByDescription(String statusDescription) {

        for (TravelProcessEnum status : TravelProcessEnum.values()) {
            if (status.description.equals(statusDescription)) {
                return status.code;
            }
        }
        return 0;
    }

    public int getCode() {
        return code;
    }

    /**
     * Mutates the shared constant for all callers and later lookups.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
