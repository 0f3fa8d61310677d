/*
 * Shows the details of one violation record passed in by the list screen. getIntent puts the
 * record as a Serializable into a Bundle under "infringes", and that Bundle into the Intent under
 * "bundle". initView unpacks both keys, so the two sides must use the same names. initView fills
 * one TextView per record field and sets the title. The back control closes the screen and the
 * home icon opens the main screen. onCreate sets the layout first, because initView looks up its
 * views in it.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.Vehicleinfringe;

//违章明细
public class AccountInfoVehicleinfringeDetailsActivity extends BaseActivity{
    private TextView tv_title_conter;
    private TextView goback;
    private ImageView home;
    private TextView vehicleinfringe_name;
    private TextView vehicleinfringe_ordernumber;
    private TextView vehicleinfringe_infringetime;
    private TextView vehicleinfringe_address;
    private TextView vehicleinfringe_grade;
    private TextView vehicleinfringe_infringereason;
    private TextView vehicleinfringe_license;

    /**
     * The record travels through putSerializable, so it is passed as a serialized form rather than
     * a live reference to the list's object.
     */
    public static Intent getIntent(Context con, Vehicleinfringe.Infringes infringes) {
        Intent intent = new Intent(con, AccountInfoVehicleinfringeDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("infringes", infringes);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void initView() {
        // The screen must be started through getIntent. Without the "bundle" extra this is null
        // and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        Vehicleinfringe.Infringes infringes = (Vehicleinfringe.Infringes) bundle.getSerializable("infringes");
        vehicleinfringe_name = (TextView) findViewById(R.id.tv_vehicleinfringe_name);
        vehicleinfringe_name.setText(infringes.getCustomername());
        vehicleinfringe_ordernumber = (TextView) findViewById(R.id.tv_vehicleinfringe_ordernumber);
        vehicleinfringe_ordernumber.setText(infringes.getOrderno());
        vehicleinfringe_infringetime = (TextView) findViewById(R.id.tv_vehicleinfringe_infringetime);
        vehicleinfringe_infringetime.setText(infringes.getInfringedate());
        vehicleinfringe_address = (TextView) findViewById(R.id.tv_vehicleinfringe_address);
        vehicleinfringe_address.setText(infringes.getInfringaddress());
        vehicleinfringe_infringereason = (TextView) findViewById(R.id.tv_vehicleinfringe_infringereason);
        vehicleinfringe_infringereason.setText(infringes.getInfringereason());
        vehicleinfringe_grade = (TextView) findViewById(R.id.tv_vehicleinfringe_grade);
        // The grade view shows the raw operate flag string, the same value the list uses to pick
        // the envelope icon.
        vehicleinfringe_grade .setText(infringes.getOperateflag());
        vehicleinfringe_license = (TextView) findViewById(R.id.tv_vehicleinfringe_license);
        vehicleinfringe_license.setText(infringes.getLicense());
        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home= (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);
        //标题
        tv_title_conter= (TextView) findViewById(R.id.tv_title_conter);
        // The title is set here in code, not taken from the layout.
        tv_title_conter.setText("违章记录详情");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_gack:
                this.finish();
                break;
            case R.id.iv_title_home:
                // Opens the main screen without calling finish, so this screen is not closed here.
                startActivity(MainActivity.getIntent(this));
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicleinfringe_details);
        initView();
    }
}
