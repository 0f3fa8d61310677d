/*
 * Event object announcing a page switch in the special car order screens, carrying a status whose
 * type is taken from SpecialOrderStatusEvent.
 */
package com.pelvonix.smp.service.eventbus;

/**
 * 专车订单页面切换的事件
 */
public class SpecialFragmentEvent {

    private SpecialOrderStatusEvent.Status status;


    public SpecialFragmentEvent(SpecialOrderStatusEvent.Status status) {
        this.status = status;
    }

    public SpecialOrderStatusEvent.Status getStatus() {
        return status;
    }

    /**
     * Constants keep ordinals 0 to 5 in declaration order, as the trailing notes show; reordering
     * them shifts every ordinal.
     */
    public enum Status {
        normal,//0
        readyCall,//1
        hasorder,//2
        waitcar,//3
        usecar,//4
        waitPay //5
    }
}
