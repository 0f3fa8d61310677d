/*
 * Hosts two order lists, rental orders and official-car orders, as fragments sharing one container
 * and switched by two tabs. onCreate starts a company lookup for the stored phone number.
 * onCompanyChecked shows the tab bar only when a company comes back, and then opens the rental
 * list in either case. switchFragment keeps exactly one of the two visible by hiding the current
 * one and showing or adding the target. Each fragment is therefore created once and kept while
 * hidden.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.AccountCheckBusiness;
import com.pelvonix.smp.listener.CompanyCallback;
import com.pelvonix.smp.fragment.OffCarOrderListFragment;
import com.pelvonix.smp.fragment.OrderList_fragment;
import com.pelvonix.smp.model.Company;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.PrefsUtil;

public class OffOrderListActivity extends BaseActivity implements
        CompanyCallback {

    AccountCheckBusiness presenter;

    FragmentManager fragmentManager;
    /**
     * The fragment now visible; it stays null until the first switch, which is why switchFragment
     * checks it before hiding.
     */
    Fragment currentFragment;
    OrderList_fragment rentFragment;
    OffCarOrderListFragment officialFragment;

    @BindView(R.id.im_back) //返回
            ImageView mIvBack;
    @BindView(R.id.tv_rent_car) //租车
            TextView mTvRentCar;
    @BindView(R.id.tv_official_car)
            TextView mTvOfficialCar;
    @BindView(R.id.tv_title_conter)
            TextView mTvTitleConter;
    @BindView(R.id.fl_off_order_list_container) //显示区域
            FrameLayout mFLContainer;

    @BindView(R.id.ll_mode_change)
    LinearLayout mLLModeChange;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_order_list);
        ButterKnife.bind(this);
        loadCompany();
        setupViews();
        initListeners();
    }

    private void loadCompany() {
        fragmentManager = getSupportFragmentManager();
        presenter = new AccountCheckBusiness();
        String phone = PrefsUtil.getString("phone", "");
        // The result arrives in onCompanyChecked, which is also what first fills the container.
        presenter.checkUserAccount2(phone, this);
    }

    /**
     * Nothing to set up here: the container stays empty until the company check answers and calls
     * showRentCar.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void initListeners() {
        super.initListeners();
        mIvBack.setOnClickListener(this);
        mTvRentCar.setOnClickListener(this);
        mTvOfficialCar.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_rent_car:
                showRentCar();
                break;
            case R.id.tv_official_car:
                showOfficialCar();
                break;
            default:
                break;
        }
    }

    private void showRentCar() {
        // The two tabs' selected states are always set as opposites, so exactly one looks active.
        mTvRentCar.setSelected(true);
        mTvOfficialCar.setSelected(false);
        // Created lazily on first use and reused afterwards, so the fragment keeps its state
        // across tab switches.
        if (rentFragment == null) {
            rentFragment = new OrderList_fragment();
        }
        switchFragment(rentFragment);
    }

    private void showOfficialCar() {
        mTvRentCar.setSelected(false);
        mTvOfficialCar.setSelected(true);
        if (officialFragment == null) {
            officialFragment = new OffCarOrderListFragment();
        }
        switchFragment(officialFragment);
    }

    public void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            // Hiding rather than removing keeps the old fragment attached and its state intact.
            transaction.hide(currentFragment);
        }
        // A fragment that is already added is only shown. Adding the same instance again makes
        // FragmentManager throw, so isAdded decides between show and add.
        if (targetFragment.isAdded()) {
            transaction.show(targetFragment);
        } else {
            transaction.add(R.id.fl_off_order_list_container, targetFragment);
        }
        currentFragment = targetFragment;
        transaction.commit();
    }


    @Override
    public void onCompanyChecked(NetError error, Company company) {
        // A null company covers both a failed lookup and an account without a company; error is
        // not inspected.
        if (company != null) {
            mLLModeChange.setVisibility(View.VISIBLE);
        } else {
            mLLModeChange.setVisibility(View.GONE);
        }
        // Called whatever the outcome, so the rental list always appears once the check answers.
        showRentCar();
    }
}
