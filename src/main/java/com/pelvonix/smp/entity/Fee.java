/*
 * Serializable name and price pair fixed at construction; OrderDetailBody uses it for its
 * additional and reduced fee lists.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/** 费用项: 名称和金额 */
public class Fee implements Serializable {
    private String name;
    private String price;

    public Fee(String name, String price) {
        this.name = name;
        this.price = price;
    }

    public String getName() { return name; }
    public String getPrice() { return price; }
}
