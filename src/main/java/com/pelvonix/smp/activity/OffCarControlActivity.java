/*
 * Hosts OffCar_CarControlFragment under a fixed title. The fragment is added only on the first
 * creation and is built from the vehicle extras of the launching intent. onClick closes the screen
 * for the back icon id.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.fragment.OffCar_CarControlFragment;

/**
 * 公务车车辆控制：车辆参数（CAR_NO、CAR_ID、APPLY_ID、CAR_TYPE）转给控制碎片
 */
public class OffCarControlActivity extends BaseActivity {

    @BindView(R.id.im_activity_back)
    ImageView imActivityBack;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.im_activity_menu)
    ImageView imActivityMenu;
    @BindView(R.id.fl_offcar_activity_content)
    FrameLayout flActivityContnet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offcar_carcontrol);
        ButterKnife.bind(this);
        tvActivityTitle.setText("车辆控制");
        if (savedInstanceState != null) return; // 重建时碎片已由 FragmentManager 恢复
        Intent intent = getIntent();
        // A missing CAR_ID or APPLY_ID defaults to 0, and missing string extras arrive as null;
        // the fragment receives the values unchanged.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_offcar_activity_content,
                OffCar_CarControlFragment.newInstance(intent.getStringExtra("CAR_NO"), intent.getIntExtra("CAR_ID", 0),
                        intent.getIntExtra("APPLY_ID", 0), intent.getStringExtra("CAR_TYPE"))).commit();
    }

    /**
     * Only im_activity_back closes the screen; clicks on other views are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_activity_back) {
            finish();
        }
    }
}
