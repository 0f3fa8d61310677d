/*
 * Shows the price breakdown of a pending order and submits it. The starting Intent carries a JSON
 * response under "data" and a duration in milliseconds under "time". initView parses that response
 * into a fee table, a list of optional services with checkboxes, the pre-authorisation amount and
 * a running total. Checking a service or choosing a coupon adjusts the shared totalPrice field in
 * place, and setTotalPriceText redraws it. The submit row sends the customer id, SelectedIds and
 * the chosen coupon number to OrderApi.reserveorder, and on success opens HomeOrderDetailsActivity
 * with the formatted total.
 */
package com.pelvonix.smp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.base.BaseAdapter;
import com.pelvonix.smp.base.BaseRequestCallBackImp;
import com.pelvonix.smp.bean.Coupon;
import com.pelvonix.smp.bean.Displayfeeinfos;
import com.pelvonix.smp.net.CouponApi;
import com.pelvonix.smp.net.OrderApi;
import com.pelvonix.smp.ui.TableAdapter;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.SetViewHeight;
import com.pelvonix.smp.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;

public class PriceDetailActivity extends BaseActivity {

    /**
     * 界面显示的List
     */
    List<Displayfeeinfos> displayfeeinfosList;

    /**
     * Passed unchanged as the selected-ids argument of reserveorder when the order is submitted.
     */
    String SelectedIds = "|";
    String attatchservicecount = "";
    String defaultattatchservicechargeunit = "";

    //提交的订单
    private RelativeLayout rl_submit_order;
    /**
     * 加载dialog
     */
    private LoadingDialog progressDialog;
    JSONObject jsonBodyObject;
    Context context;
    private TextView tv_title_conter;
    private ImageView home;
    private TextView goback;

    /**
     * Running total in yuan: it starts at the response's "sumfee", checked services add to it,
     * unchecked ones subtract, and the current coupon is subtracted.
     */
    double totalPrice = 0;
    TextView tv_totalPrice;
    TextView tv_coupon_no;
    private TextView tv_preauth;
    private BigDecimal preauth;

    /**
     * 优惠券使用
     */
    private int coupon_price = 0;
    /**
     * Coupon number sent with reserveorder; it is empty when no coupon is applied.
     */
    private String coupon_no = "";
    private TextView tv_coupon_price;

    private ListView lvService;
    ArrayList<HashMap<String, Object>> listServiceItem;

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    /**
     * Order duration in milliseconds from the "time" extra, 0 if absent; getCoefficient divides it
     * into charge units to price time-based services.
     */
    private long extraTime;//时间差

    /**
     * The caller passes the raw response text and the duration; initView treats a missing "data"
     * extra as a timed-out page.
     */
    public static Intent getIntent(Context context, String data, long time) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("time", time);
        return intent;
    }

    @Override
    public void initView() {
        tv_title_conter = (TextView) findViewById(R.id.tv_title_conter);
        tv_title_conter.setText("价格详情");

        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);

        tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
        tv_preauth = (TextView) findViewById(R.id.pricedetail_total_preauth);

        findViewById(R.id.use_coupon).setOnClickListener(this);

        goback = (TextView) findViewById(R.id.tv_title_gack);
        goback.setOnClickListener(this);
        home = (ImageView) findViewById(R.id.iv_title_home);
        home.setOnClickListener(this);

        final String data = getIntent().getStringExtra("data");
        // With no "time" extra this is 0, so every time-based service is priced at 0 × price.
        extraTime = getIntent().getLongExtra("time", 0);
        progressDialog = new LoadingDialog(this);
        if (data == null){
            ToastUtil.show("页面停留超时");
            finish();
        } else {
            Log.i("data", data);
            try {
                String body = JsonUtil.getBody(data);
                JSONObject jsonObject = new JSONObject(body);
                // BigDecimal.valueOf builds from the double's string form, so a preauth of 500 is
                // shown as "500.0元".
                preauth = BigDecimal.valueOf(jsonObject.getDouble("preauth"));
                tv_preauth.setText(preauth + "元");
                JSONArray arrayOfFee = new JSONArray(jsonObject.optString("displayfeeinfos"));
                final Gson gson = new Gson();
                displayfeeinfosList = new ArrayList<Displayfeeinfos>();
                // The first pass keeps each fee as a Displayfeeinfos object; onClick uses only
                // element 0, for its rent type. The second pass builds the visible table from the
                // same array.
                for (int i = 0; i < arrayOfFee.length(); i++) {
                    Object obj = arrayOfFee.get(i);
                    Displayfeeinfos info = gson.fromJson(obj.toString(), Displayfeeinfos.class);
                    displayfeeinfosList.add(info);
                }
                int len = arrayOfFee.length();
                defaultattatchservicechargeunit = jsonObject.getString("defaultattatchservicechargeunit");
                attatchservicecount = jsonObject.getString("attatchservicecount");
                //动态生成listview
                final ListView Pricedetail_price_listview = (ListView) this.findViewById(R.id.Pricedetail_price_listview);
                final ArrayList<TableAdapter.TableRow> table_row = new ArrayList<TableAdapter.TableRow>();
                for (int i = 0; i < len; i++) {
                    JSONObject object = arrayOfFee.getJSONObject(i);
                    TableAdapter.TableCell[] row1 = new TableAdapter.TableCell[4];
                    //1、动态设置  各个宽度之间的间隔
                    WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    Display display = windowManager.getDefaultDisplay();
                    // Each of the four columns gets a quarter of the screen minus 20 px, and the
                    // name column gets 8 px more; on a 1080 px wide display that is 250 px, with
                    // 258 px for names.
                    int cell_width = display.getWidth() / 4 - 20;
                    row1[0] = new TableAdapter.TableCell(object.get("name"), cell_width + 8, -1, 0, 14);
                    // The dash appears only when the stored value is the string "0"; a numeric 0
                    // in the JSON is not equal to "0" and is shown as is.
                    row1[1] = new TableAdapter.TableCell(object.get("price").equals("0") ? "-" : object.get("price"), cell_width, -1, 0, 14);
                    row1[2] = new TableAdapter.TableCell(object.get("count"), cell_width, -1, 0, 14);
                    row1[3] = new TableAdapter.TableCell(object.get("sum"), cell_width, -1, 0, 14);
                    final TableAdapter.TableRow tableRow = new TableAdapter.TableRow(row1);
                    table_row.add(tableRow);
                }
                final TableAdapter adapter = new TableAdapter(this, table_row);
                Pricedetail_price_listview.setAdapter(adapter);
                // The list sits inside a scrolling layout, so its height is set to fit all rows
                // rather than scrolling on its own.
                SetViewHeight.setListViewHeightBasedOnChildren2(Pricedetail_price_listview);
                adapter.notifyDataSetChanged();

                //加载服务项
                JSONArray arrayQuantu = new JSONArray(jsonObject.optString("serviceitems"));
                listServiceItem = new ArrayList<HashMap<String, Object>>();
                len = arrayQuantu.length();
                for (int i = 0; i < len; i++) {
                    JSONObject itemObj = arrayQuantu.getJSONObject(i);

                    HashMap<String, Object> itemHashMap = new HashMap<String, Object>();
                    itemHashMap.put("id", itemObj.get("id"));
                    itemHashMap.put("price", itemObj.get("price"));
                    itemHashMap.put("name", itemObj.get("name"));
                    itemHashMap.put("chargeunit", itemObj.getString("chargeunit"));
                    itemHashMap.put("chargeunitname", itemObj.get("chargeunitname"));
                    itemHashMap.put("desc", itemObj.get("desc"));
                    // Builds the visible label, e.g. price 30, unit name 天 and description "保险"
                    // give "+  30元/天  保险".
                    itemHashMap.put("title", "+  " + (itemObj.get("price").equals("0") ? "-" : itemObj.get("price")) + "元/" + itemObj.get("chargeunitname") + "  " + itemObj.get("desc"));
                    listServiceItem.add(itemHashMap);
                }
                ServiceListAdapter serviceListAdapter = new ServiceListAdapter(this, listServiceItem);
                lvService = (ListView) this
                        .findViewById(R.id.Pricedetail_service_listview);
                lvService.setAdapter(serviceListAdapter);
                SetViewHeight.setListViewHeightBasedOnChildren2(lvService);
                serviceListAdapter.notifyDataSetChanged();

                //显示总额
                tv_totalPrice = (TextView) findViewById(R.id.tv_pricedetail_total_price);
                totalPrice = Double.parseDouble(jsonObject.getString("sumfee"));
                setTotalPriceText(totalPrice);
                rl_submit_order = (RelativeLayout) this.findViewById(R.id.rl_pricedetail_submit_order);
                // The listener reads SelectedIds, coupon_no and totalPrice when tapped, so the
                // total sent on is the one after every checkbox and coupon change.
                rl_submit_order.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String customerid = SPUtils.getString("customerid", "");
                        progressDialog.show();
                        new OrderApi().
                            reserveorder(customerid, SelectedIds, coupon_no, new BaseRequestCallBackImp() {

                            @Override
                            public void onFailure(HttpException error, String msg) {
                                LogUtils.i(error.getMessage());
                                progressDialog.dismiss();
                                ToastUtil.show(getResources().getString(R.string.service_err));
                            }

                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                super.onSuccess(responseInfo);
                                LogUtils.i(responseInfo.result);
                                try {
                                    if (responseInfo.result != null
                                            && !responseInfo.result.equals("0")) {
                                        JSONObject jsonObject = new JSONObject(responseInfo.result);
                                        JSONObject headObject = new JSONObject(jsonObject.getString("header"));
                                        // Only an errorcode of 1000 in the header opens the order
                                        // details; any other code just closes the loading dialog
                                        // and shows no message.
                                        if (1000 == headObject.optInt("errorcode", 0)) {
                                            Intent intent = new Intent(context, HomeOrderDetailsActivity.class);
                                            intent.putExtra("data", jsonObject.optString("body"));
                                            // The running total is passed as text with two
                                            // decimals, e.g. 170.5 becomes "170.50".
                                            intent.putExtra("totalPrice", String.format("%.2f", totalPrice));
                                            context.startActivity(intent);
                                            finish();
                                        }
                                        progressDialog.dismiss();
                                    } else {
                                        progressDialog.dismiss();
                                    	ToastUtil.show(getResources().getString(R.string.nothing_to_update));
                                    }
                                } catch (Exception e) {
                                    progressDialog.dismiss();
                                    ToastUtil.show(getResources().getString(R.string.service_err));
                                }
                            }
                        });
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.show(getResources().getString(R.string.service_err));
                finish();
            }
        }
    }

    @Override
    public void initListener() {

    }

    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_gack:
                finish();
                break;
            case R.id.iv_title_home:
                goHome();
                break;
            case R.id.use_coupon://使用优惠券
                Intent intent = new Intent(this, Empty_Activity.class);
                // Puts the previous coupon back into the total before choosing again. Example: 200
                // with a 20 coupon shows 180; tapping here makes it 200, then a 30 coupon in
                // onActivityResult gives 170, and cancelling leaves 200.
                totalPrice += coupon_price;//如果修最改了优惠券价格，先把之前的价格加回来，然后记算新的优惠券
                intent.putExtra("from", 4);
                // Assumes at least one fee entry was parsed in initView.
                intent.putExtra("extra", displayfeeinfosList.get(0).getRenttype());
                startActivityForResult(intent, 100);
                break;
        }

    }

    /**
     * Converts density-independent pixels to pixels, rounding to nearest: at density 1.5, 15 dp
     * gives 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pricedetail);
        // context must be set before initView, because the reserveorder callback starts the next
        // activity through it.
        context = this;
        initView();
        getCouponList(1);
    }

    /**
     * 获取用户的优惠券
     */
    public void getCouponList(int page) {
        String customerid = SPUtils.getString("customerid", "");
        // Requests one page of the customer's coupons with the stored session key; the two empty
        // strings are passed through unchanged.
        new CouponApi().getcouponbycustomer(customerid, SPUtils.getString("sessionkey", ""), "", "", page + "", new BaseRequestCallBackImp() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {

                try {
                    // A null body or the literal "0" counts as having no data and shows the
                    // nothing-to-update toast.
                    if (responseInfo.result != null
                            && !responseInfo.result.equals("0")) {
                        LogUtils.i(JsonUtil.getBody(responseInfo.result));
                        LogUtils.i(new JSONObject(JsonUtil.getBody(responseInfo.result)).optString("coupons"));
                        String coupons = new JSONObject(JsonUtil.getBody(responseInfo.result)).optString("coupons");
                        List<Coupon> list = Coupon.parseToCouponList(coupons);
                        if (list != null && list.size() > 0) {
                        }
                    } else {
                        ToastUtil.show(getResources().getString(R.string.nothing_to_update));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result of 1 is read as a coupon choice carrying
        // COUPON_PRICE and COUPON_ID. Integer.valueOf needs a whole number there.
        if (resultCode == 1) {
            coupon_price = Integer.valueOf(data.getStringExtra("COUPON_PRICE"));
            coupon_no = data.getStringExtra("COUPON_ID");
            tv_coupon_price.setText("-" + coupon_price + "元");
            totalPrice -= coupon_price;
            //计算总金额
            setTotalPriceText(totalPrice);
        } else {
            // Any other result clears the coupon; the total was already restored in onClick, so it
            // is redrawn without change.
            coupon_price = 0;
            setTotalPriceText(totalPrice);
            tv_coupon_price.setText(R.string.unusecoupon);
            coupon_no = "";
        }
    }

    private void setTotalPriceText(double totalPrice) {
        // A total of exactly 0 is shown as "--元"; other values use the double's default text, e.g.
        // 180.0 becomes "180.0元".
        tv_totalPrice.setText((totalPrice == 0 ? "--" : totalPrice) + "元");
    }

    /**
     * Binds each service map to a row with a checkbox; toggling it adds or removes that service's
     * price from the activity's totalPrice.
     */
    class ServiceListAdapter extends BaseAdapter {
        ArrayList<HashMap<String, Object>> list;
        public ServiceListAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
            super(context, list);
            this.list = list;
        }


        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pricedetail_service, null);
                holder = new ViewHolder();
                holder.tv = new TextView[1];
                holder.tv[0] = (TextView) convertView.findViewById(R.id.tv_service_name);
                holder.ll_checkbox = (LinearLayout) convertView.findViewById(R.id.ll_service);
                holder.checkBoxes = new CheckBox[1];
                holder.checkBoxes[0] = (CheckBox) convertView.findViewById(R.id.cb_pricedetail_choose);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv[0].setText(list.get(position).get("title").toString());
            // A new listener is set on every bind, so after view recycling it refers to this row's
            // position and not to a stale one.
            holder.checkBoxes[0].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Log.i("点击的第几个itemt", position + "");
                    //更新总额
                    int iChageunit = Integer.decode(list.get(position).get("chargeunit").toString());
                    double price = Double.valueOf(list.get(position).get("price").toString());
                    double servicePrice = 0;
                    switch (iChageunit) {
                        case 1000: //小时
                            // Hour and day products fit in an int (the day is 86,400,000 ms), so
                            // these stay int.
                            servicePrice = price * getCoefficient(1000 * 60 * 60);
                            break;
                        case 1001: //天
                            servicePrice = price * getCoefficient(1000 * 60 * 60 * 24);
                            break;
                        case 1002://一周
                            servicePrice = price * getCoefficient(1000 * 60 * 60 * 24 * 7);
                            break;
                        case 1003://一月
                            // A 30-day month is 2,592,000,000 ms, more than an int can hold, so
                            // the long literal keeps the product from overflowing; the year case
                            // does the same.
                            servicePrice = price * getCoefficient(1000L * 60 * 60 * 24 * 30);
                            break;
                        case 1004://1年
                            servicePrice = price * getCoefficient(1000L * 60 * 60 * 24 * 365);
                            break;
                        case 1005://次
                            servicePrice = price * 1;
                            break;
                        case 1007://某个里程
                            servicePrice = price * 1;
                            break;
                    }
                    if (isChecked) {
                        totalPrice += servicePrice;
                    } else {
                        totalPrice -= servicePrice;
                    }
                    setTotalPriceText(totalPrice);
                }
            });

            final ViewHolder finalHolder = holder;
            // Tapping anywhere on the row flips the checkbox, which triggers the listener above
            // and so updates the total.
            holder.ll_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.checkBoxes[0].isChecked()) {
                        finalHolder.checkBoxes[0].setChecked(false);
                    } else {
                        finalHolder.checkBoxes[0].setChecked(true);
                    }
                }
            });
            return convertView;
        }


        /**
         * 按计费单位（毫秒）计算时长包含的单位数，不足一个单位按一个计
         */
        private long getCoefficient(long unit) {
            // Rounds the duration up to whole units. Example: 5,400,000 ms (90 minutes) per
            // 3,600,000 ms hour leaves remainder 1,800,000, so it gives 1 + 1 = 2 hours; a
            // duration of 0 gives 0.
            return extraTime % unit == 0 ? (extraTime / unit)
                    : (extraTime / unit + 1);
        }
    }


}
