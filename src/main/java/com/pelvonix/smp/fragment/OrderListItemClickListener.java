/*
 * Opens the apply behind a tapped row of the off-car order list through the fragment's station
 * picker; with the header at position 0, tapping position 3 opens applies.get(2).
 */
package com.pelvonix.smp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelvonix.smp.model.Apply;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OffCarOrderListFragment fragment;

    OrderListItemClickListener( final OffCarOrderListFragment offCarOrderListFragment ) {
        this.fragment = offCarOrderListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        // Position 0 is the list's header
        Apply apply = fragment.applies.get(index - 1);
        fragment.stationPicker.openApply(fragment.getActivity(), apply);
    }
}
