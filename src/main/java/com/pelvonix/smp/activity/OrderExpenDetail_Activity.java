/*
 * Shows the fee breakdown of an order passed as a Serializable extra under "data". Charges are
 * listed first, with the start, time and mileage fees placed ahead of the additional fees, and
 * discounts follow in a second list. A single price is chosen by the order status code. onCreate
 * must run loadData, then setupViews to look up the views, then populateViews, which needs both
 * the data and the views. The call icon opens the dialer with the service number from resources.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.FeeAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.Fee;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.ui.ScrollListView;
import com.pelvonix.smp.util.NumberFormatUtil;

import java.util.List;

/**
 * 显示订单费用详情的Activity
 */
public class OrderExpenDetail_Activity extends BaseActivity {

    /**
     * 界面上的ListView
     */
    ScrollListView reduceFeeList, addFeeList;
    /**
     * 订单详细
     */
    OrderDetailBody orderDetail;
    /**
     * 加减费用的集合
     */
    List<Fee> addFees, reduceFees;
    /**
     * 显示当前支付或需要支付的总费用
     */
    TextView priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.order_expens_detail_activity);

        loadData();
        setupViews();
        populateViews();
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // With no extras every data field stays null.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.orderDetail = (OrderDetailBody) bundle.getSerializable("data");
            addFees = orderDetail.getAdditional();
            // The three base fees are only prepended when the order carries a fee block. Inserting
            // at 0, 1 and 2 puts start, time and mileage fees in that order before the additional
            // charges.
            if (orderDetail.getOrderfee() != null) {
                addFees.add(0, new Fee("起步价", orderDetail.getOrderfee().getStartfee()));
                addFees.add(1, new Fee("分时费", orderDetail.getOrderfee().getTimefee()));
                addFees.add(2, new Fee("里程费", orderDetail.getOrderfee().getMilefee()));
            }
            reduceFees = orderDetail.getReduce();
        }
    }

    /**
     * 填充控件的值
     */
    public void populateViews() {
        // Both lists share one item layout; the Type argument is what distinguishes charges from
        // discounts in FeeAdapter.
        addFeeList.setAdapter(new FeeAdapter(
                this, addFees, R.layout.order_expense_fee_item, FeeAdapter.Type.normal));
        addFeeList.setDivider(getResources().getDrawable(R.color.white));

        reduceFeeList.setAdapter(new FeeAdapter(
                this, reduceFees, R.layout.order_expense_fee_item, FeeAdapter.Type.discount));
        reduceFeeList.setDivider(getResources().getDrawable(R.color.white));

        // Statuses 1010, 1030 and 1050 show the total amount, and 1070, 1090, 1091 and 1092 show
        // the paid amount. Any other code leaves the price view at its layout text.
        switch (orderDetail.getOrderstatus()) {
            case 1010:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                break;
            case 1030:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                break;
            case 1050:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getTotalamount()));
                break;
            case 1070:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                break;
            case 1090:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                break;
            case 1091:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                break;
            case 1092:
                priceText.setText("¥" + NumberFormatUtil.formatDecimal(orderDetail.getPayedamount()));
                break;
            default:
                break;
        }
    }

    @Override
    public void setupViews() {
        // The view fields are assigned here, so this must run before populateViews touches them.
        findViewById(R.id.im_back).setOnClickListener(this);
        priceText = (TextView) findView(R.id.orderExpenseDetail_price);
        addFeeList = (ScrollListView) findView(R.id.orderExpenseDetail_addfee);
        reduceFeeList = (ScrollListView) findView(R.id.orderExpenseDetail_reducefee);
        findViewById(R.id.im_call).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.im_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call. The string resource is parsed as the intent's data URI.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(getString(R.string.service_call)));
                startActivity(new Intent(intent));
                break;

            default:
                break;
        }
    }


}
