/*
 * Serializable driver record with a name and a phone, read-only.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 专车司机 */
public class SpecialDriver implements Serializable {
    private String name;
    private String phone;

    public String getName() { return name; }
    public String getPhone() { return phone; }
}
