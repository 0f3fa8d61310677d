/*
 * Collects invoice request details, checks them in a fixed order and sends them with
 * LoginApi.getinvoice. onClick calls getData on every click, so the fields hold the current text
 * of the seven inputs before the checks run, and getInvoice sends those fields directly. The
 * loading dialog is shown before the request, and each handled outcome dismisses it. A response
 * with header code "1000" closes the screen, while "1001" and "1002" keep it open and show their
 * messages.
 */
package com.pelvonix.smp.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.StringUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

import taldabex.sdk.loading.LoadingDialog;

/**
 * 申请发票
 */
public class AccountInfoInvoiceActivity extends BaseActivity {

    /**
     * Copies of the input texts, refreshed by getData and read by onClick and getInvoice.
     */
    private String contact;
    private String phone;
    private String ordernumber;
    private String invoiceamount;
    private String invoicetitle;
    private String address;
    private String zip;
    private RelativeLayout goback;
    private Button confirm;
    private LoadingDialog progressDialog;
    private TextView invoice_contact;
    private TextView invoice_phone;
    private TextView invoice_ordernumber;
    private TextView invoice_zip;
    private TextView invoice_invoicetitle;
    private TextView invoice_address;
    private TextView invoice_invoiceamount;
    ClipboardManager mClipboard;//复制到粘贴板的工具

    //获取输入文本框的内容
    public void getData() {
        // Text is taken as typed, without trimming, so surrounding spaces are also validated and
        // sent; for example, the six-character zip check counts them.
        contact = invoice_contact.getText().toString();
        phone = invoice_phone.getText().toString();
        ordernumber = invoice_ordernumber.getText().toString();

        invoiceamount = invoice_invoiceamount.getText().toString();
        invoicetitle = invoice_invoicetitle.getText().toString();
        zip = invoice_zip.getText().toString();
        address = invoice_address.getText().toString();
    }

    //提交发票申请的网络请求，使用用户输入的数据
    public void getInvoice() {
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
            // onClick shows the dialog before calling this method, so the offline branch has to
            // dismiss it here.
            progressDialog.dismiss();
        } else {
            progressDialog.show();
            LoginApi api = new LoginApi();
            api.getinvoice(contact, phone, ordernumber, invoiceamount, invoicetitle, address, zip, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    ToastUtil.show("服务器请求失败,请稍后在试!");
                    progressDialog.dismiss();
                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    try {
                        // Only the header code decides the outcome; the response body is not read.
                        String headerCode = JsonUtil.getHeaderCode(JsonUtil.getHeader((String) responseInfo.result));
                        if ("1000".equals(headerCode)) {
                            ToastUtil.show("提交成功");
                            progressDialog.dismiss();
                            finish();

                        }else if("1001".equals(headerCode)){
                            ToastUtil.show("该订单已经提交过发票申请");
                            progressDialog.dismiss();
                        }else if("1002".equals(headerCode)){
                            ToastUtil.show("订单未完成不能开发票!");
                            progressDialog.dismiss();
                        }else{
                            ToastUtil.show("服务器异常!");
                            progressDialog.dismiss();
                        }

                    } catch (JSONException e) {
                        // A response that cannot be parsed only closes the dialog, with no message
                        // to the user.
                        e.printStackTrace();
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }

    /**
     * 初始化子视图
     * 返回键，申请发票，信息
     */
    @Override
    public void initView() {
        invoice_contact = (TextView) this.findViewById(R.id.ed_invoice_contact);
        invoice_phone = (TextView) this.findViewById(R.id.ed_invoice_phone);
        invoice_ordernumber = (TextView) this.findViewById(R.id.ed_invoice_ordernumber);

        invoice_invoiceamount = (TextView) this.findViewById(R.id.tv_invoice_invoiceamount);
        invoice_invoicetitle = (TextView) this.findViewById(R.id.tv_invoice_invoicetitle);
        invoice_zip = (TextView) this.findViewById(R.id.tv_invoice_zip);
        invoice_address = (TextView) this.findViewById(R.id.tv_invoice_address);

        confirm = (Button) findViewById(R.id.bt_invoice_confirm);
        confirm.setOnClickListener(this);


        // finish() does not return, so the rest of initView still runs for a user who is not
        // logged in.
        if (!SPUtils.getBoolean("isLogin", false)) {
            startActivity(LoginActivity.getIntent(this,""));
            finish();
        }
        // Reads the initial text of the inputs; onClick reads them again before any check.
        getData();
        goback = (RelativeLayout) this.findViewById(R.id.rl_changesuperpassword_goback);
        goback.setOnClickListener(this);
        progressDialog = new LoadingDialog(this);
    }

    /**
     * 所有的点击事件都在这里
     * */
    @Override
    public void onClick(View v) {
        // Runs for every click, before the switch, so the confirm checks see the latest input.
        getData();
        switch (v.getId()){
            case R.id.rl_changesuperpassword_goback:
                finish();
                break;

            case R.id.bt_invoice_confirm:
                // The first failing check shows its toast and stops the rest. The order is
                // contact, phone presence and format, order number, amount, title, zip presence
                // and length, then address.
                if (StringUtil.isNull(contact)) {
                    ToastUtil.show("联系人不能为空");
                } else if (StringUtil.isNull(phone)) {
                    ToastUtil.show("手机号码不能为空");
                } else if (!phoneRegExp(phone)) {
                    ToastUtil.show("手机号码格式错误");
                } else if (StringUtil.isNull(ordernumber)) {
                    ToastUtil.show("订单号不能为空");
                } else if (StringUtil.isNull(invoiceamount)) {
                    ToastUtil.show("发票额度不能为空");
                } else if (StringUtil.isNull(invoicetitle)) {
                    ToastUtil.show("发票抬头不能为空");
                } else if (StringUtil.isNull(zip)) {
                    ToastUtil.show("邮政编码不能为空");
                }else if(zip.length()!=6){
                    ToastUtil.show("邮政编码必须为6位数!");
                } else if (StringUtil.isNull(address)) {
                    ToastUtil.show("寄送地址不能为空");
                } else {
                    progressDialog.show();
                    getInvoice();
                }
                break;

            default:
                break;
        }
    }

    /**
     * oncreat相当于view的加载
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        initView();
    }

    //正则表达式，校验手机号码
    public boolean phoneRegExp(String phone) {

        // The number must be 11 characters: a three-character prefix (13 followed by any digit,
        // 147, 15 followed by any digit but 4, or one of the listed 18 forms), then exactly eight
        // digits. "13812345678" matches, while "15412345678" fails on its prefix.
        Pattern pattern = Pattern.compile("^((13[0-9])|(147)|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

        Matcher matcher = pattern.matcher(phone);

        return matcher.matches();
    }

}
