/*
 * Returns the tapped car from the activity's cars list as an extra under selectCarKey with
 * RESULT_OK, then finishes the activity.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中的车辆以 selectCarKey 返回给打开本页的界面
 */
class OffChangeCarItemClickListener implements AdapterView.OnItemClickListener {
    final OffChangeCarActivity activity;

    OffChangeCarItemClickListener(OffChangeCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes cars directly, so the list must follow the adapter's order and have no
        // header rows.
        intent.putExtra(OffChangeCarActivity.selectCarKey, activity.cars.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
