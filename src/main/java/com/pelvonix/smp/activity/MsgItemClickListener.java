/*
 * Forwards list taps to the activity's adapter through onItemClick2, after logging the class name
 * of the list's own adapter. Taps that come before the adapter is set are ignored.
 */
package com.pelvonix.smp.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class MsgItemClickListener implements AdapterView.OnItemClickListener {
    final MsgActivity activity;
    MsgItemClickListener(MsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("MsgActivity", "onItemClick() returned: " + activity.listView.getRefreshableView().getAdapter().getClass().getName());
        if (activity.adapter != null) {
            activity.adapter.onItemClick2(parent, view, position, id);
        }
    }
}
