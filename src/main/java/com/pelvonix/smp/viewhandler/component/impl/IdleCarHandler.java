/*
 * Shows the given address with the local-address icon, or a fallback message.
 */
package com.pelvonix.smp.viewhandler.component.impl;

import com.pelvonix.smp.R;
import com.pelvonix.smp.viewhandler.RentedCarMapViewHanlder;
import com.pelvonix.smp.viewhandler.component.AddressHandler;

/** 显示用户当前位置 */
public class IdleCarHandler implements AddressHandler {
    @Override
    public void show(String address, RentedCarMapViewHanlder viewHolder) {
        viewHolder.getImAddress().setImageResource(R.drawable.icon_localaddress);
        // Only null gets the fallback; an empty string is shown as it is.
        viewHolder.getTvAddress().setText("您的位置：" + (address == null ? "未获取到位置信息" : address));
    }
}
