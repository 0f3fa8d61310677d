/*
 * Shows an invoice request form and submits it through PayService. On creation it binds the form
 * and asks PayService for the invoiceable amount and the saved mailing address, with both replies
 * going to one InvoiceInfoCallback. Tapping the address row opens the address editor. Its result
 * comes back through onActivityResult, which stores it in addressBody and fills the address panel.
 * On submit, validateInput checks the amount, title and address in a fixed order. Only then does
 * applyInvoice send the title, the parsed amount and the receiver fields of addressBody, reporting
 * to InvoiceSubmitCallback.
 */
package com.pelvonix.smp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.entity.InvoiceContentBody;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.service.order.PayService;
import com.pelvonix.smp.util.ToastUtil;

import java.math.BigDecimal;

public class InvoiceActivity extends BaseActivity {

    private final String TAG = "InvoiceActivity";
    /**
     * onActivityResult reads a returned address only when it arrives with this request code.
     */
    public static  final int REQUEST_CODE_ADDRESS  = 1;

    private EditText et_invocie_title;

    EditText et_invocie_price;

    TextView tv_name;
    TextView tv_phonenum;
    TextView tv_postNum;
    TextView tv_address;

    /**
     * Address the invoice is mailed to. validateInput refuses submission while it is null, and
     * onActivityResult replaces it, even with null.
     */
    InvoiceContentBody addressBody = null;

    BigDecimal amount = new BigDecimal(0);

    /**
     * Upper limit checked in validateInput. It starts at zero, so unless it is raised elsewhere,
     * every positive amount fails the limit check.
     */
    BigDecimal maxInvoiceAmount = new BigDecimal(0);

    TextView total_price;
    TextView surplus_price;
    
    LinearLayout ll_invoice_address_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity);
        initView();
        loadInvoiceInfo();

    }

    @Override
    public void initView() {
        findViewById(R.id.tv_commit).setOnClickListener(this);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.bt_invoice_info).setOnClickListener(this);
        findViewById(R.id.ll_editAddres).setOnClickListener(this);

        ll_invoice_address_detail = (LinearLayout)findView(R.id.ll_invoice_address_detail) ;

        total_price = (TextView)findViewById(R.id.tv_total_price);

        et_invocie_title = (EditText) findViewById(R.id.et_invocie_title);
        et_invocie_price = (EditText) findViewById(R.id.et_invocie_price);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phonenum = (TextView) findViewById(R.id.tv_phonenum);
        tv_postNum = (TextView) findViewById(R.id.tv_postNum);
        tv_address = (TextView) findViewById(R.id.tv_address);

        surplus_price = (TextView)findViewById(R.id.surplus_price);

        // AmountTextWatcher gets this activity and sees every edit of the amount field.
        et_invocie_price.addTextChangedListener(new AmountTextWatcher(this));


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     *加载开发票信息
     */
    public void loadInvoiceInfo() {
        // One service and one listener serve both loads, so InvoiceInfoCallback receives the
        // amount reply and the address reply.
        PayService payService = new PayService();
        payService.setListener(new InvoiceInfoCallback(this));
        payService.loadInvoiceAmount();
        payService.loadInvoiceAddress();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_commit:
                // Reaching this branch means the amount text is non-empty and positive and
                // addressBody is set, so the parse and the getters below have input to work on.
                if (validateInput()) {
                    PayService payService = new PayService();
                    payService.setListener(new InvoiceSubmitCallback(this));
                    String title = et_invocie_title.getText().toString();
                    String invice_price = et_invocie_price.getText().toString();
                    // The amount is parsed exactly as typed, so "12.50" becomes a BigDecimal with
                    // scale 2 rather than a rounded double.
                    payService.applyInvoice(title, new BigDecimal(invice_price), addressBody.getReceiver(), addressBody.getReceiverPhone(), addressBody.getInvoiceaddress(), addressBody.getPostcode());
                }

                break;

            case R.id.bt_invoice_info:
                ActivityNavigator navigator = new ActivityNavigator();
                navigator.openWebView(this, "发票说明", NetConstants.WEB_URL + "/wap/fpsm.htm");
               break;

            case R.id.ll_editAddres:
                ActivityNavigator navigator2 = new ActivityNavigator();
                // The current address, which may still be null, goes under the key "data" so the
                // editor can start from it.
                navigator2.putSerializableExtra("data", addressBody);
                navigator2.openEditAddress(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                if (resultCode == RESULT_OK) {

                    // A null bundle leaves the old address in place. A bundle without an
                    // "ADDRESS_DATA" entry clears addressBody and hides the panel.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        InvoiceContentBody address_entity = (InvoiceContentBody) bundle.getSerializable("ADDRESS_DATA");
                        this.addressBody = address_entity;
                        if (address_entity != null) {
                            ll_invoice_address_detail.setVisibility(View.VISIBLE);
                            Log.e(TAG, "address_entity is " + new com.google.gson.Gson().toJson(address_entity));
                            tv_name.setText(address_entity.getReceiver());
                            tv_phonenum.setText(address_entity.getReceiverPhone());
                            tv_postNum.setText(address_entity.getPostcode());
                            tv_address.setText(address_entity.getInvoiceaddress());
                        } else {
                            ll_invoice_address_detail.setVisibility(View.GONE);
                        }

                    }

                }
                break;
        }
    }


    /**
     * Runs the checks in order and stops at the first failure, which shows a toast and returns
     * false: empty amount, amount not above zero, amount over maxInvoiceAmount, empty title, no
     * address. With a limit of 100, "0" fails the second check and "150" fails the third. Text
     * that Double.valueOf cannot parse throws NumberFormatException instead of returning.
     */
    public boolean validateInput() {
        boolean result = false;
        String invoice_title = et_invocie_title.getText().toString();
        String invoice_amount = et_invocie_price.getText().toString();
        if (TextUtils.isEmpty(invoice_amount)) {
            ToastUtil.show("请输入开票金额");
        } else {
            if (Double.valueOf(invoice_amount) <= 0) {
                ToastUtil.show("请输入有效金额");
            } else {
                BigDecimal big_imb = new BigDecimal(et_invocie_price.getText().toString());
                // compareTo returns 1 only when the amount is strictly larger. An amount equal to
                // the limit passes, so with a limit of 100.00, "100" is accepted.
                if (big_imb.compareTo(maxInvoiceAmount) == 1) {
                    ToastUtil.show("超出可开发票金额");
                } else {

                    if (TextUtils.isEmpty(invoice_title)) {
                        ToastUtil.show("请输入发票抬头");
                    } else {
                        if (addressBody == null) {
                            ToastUtil.show("请输入收件地址");
                        } else {
                            result = true;
                        }
                    }
                }

            }
        }

        return result;
    }


}
