/*
 * Offers a choice of three payment options in a full-width popup window. Each option button in the
 * popu_payway layout sends its click to onClick, which records the matching PayWay, reports it to
 * the listener given at construction and then dismisses the popup. The last choice can still be
 * read through getPayWay after the popup has closed.
 */
package com.pelvonix.smp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelvonix.smp.R;

public class PayWayPopu extends PopupWindow implements View.OnClickListener {

    public enum PayWay {ZFB, WX, MB}

    public interface ISelectPayWay {
        void onSelectPayWay(PayWay payWay);
    }

    private ISelectPayWay iSelectPayWay;
    /**
     * Last selected option, which stays null until one of the three buttons is pressed.
     */
    private PayWay payWay;

    public PayWayPopu(Context context, ISelectPayWay iSelectPayWay) {
        super(context);
        // A focusable popup receives key events, so together with the background set below the
        // back key can close it.
        this.setFocusable(true);
        this.iSelectPayWay = iSelectPayWay;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popu_payway, null);
        setContentView(view);
        // Sets the popup's background drawable, then makes the popup fill the screen width and
        // take the height of its content.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bt_white_click));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.pay_zfb).setOnClickListener(this);
        view.findViewById(R.id.pay_wx).setOnClickListener(this);
        view.findViewById(R.id.pay_mb).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The three option buttons each store their option and then close the popup; clicks from
        // any other view fall to default and change nothing.
        switch (v.getId()) {
            case R.id.pay_wx:
                setPayWay(PayWay.WX);
                dismiss();
                break;
            case R.id.pay_zfb:
                setPayWay(PayWay.ZFB);
                dismiss();
                break;

            case R.id.pay_mb:
                setPayWay(PayWay.MB);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the choice before notifying, so a listener that calls getPayWay already sees the new
     * value; a null listener only skips the notification.
     */
    private void setPayWay(PayWay payWay) {
        this.payWay = payWay;
        if (iSelectPayWay != null) {
            iSelectPayWay.onSelectPayWay(payWay);
        }
    }

    public PayWay getPayWay() {
        return payWay;
    }
}
