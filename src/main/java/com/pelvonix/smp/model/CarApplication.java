package com.pelvonix.smp.model;

/** 用车申请详情 (与申请列表项字段相同) */
public class CarApplication extends Apply {
}
