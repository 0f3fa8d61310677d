/*
 * Deposit screen with two tabs that swap fragments in a single container: the car deposit tab
 * (DepositFragment, given the account id) and the no-deposit tab (NoDepositFragment). onCreate
 * binds views with ButterKnife, reads the account id, gets the fragment manager, adds the first
 * fragment, then attaches listeners; initViews needs the account id and the manager, and
 * bindListeners needs the bound views. Each fragment is created on first use and stored in a
 * field, so later tab switches reuse the same instance. The menu button opens the deposit bill
 * screen.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.fragment.DepositFragment;
import com.pelvonix.smp.fragment.NoDepositFragment;

public class DepositActivity extends BaseActivity {
    /**
     * Tab indices shared by showTab, replaceFragment and updateTabColors; any other value matches
     * none of them, and showTab then commits an empty transaction.
     */
    public static final int TAB_CAR_DEPOSIT = 0;
    public static final int TAB_NO_DEPOSIT = 1;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.depoist_menu)
    TextView depoistMenu;
    @BindView(R.id.tv_car_deposit)
    TextView tvCarDeposit;
    @BindView(R.id.tv_no_deposit)
    TextView tvNoDeposit;
    @BindView(R.id.line_car_deposit)
    View lineCarDeposit;
    @BindView(R.id.line_no_deposit)
    View lineNoDeposit;

    @BindView(R.id.fl_deposit_activity_container)
    FrameLayout flDepositActivityContainer;

    private String accountId;
    private FragmentManager fragmentManager;
    private DepositFragment depositFragment;
    private NoDepositFragment noDepositFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_activity);
        // Must come before bindListeners, because the @BindView fields are null until bound.
        ButterKnife.bind(this);

        readArguments();
        initFragmentManager();
        initViews();
        bindListeners();
    }

    /**
     * 读取传入参数
     */
    private void readArguments() {
        // The "accountid" extra is required, since getExtras() is dereferenced directly; the same
        // key is passed on to DepositFragment.
        accountId = getIntent().getExtras().getString("accountid");
    }

    /**
     * 初始化FragmentManager
     */
    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void initViews() {

        // Adds the car deposit fragment as the starting content; the tab colors are not set here,
        // so the layout's defaults apply until a tab is clicked.
        if(depositFragment == null){
            depositFragment = new DepositFragment();
            android.os.Bundle bundle = new android.os.Bundle();
            bundle.putString("accountid", accountId);
            depositFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_deposit_activity_container, depositFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        imBack.setOnClickListener(this);
        depoistMenu.setOnClickListener(this);
        tvCarDeposit.setOnClickListener(this);
        tvNoDeposit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                finish();
                break;
            case R.id.depoist_menu:
                new com.pelvonix.smp.service.ActivityNavigator().openDepositBill(DepositActivity.this);
                break;
            case R.id.tv_car_deposit:
                showTab(TAB_CAR_DEPOSIT);
                break;
            case R.id.tv_no_deposit:
                showTab(TAB_NO_DEPOSIT);
                break;
            default:
                break;
        }
    }

    /**
     * 切换Tab
     */
    public void showTab(int tabIndex){

        // One transaction per switch, committed once after the replace, so the change takes effect
        // in a single step.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if(tabIndex == TAB_CAR_DEPOSIT){
            replaceFragment(TAB_CAR_DEPOSIT, fragmentTransaction);
            updateTabColors(TAB_CAR_DEPOSIT);
        }else if(tabIndex == TAB_NO_DEPOSIT){
            replaceFragment(TAB_NO_DEPOSIT, fragmentTransaction);
            updateTabColors(TAB_NO_DEPOSIT);
        }
        fragmentTransaction.commit();
    }

    /**
     * 替换Fragemnt
     */
    private void replaceFragment(int index, FragmentTransaction fragmentTransaction){
        if(index == TAB_CAR_DEPOSIT){
            // The account id argument is set only when the fragment is created; after that the
            // cached instance is reused as it is.
            if(depositFragment == null) {
                depositFragment = new DepositFragment();
                Bundle bundle = new Bundle();
                bundle.putString("accountid", accountId);
                depositFragment.setArguments(bundle);
            }
            // replace removes whatever fragment is in the container, including the one initViews
            // added, and puts the cached instance in its place.
            fragmentTransaction.replace(R.id.fl_deposit_activity_container, depositFragment);
        }else if(index == TAB_NO_DEPOSIT){
            if(noDepositFragment == null) {
                noDepositFragment = new NoDepositFragment();
            }
            fragmentTransaction.replace(R.id.fl_deposit_activity_container, noDepositFragment);
        }
    }

    /**
     * 更新Tab颜色
     */
    private void updateTabColors(int index){
        // The selected tab gets the blue text and underline and the other gets textcolor_info; the
        // two branches are mirror images and must be changed together.
        if(index == TAB_CAR_DEPOSIT){
            tvCarDeposit.setTextColor(ContextCompat.getColor(this, R.color.textcolor_order_status_blue));
            tvNoDeposit.setTextColor(ContextCompat.getColor(this, R.color.textcolor_info));
            lineCarDeposit.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor_order_status_blue));
            lineNoDeposit.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor_info));
        }else if(index == TAB_NO_DEPOSIT){
            tvCarDeposit.setTextColor(ContextCompat.getColor(this, R.color.textcolor_info));
            tvNoDeposit.setTextColor(ContextCompat.getColor(this, R.color.textcolor_order_status_blue));
            lineCarDeposit.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor_info));
            lineNoDeposit.setBackgroundColor(ContextCompat.getColor(this, R.color.textcolor_order_status_blue));
        }
    }



}
