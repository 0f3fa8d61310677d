/*
 * Lets a list adapter reuse row views. get either inflates a new row, whose holder stores itself
 * as the row's tag, or returns the holder already tagged on a recycled row. findView then looks
 * each child id up once and serves it from the SparseArray afterwards.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用的列表行holder: inflates the row once, keeps it in the row's tag and caches its child views.
 */
public class ItemViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View itemView;
    private final Context context;

    private ItemViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }

    public static ItemViewHolder get(View convertView, Context context, ViewGroup parent, int layoutId, int position) {
        // A non-null convertView must be a row from getItemView of this class; any other tag makes
        // the cast fail or return null.
        return convertView == null ? new ItemViewHolder(context, parent, layoutId) : (ItemViewHolder) convertView.getTag();
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing view is stored as null, so its id is looked up again on the next call.
            views.put(viewId, view);
        }
        return view;
    }

    public void setText(int viewId, String text) {
        ((TextView) findView(viewId)).setText(text);
    }

    /** colorRes: 颜色资源id */
    public void setText(int viewId, String text, int colorRes) {
        TextView tv = (TextView) findView(viewId);
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(colorRes));
    }

    public View getItemView() {
        return itemView;
    }
}
