package com.pelvonix.smp.listener.apply;

import com.pelvonix.smp.model.Apply;

/** 申请详情回调，失败时 apply 为 null */
public interface CarGetListener {
    void updateApply(Apply apply);
}
