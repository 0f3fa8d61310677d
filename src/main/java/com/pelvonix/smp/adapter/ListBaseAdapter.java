/*
 * Provides the count, item, id and view plumbing for lists that use one row layout. getView gets a
 * holder for the row from ItemViewHolder.get, passes it and the item at that position to the
 * subclass's bindView, and returns the holder's view. Items, context and layout can also be set
 * after construction, which is how adapters built with the no-argument constructor get them.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base class for lists that use one row layout. Subclasses fill each row in bindView.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater = null;
    Context context;
    protected List<T> items;
    private int layoutId;

    /**
     * Leaves context, items and layoutId unset; until setItems is called, getCount reports 0.
     */
    public ListBaseAdapter() {

    }

    public ListBaseAdapter(Context context, List<T> mData, int layoutId) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.items = mData;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {

        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        // No bounds check; position must be below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder may wrap a recycled row, so bindView must set every view's state, not only
        // the changed ones.
        ItemViewHolder viewHolder = ItemViewHolder.get(convertView, context, parent, layoutId, position);

        bindView(viewHolder, items.get(position), position);
        return viewHolder.getItemView();
    }


    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces only the list reference; the view updates after notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * item的赋值
     */
    protected abstract void bindView(ItemViewHolder holder, T t, int i);


}
