/*
 * Pairs each reservation status with a code and display text; both lookups scan all constants and
 * fall back to WAITANSWER on no match.
 */
package com.pelvonix.smp.specialenum;

/**
 * 用车状态
 */
public enum ReserveCarStatusEnum {
    WAITANSWER("待应答", 1001),
    ALREADYORDER("已接单", 1002),
    ALREADYCANCEL("已取消", 1003);

    private int code;
    private String description;

    ReserveCarStatusEnum(String description, int code) {
        this.code = code;
        this.description = description;
    }

    /**
     * Unboxing makes a null statusCode throw NullPointerException; 1002 gives 已接单, while an
     * unknown code returns WAITANSWER's 待应答.
     */
    public static String getDescriptionByCode(Integer statusCode) {
        for (ReserveCarStatusEnum status : ReserveCarStatusEnum.values()) {
            if (status.code == statusCode) {
                return status.description;
            }
        }
        return WAITANSWER.description;
    }

    /**
     * Needs an exact text match; null or unmatched text, such as 取消, gives 1001.
     */
    public static Integer getCodeByDescription(String statusDescription) {

        for (ReserveCarStatusEnum status : ReserveCarStatusEnum.values()) {
            if (status.description.equals(statusDescription)) {
                return status.code;
            }
        }
        return WAITANSWER.code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Setters alter the shared constant, changing results for every later lookup and caller.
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
