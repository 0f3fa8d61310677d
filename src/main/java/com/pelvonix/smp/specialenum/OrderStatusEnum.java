/*
 * Pairs each order status with a code and display text; both lookups scan all constants and fall
 * back to TRIPING on no match.
 */
package com.pelvonix.smp.specialenum;

/**
 * 订单状态
 *
 */
public enum OrderStatusEnum {
    TRIPING("行程中", 1001),
    WAITSETTLE("待结算", 1002),
    COMPLETE("已完成", 1003),
    CANCEL("已取消", 1004);

    private int code;
    private String description;

    OrderStatusEnum(String description, int code) {
        this.code = code;
        this.description = description;
    }

    /**
     * A null statusCode throws NullPointerException on unboxing; 1003 gives 已完成, while 9999
     * returns TRIPING's 行程中.
     */
    public static String getDescriptionByCode(Integer statusCode) {
        for (OrderStatusEnum status : OrderStatusEnum.values()) {
            if (status.code == statusCode) {
                return status.description;
            }
        }
        return TRIPING.description;
    }

    /**
     * Exact text match; null or unknown text such as 完成 yields 1001.
     */
    public static Integer getCodeByDescription(String statusDescription) {

        for (OrderStatusEnum status : OrderStatusEnum.values()) {
            if (status.description.equals(statusDescription)) {
                return status.code;
            }
        }
        return TRIPING.code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Mutates the shared constant, so later lookups and every caller see the new code.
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
