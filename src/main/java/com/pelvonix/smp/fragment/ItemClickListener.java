/*
 * List click handler that starts Empty_Activity in order-detail mode with the tapped order as an
 * extra.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.activity.Empty_Activity;

/**
 * Opens the tapped order's detail. Position 0 is the list's pull header.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final OrderList_fragment fragment;

    ItemClickListener(OrderList_fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), Empty_Activity.class);
        // This mode tells Empty_Activity which page to show for the order passed below.
        intent.putExtra(Empty_Activity.KEY_FROM, Empty_Activity.FROM_ORDER_DETAIL);
        // The header shifts rows by one, so position 1 opens orders.get(0).
        intent.putExtra("order_item", fragment.orders.get(position - 1));
        fragment.startActivity(intent);
    }
}
