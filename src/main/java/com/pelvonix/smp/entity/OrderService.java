/*
 * Optional add-on service offered at order time, with id, name, price text, description and a
 * selection flag, all settable.
 */
package com.pelvonix.smp.entity;

/** 下单时可选的附加服务 */
public class OrderService {
    private String id;
    private String name;
    private String price;
    /**
     * An int rather than a boolean; only 1 carries the documented meaning.
     */
    private int isselect;       //1 默认选中
    private String desc;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public int getIsselect() { return isselect; }
    public void setIsselect(int isselect) { this.isselect = isselect; }
    public void setDesc(String desc) { this.desc = desc; }
}
