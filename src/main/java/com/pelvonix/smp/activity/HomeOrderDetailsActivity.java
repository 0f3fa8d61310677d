/*
 * Shows one order's details passed in as JSON and lets the user pay either through a server-issued
 * payment token or from a stored-value account protected by a password. onCreate parses the intent
 * extras, fills the views and prebuilds the bottom payment-choice dialog. The pay button reads the
 * chosen label from tv_pay and routes either to topayorder or to a password dialog whose confirm
 * calls accountpay. topayorder fetches a token and order number and passes them to
 * doStartUnionPayPlugin. onActivityResult reads the payment result, reports it through
 * apppaycallback with the saved orderno, and shows a result dialog. Separately, run reads a token
 * from TN_URL_01 and posts it through mHandler to handleMessage.
 */
package com.pelvonix.smp.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelvonix.smp.R;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.OrderResultBean;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.messagedialog.MessageDialog;

public class HomeOrderDetailsActivity extends BaseActivity implements Runnable, Handler.Callback {
    /**
     * Token endpoint read by run(); it is built by appending a fixed path to whatever
     * NetConstants.server returns for its literal argument.
     */
    private static final String TN_URL_01 = NetConstants.server("http://203.0.113.10:8080") + "/sim/gettn";
    /**
     * These annotated fields are filled by ViewUtils.inject in onCreate, so they are null until
     * that call has run.
     */
    @ViewInject(R.id.tv_title_gack)
    TextView goback;
    @ViewInject(R.id.tv_title_conter)
    TextView conter;
    @ViewInject(R.id.tv_homeorder_order_id)
    TextView tv_orderid;
    @ViewInject(R.id.tv_homeorder_username)
    TextView tv_username;
    @ViewInject(R.id.tv_homeorder_address)
    TextView tv_address;
    @ViewInject(R.id.tv_homeorder_cartype)
    TextView tv_cartype;
    @ViewInject(R.id.tv_homeorder_starttime)
    TextView tv_starttime;
    @ViewInject(R.id.tv_homeorder_endtime)
    TextView tv_endtime;
    @ViewInject(R.id.tv_homeorder_total)
    TextView tv_total;
    @ViewInject(R.id.tv_homeorder_phone)
    TextView tv_phone;
    @ViewInject(R.id.bt_order_pay)
    Button order_pay;
    @ViewInject(R.id.ll_pay)
    LinearLayout ll_pay;
    /**
     * Found by id in initView and rewritten by paySuccess, so initView must run before any payment
     * can succeed.
     */
    private TextView payment;
    private PopupWindow popupWindow;
    private ListView listView;
    private String[] mPays;
    private MyspinnerAdapter adapter;
    /**
     * Holds the one option shown by MyspinnerAdapter; showWindow's row listener reads it by
     * position.
     */
    private ArrayList<String> list;
    private TextView tv_textstate;
    /**
     * Bottom sheet of payment choices, built once in showEndDialog and reopened from ll_pay; its
     * buttons write their labels into tv_pay.
     */
    private Dialog mEndDialog = null;
    /**
     * Created anew on every stored-value pay click. accountpay's callbacks and the close icon
     * dismiss it, so it must exist before either of them runs.
     */
    private MessageDialog superDialog;
    private Button pay_first;
    private Button pay_second;
    private Button pay_cancel;
    /**
     * Loading indicator shared by accountpay and topayorder; every callback branch of both
     * dismisses it.
     */
    private LoadingDialog dialog;
    /**
     * Raw string extra, shown with a unit suffix and never parsed as a number.
     */
    private String totalPrice;
    /**
     * Parsed order. accountpay and topayorder read its order number, so both assume parsing
     * produced a non-null bean.
     */
    private OrderResultBean bean;
    private LinearLayout ll_home_price;
    /**
     * Order number returned together with the token in topayorder. onActivityResult reports with
     * it, so it stays null unless a token response was parsed first.
     */
    private String orderno;
    private String isrecharge;
    private String paystatus;
    /**
     * Created at the end of onCreate with this activity as its callback, so messages posted by run
     * are handled in handleMessage.
     */
    private Handler mHandler = null;
    private ProgressDialog mLoadingDialog = null;
    /**
     * Mode string passed with the token to doStartUnionPayPlugin from both topayorder and
     * handleMessage.
     */
    private final String mMode = "00";
    /**
     * Password field of the most recently opened stored-value dialog, read when its confirm view
     * is clicked.
     */
    private EditText superpassword;
    /**
     * Holds the chosen payment label. The pay button compares its text with fixed strings, so
     * renaming a label here or in a layout changes the routing.
     */
    @ViewInject(R.id.tv_pay)
    TextView tv_pay;

    /**
     * 指定Activity
     * @Method getIntent
     */
    public static Intent getIntent(Context context) {
        // Builds an explicit intent with no extras. onCreate reads the "data" and "totalPrice"
        // extras, so callers must add both.
        Intent intent = new Intent(context, HomeOrderDetailsActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_orderdetails);
        // Injection has to come before initView, which uses the injected views.
        ViewUtils.inject(this);
        String data = getIntent().getStringExtra("data");
        totalPrice = getIntent().getStringExtra("totalPrice");
        // Order JSON from the "data" extra. initView handles a null result by leaving the detail
        // fields unfilled.
        bean = OrderResultBean.parseJson(data);

        initView(bean);

        // The handler is bound to this thread's looper and to this activity as Handler.Callback.
        mHandler = new Handler(this);
    }

    /**
     * Builds the bottom payment-choice dialog but does not show it; ll_pay's click shows it later.
     * All three buttons report to this activity's onClick.
     */
    private void showEndDialog() {
        View localView = LayoutInflater.from(this).inflate(R.layout.shake_end_dialog, null);
        pay_first = (Button) localView.findViewById(R.id.pay_first);
        pay_first.setOnClickListener(this);
        pay_second = (Button) localView.findViewById(R.id.pay_second);
        pay_second.setOnClickListener(this);
        pay_cancel = (Button) localView.findViewById(R.id.pay_cancel);
        pay_cancel.setOnClickListener(this);
        mEndDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        mEndDialog.setContentView(localView,
                new ActionBar.LayoutParams(-1, -2));
        mEndDialog.setCanceledOnTouchOutside(false);
        Window localWindow = mEndDialog.getWindow();
        localWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams localLayoutParams = localWindow
                .getAttributes();
        localLayoutParams.x = 0;
        // Offsets the window downward by the full display height, which places the dialog low on
        // the screen.
        localLayoutParams.y = getWindowManager().getDefaultDisplay()
                .getHeight();
        localLayoutParams.width = -1;
        localLayoutParams.height = -2;
        // Applies the edited attributes to the dialog's window.
        mEndDialog.onWindowAttributesChanged(localLayoutParams);
        // Overrides the earlier false, so touching outside does close the sheet.
        mEndDialog.setCanceledOnTouchOutside(true);

    }

    /**
     * Shows the adapter's options in a full-width popup anchored under v. Choosing a row copies
     * its text into tv_pay and drops the popup.
     */
    private void showWindow(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = LayoutInflater.from(this).inflate(R.layout.mypinner_dropdown, null);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(v);
        popupWindow.setHeight(  WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(  WindowManager.LayoutParams.MATCH_PARENT);
        BitmapDrawable bd=new BitmapDrawable();
        // A non-null background lets setOutsideTouchable dismiss the popup on outside taps.
        popupWindow.setBackgroundDrawable(bd);
        popupWindow.setOutsideTouchable(true);
        // The popup is not focusable, so key input stays with the activity.
        popupWindow.setFocusable(false);
        popupWindow.setContentView(view);

        popupWindow.showAsDropDown(v, 0, 0);//设置在输入框下面显示
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tv_pay.setText(list.get(position));

                popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }

    /**
     * One click handler serves the title bar, the pay button, both dialogs and the home icon.
     * Views inflated for the dialogs reach it because their listeners are set to this activity.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_title_gack:
                finish();
                break;
            case R.id.bt_order_pay:
                //跳转到银联支付，
                String pay_Methods = tv_pay.getText().toString();
                if("请选择支付方式".equals(pay_Methods)){
                    ToastUtil.show("请选择支付方式");
                } else if ("中国银联".equals(pay_Methods)) {
                    topayorder();
                }else if ("储值账户".equals(pay_Methods)) {
                    // A fresh password dialog is inflated on each click, replacing superDialog and
                    // superpassword, so confirm always reads the newest field.
                    View view = LayoutInflater.from(HomeOrderDetailsActivity.this).inflate(R.layout.superpassword_dialog, null);
                    superDialog = new MessageDialog(this, view);
                    superDialog.show();

                    TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_confirm);
                    tv_dialog_confirm.setOnClickListener(this);
                    ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                    iv_close.setOnClickListener(this);
                    superpassword = (EditText) view.findViewById(R.id.et_superpassword);


                }
                break;
            case R.id.tv_confirm:
                // Sends the password exactly as typed; an empty value is not checked here.
                accountpay(superpassword.getText().toString());
                break;
            case R.id.iv_close:
                superDialog.dismiss();
                break;
            case R.id.pay_first: {
                // The choice buttons copy their own text into tv_pay, so their layout labels must
                // match the strings tested in the pay branch.
                String firstText = pay_first.getText().toString();
                tv_pay.setText(firstText);
                mEndDialog.dismiss();

                break;
            }
            case R.id.pay_second: {
                String secondText = pay_second.getText().toString();
                tv_pay.setText(secondText);
                mEndDialog.dismiss();
                break;
            }
            case R.id.pay_cancel: {
                mEndDialog.dismiss();
                break;
            }
            case R.id.iv_title_home:
                goHome();
                break;
        }

    }

    /**
     * Required by BaseActivity. The real setup is in the overload below, which receives the parsed
     * order.
     */
    @Override
    public void initView() {

    }

    /**
     * Wires the listeners, fills the order fields when orderBean is non-null, and prepares the
     * sheet, the option list and the loading dialog. With a null orderBean the fields keep their
     * layout text.
     */
    public void initView(OrderResultBean orderBean) {
        showEndDialog();
        ll_home_price = (LinearLayout) findViewById(R.id.ll_home_price);//横线
        findViewById(R.id.tv_title_gack).setOnClickListener(this);
        findViewById(R.id.iv_title_home).setOnClickListener(this);
        order_pay.setOnClickListener(this);
        conter.setText("订单详情");//标题

        if (orderBean != null) {//订单
            tv_orderid.setText(orderBean.getOrderno());
            tv_username.setText(orderBean.getCustomername());
            tv_address.setText(orderBean.getGetstationname());
            tv_cartype.setText(orderBean.getVehicletype());
            tv_starttime.setText(orderBean.getGettime());
            tv_endtime.setText(orderBean.getRettime());
            // The total comes from the intent extra, not from the bean. For example, "120" is
            // shown as 120 followed by the unit character.
            tv_total.setText(totalPrice + "元");
            tv_phone.setText(orderBean.getPhone());
        }
        mPays = new String[]{"请选择支付方式", "中国银联"};

        // One-item list backing MyspinnerAdapter.
        list = new ArrayList<>();
        list.add("银联");
        adapter = new MyspinnerAdapter(getApplication(), list);
        ll_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the sheet prebuilt by showEndDialog instead of building a new one.
                mEndDialog.show();
            }
        });


        dialog = new LoadingDialog(this);

        tv_textstate = (TextView) findViewById(R.id.tv_textstate);//支付现金的状态
        payment = (TextView) findViewById(R.id.payment);//支付现金多少

    }

    /**
     * Pays from the stored-value account. Without connectivity only a toast appears; otherwise the
     * loading dialog shows and LoginApi is called with the stored customer id, the order number
     * and the password.
     */
    public void accountpay(String superPassword) {

        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {
            dialog.show();
            LoginApi loginApi = new LoginApi();
            // The customer id comes from SPUtils with an empty default, so if none is saved an
            // empty id is sent.
            loginApi.accountpay(SPUtils.getString("customerid", ""), bean.getOrderno(), superPassword, new RequestCallBack() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    // A failure closes only the loading dialog; the password dialog stays open so
                    // the user can retry.
                    dialog.dismiss();
                    ToastUtil.show("服务器请求失败,请稍后在试!");

                }

                @Override
                public void onSuccess(ResponseInfo responseInfo) {
                    String orderRespones = (String) responseInfo.result;
                    // The header error code picks the outcome. 1000 marks the order paid through
                    // paySuccess; 1001 shows a low-balance message, 1003 a wrong-password message,
                    // and 1002 or any other code a failure message. Every branch closes both
                    // dialogs.
                    String errorCode = JsonUtil.getHeaderErrorCode(orderRespones);
                    if ("1000".equals(errorCode)) {
                        ToastUtil.show("支付成功");
                        dialog.dismiss();
                        superDialog.dismiss();
                        paySuccess();
                    } else if ("1001".equals(errorCode)) {
                        ToastUtil.show("余额不足");
                        dialog.dismiss();
                        superDialog.dismiss();
                    } else if ("1002".equals(errorCode)) {
                        ToastUtil.show("支付失败");
                        dialog.dismiss();
                        superDialog.dismiss();
                    } else if ("1003".equals(errorCode)) {
                        ToastUtil.show("超级密码错误");
                        dialog.dismiss();
                        superDialog.dismiss();
                    } else {
                        ToastUtil.show("支付失败");
                        dialog.dismiss();
                        superDialog.dismiss();
                    }

                }
            });

        }


    }

    /**
     * Switches the screen to its paid state by hiding ll_home_price and rewriting the two status
     * texts. It is called on accountpay's code 1000 and on a success result in onActivityResult.
     */
    public void paySuccess() {
        ll_home_price.setVisibility(View.GONE);
        tv_textstate.setText("支付成功");
        payment.setText("支付金额:");
    }

    /**
     * 调用订单支付回调接口，上报订单的支付状态。
     * @param orderNo  支付订单编号
     * @param channel   受理渠道
     * @param paystatus  0支付成功:1支付失败:2用户取消支付
     */
    public  void  apppaycallback( String  orderNo,String channel,String paystatus){
        LoginApi loginApi = new LoginApi();
        // Sends the stored customer id between the order number and the channel. Only a transport
        // failure produces a toast.
        loginApi.apppaycallback(orderNo, SPUtils.getString("customerid",""), channel, paystatus, new RequestCallBack() {
            @Override
            public void onFailure(HttpException error, String msg) {

                ToastUtil.show("服务器请求失败,请稍后在试!");
            }
            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String orderRespones = (String) responseInfo.result;
               String errorCode= JsonUtil.getHeaderErrorCode(orderRespones);
                if("1001".equals(errorCode)){
                }else {
                }

            }
        });
    }
    /**
     * Handles the payment control's result. Null data returns at once; otherwise pay_result is
     * mapped to a message and a status, reported through apppaycallback and shown in a dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 支付控件返回字符串:success、fail、cancel
         *                   分别代表支付成功，支付失败，支付取消
         */
        if (data == null) {
            return;
        }

        String payResult = data.getExtras().getString("pay_result");
        String msg = "";
        String payStatus = null;
        // Matching ignores case. For example, "SUCCESS" gives status "0" and calls paySuccess,
        // "fail" gives "1", and "cancel" gives "2". Any other value leaves msg empty and payStatus
        // null.
        if (payResult.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            payStatus = "0";
            paySuccess();
        }
        if (payResult.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            payStatus = "1";
        }
        if (payResult.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            payStatus = "2";
        }
        // The channel is always "0", and orderno is the value saved by topayorder.
        apppaycallback(orderno,"0",payStatus);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Adapter over a string list. getCount returns 0 for a null list, while getItem and getView
     * index the list directly.
     */
    class MyspinnerAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        List<String> list;

        public MyspinnerAdapter(Context mContext, List<String> items) {
            this.context = mContext;
            this.list = items;
            inflater = LayoutInflater.from(mContext);
        }

        public int getCount() {
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and its tagged holder, so recycled rows skip inflation and the view
         * lookup.
         */
        public View getView(int i, View convertView, ViewGroup parent) {
            SpinnerViewHolder holder = null;
            if (convertView == null) {
                holder = new SpinnerViewHolder();
                convertView = inflater.inflate(R.layout.myspinner_dropdown_items, null);
                holder.tv = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (SpinnerViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(i));
            return convertView;
        }


    }

    /**
     * Keeps a row's text view on the row through setTag.
     */
    class SpinnerViewHolder {
        public TextView tv;
    }

    /**
     * 开始支付
     *
     * @param mContext 上下文
     * @param tn 支付凭据
     * @param mode 环境模式
     */
    public void doStartUnionPayPlugin(Activity mContext, String tn, String mode) {

    }

    /**
     * Reads the whole response from TN_URL_01 byte by byte into memory and posts it as a String
     * through mHandler. Any exception is only printed, so no message is posted and handleMessage
     * does not run for that attempt.
     */
    @Override
    public void run() {
        // 获取支付凭据
        URLConnection httpConnection = null;
        InputStream is = null;
        try {
                        URL url = new URL(TN_URL_01);
                        httpConnection = url.openConnection();
                        // The connect timeout is 120000 ms, i.e. two minutes; no read timeout is
                        // set.
                        httpConnection.setConnectTimeout(1000 * 120);
                        is = httpConnection.getInputStream();

                        int temp = 0;
                        ByteArrayOutputStream message = new ByteArrayOutputStream();
                        while ((temp = is.read()) != -1) {
                            message.write(temp);
                        }
                        // Decoded with the platform's default charset.
                        String tn = message.toString();
                        is.close();
                        message.close();

                    Message msg = mHandler.obtainMessage();
                    msg.obj = tn;
                    mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is already closed on success; closing it again here covers the exception
            // path.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Closes mLoadingDialog if it is showing. A null or empty token shows an error dialog and
     * returns true; a non-empty token goes to doStartUnionPayPlugin and false is returned.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        String tn = "";
        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            return true;
        } else {
            tn = (String) msg.obj;
            doStartUnionPayPlugin(this, tn, mMode);
        }
        return false;
    }

    /**
     * Asks the server for a payment token. Without connectivity only a toast appears; otherwise
     * the loading dialog shows and LoginApi is called with the customer id and the order number.
     */
    public void topayorder() {
        if (!NetUtil.isConnected(getApplication())) {
            ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
        } else {

        dialog.show();

        LoginApi loginApi = new LoginApi();
        loginApi.topayorder(SPUtils.getString("customerid", ""), bean.getOrderno(), new RequestCallBack() {
            @Override
            public void onFailure(HttpException error, String msg) {
                dialog.dismiss();
                ToastUtil.show("服务器请求失败,请稍后在试!");
            }

            @Override
            public void onSuccess(ResponseInfo responseInfo) {
                String orderRespones = (String) responseInfo.result;
                String errorCode = JsonUtil.getHeaderErrorCode(orderRespones);
                String body = null;
                // Only code 1000 extracts a body. Every other code shows a toast and leaves body
                // null, so the parsing below runs only after 1000.
                if ("1000".equals(errorCode)) {
                    dialog.dismiss();
                    body = JsonUtil.getBody(orderRespones);

                } else {
                    dialog.dismiss();
                    ToastUtil.show("获取订单支付流水号失败");
                }

                // 仅在取得响应体时解析支付凭据
                if (!"1001".equals(errorCode) && body != null) {
                    try {
                        // The body must be JSON with tn and orderno fields; a missing field throws
                        // JSONException, which is caught below with the same toast. orderno is
                        // kept for onActivityResult's report.
                        JSONObject json = new JSONObject(body);
                        String tn = json.getString("tn").toString();

                        orderno = json.getString("orderno").toString();

                        doStartUnionPayPlugin(HomeOrderDetailsActivity.this, tn, mMode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show("获取订单支付流水号失败");
                    }
                }
            }
        });

        }
    }
}
