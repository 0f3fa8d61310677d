/*
 * Fills a DepositFragment's deposit and withdraw controls from UserCenterView callbacks in a
 * chain. showError sets the deposit and requests the withdraw days. onCountLoaded sets the
 * withdraw button and starts the credit-auth query. onRefresh closes the loading dialog.
 */
package com.pelvonix.smp.fragment;

import android.app.Activity;

import com.pelvonix.smp.net.NetInfo;
import com.pelvonix.smp.service.UserCenterView;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.math.BigDecimal;

class DepositCallback extends UserCenterView {
    final DepositFragment fragment;

    DepositCallback(DepositFragment depositFragment, Activity activity) {
        super(activity);
        this.fragment = depositFragment;
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        // The message is parsed as the deposit amount, and a non-numeric string makes the
        // BigDecimal constructor throw NumberFormatException. The deposit must be set here before
        // onCountLoaded reads it.
        this.fragment.deposit = new BigDecimal(errorMsg);
        this.fragment.tvDeposit.setText("¥ " + NumberFormatUtil.formatDecimal(this.fragment.deposit));
        // Topping up is enabled only below 1000: 999.99 enables the button and 1000 disables it.
        if (this.fragment.deposit.doubleValue() < 1000.0d) {
            this.fragment.tvPostdeposit.setEnabled(true);
        } else {
            this.fragment.tvPostdeposit.setEnabled(false);
        }
        this.fragment.depositService.queryWithdrawDays();
    }

    @Override
    public void onCountLoaded(NetInfo netInfo, int n) {
        super.onCountLoaded(netInfo, n);
        if (netInfo.isOK()) {
            // n is the number of days until withdrawal. -1 means under review. 0 allows withdrawal
            // only when the deposit is above zero. Any other value, e.g. 3, shows "3天后可提现" with
            // the button disabled.
            switch (n) {
                case -1: {
                    this.fragment.tvGetdeposit.setEnabled(false);
                    this.fragment.tvGetdeposit.setText("审核中");
                    break;
                }
                case 0: {
                    this.fragment.tvGetdeposit.setText("提现保证金");
                    if (this.fragment.deposit.doubleValue() > 0.0) {
                        this.fragment.tvGetdeposit.setEnabled(true);
                    } else {
                        this.fragment.tvGetdeposit.setEnabled(false);
                    }
                    break;
                }
                default: {
                    this.fragment.tvGetdeposit.setEnabled(false);
                    this.fragment.tvGetdeposit.setText(n + "天后可提现");
                }
            }
        } else {
            this.fragment.tvGetdeposit.setEnabled(false);
            this.fragment.tvGetdeposit.setText("不能提现");
            this.fragment.loadingDialog.dismiss();
        }
        this.fragment.authManager.queryZmxyAuth(this.fragment);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        this.fragment.loadingDialog.dismiss();
    }
}
