package com.pelvonix.smp.adapter;

import android.content.Context;

import java.util.List;

/**
 * 区域/网点名称列表 (Area or Station rows) with no highlighted row.
 */
public class Addressadapter extends CityListAdapter {

    public Addressadapter(List items, Context context) {
        super(items, context, null);
    }
}
