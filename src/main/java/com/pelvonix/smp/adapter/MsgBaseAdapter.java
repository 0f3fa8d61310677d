/*
 * Base for paged message lists shown in a PullToRefreshListView. Subclasses load data through
 * refresh and loadPage and handle clicks in onItemClick2. Every notifyDataSetChanged also ends the
 * pull-to-refresh animation of the attached list view, if one is set.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 消息基础类
 */

public abstract  class MsgBaseAdapter<T> extends ListBaseAdapter<T> implements Serializable {

    private PullToRefreshListView refreshListView;
    public MsgBaseAdapter() {
        super();
    }

    public MsgBaseAdapter(Context context, List<T> msgs, int itemview) {
        super(context,msgs,itemview);
    }


    @Override
    public void notifyDataSetChanged() {
        // Runs the data change first, so the refresh indicator stops once the new rows are in
        // place.
        super.notifyDataSetChanged();
        if(refreshListView != null){
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * Final, so subclasses cannot change how the list view is attached.
     */
    public final void setRefreshListView(PullToRefreshListView refreshListView){
        this.refreshListView = refreshListView;
    }

    /**
     * Sets context, layout and items for instances built with the no-argument constructor.
     */
    public abstract void init(Context context);

    public abstract void refresh();

    public abstract int loadPage(int pageIndex);

    public abstract void onItemClick2(AdapterView<?> adapterView, View view, int i, long l);


}
