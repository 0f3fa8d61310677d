/*
 * One line of a cost breakdown: the cost type code and its name, unit price, quantity and amount,
 * all held as strings. Nothing ties the amount to price times quantity; each value is kept exactly
 * as given.
 */
package com.pelvonix.smp.entity;

import java.io.Serializable;

/**
 * 消费详情
 */
public class CostInfo implements Serializable {
    /**
     * The field names use underscores, and the accessors keep them, as in getCost_type.
     */
    private String cost_type;           //消费类型
    private String cost_type_name;      //消费类型名称
    private String cost_price;          //消费单价
    private String cost_num;            //消费数量
    private String cost_amount;         //消费金额

    public String getCost_type() {
        return cost_type;
    }

    public void setCost_type(String cost_type) {
        this.cost_type = cost_type;
    }

    public String getCost_type_name() {
        return cost_type_name;
    }

    public void setCost_type_name(String cost_type_name) {
        this.cost_type_name = cost_type_name;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getCost_num() {
        return cost_num;
    }

    public void setCost_num(String cost_num) {
        this.cost_num = cost_num;
    }

    public String getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(String cost_amount) {
        this.cost_amount = cost_amount;
    }

    @Override
    public String toString() {
        // Lists all five fields quoted, printing any unset field as null.
        return "CostInfo{" +
                "cost_type='" + cost_type + '\'' +
                ", cost_type_name='" + cost_type_name + '\'' +
                ", cost_price='" + cost_price + '\'' +
                ", cost_num='" + cost_num + '\'' +
                ", cost_amount='" + cost_amount + '\'' +
                '}';
    }
}
