/*
 * Shows one order's details and lets the user pay for it, either from a stored-value account with
 * a password or by getting a transaction number and passing it to doStartUnionPayPlugin. The order
 * arrives serialized in the intent built by getIntent. initView reads it, wires the click handlers
 * and builds a bottom dialog whose two buttons write the chosen method into tv_pay. onResume
 * redraws the fields through setData. The commit button dispatches on the tv_pay text, and the
 * result of the external payment comes back in onActivityResult, which reports it through
 * apppaycallback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.R;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.entity.OrderDetailBody;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.NetUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.messagedialog.MessageDialog;

/**
 * One listener, this activity, handles clicks from its own views and from both dialogs, so every
 * clickable id must be handled in onClick. As the Handler.Callback, it receives the transaction
 * number that run() posts.
 */
public class OrderDetailActivity extends BaseActivity  implements Runnable,Handler.Callback{

	private TextView goback;

	private Button comit;

	private LinearLayout ll_pay;

	private TextView tv_pay;

	/**
	 * Created by showWindow and set back to null once a list item is picked.
	 */
	private PopupWindow popupWindow;
	private MyspinnerAdapter adapter;
	private ListView listView;
	private List<String> list;

	/**
	 * Read from the launch intent in initView and replaced by getReorderdetail; setData and the
	 * payment requests dereference it.
	 */
	private OrderDetailBody orderDetail;

	private LoadingDialog dialog;

	/**
	 * Exists only after the stored-value option was committed; accountpay and the close button
	 * rely on that.
	 */
	private MessageDialog superDialog;

	private EditText superpassword;

	/**
	 * Built once by showEndDialog and shown each time the payment row is tapped.
	 */
	private Dialog mEndDialog = null;

	private Button pay_first;

	private Button pay_second;

	private Button pay_cancel;

	private LinearLayout ll_btn;
	
	/**
	 * Endpoint that run() reads the transaction number from.
	 */
	private static final String TN_URL_01 = NetConstants.server("http://203.0.113.10:8080") + "/sim/gettn";
	private Handler mHandler = null;
	private ProgressDialog mLoadingDialog = null;
	 
	/**
	 * Null until a topayorder response sets it; onActivityResult sends it back with the payment
	 * result.
	 */
	String orderno;
	
	/**
	 * The bundle key "bundle" and the entry key "orderDetail" must match what initView reads, or
	 * the order arrives as null.
	 */
	public static Intent getIntent(Context context,OrderDetailBody orderDetail){
		Intent intent=new Intent(context, OrderDetailActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("orderDetail", orderDetail);
		intent.putExtra("bundle", bundle);
		return intent;
	}

	/**
	 * Builds but does not show the payment chooser; the buttons report to onClick, which copies
	 * their label into tv_pay.
	 */
	private void showEndDialog() {

		View mEndView = LayoutInflater.from(this).inflate(
				R.layout.shake_end_dialog, null);
		pay_first = (Button) mEndView.findViewById(R.id.pay_first);
		pay_first.setOnClickListener(this);
		pay_second = (Button) mEndView.findViewById(R.id.pay_second);
		pay_second.setOnClickListener(this);
		pay_cancel = (Button) mEndView.findViewById(R.id.pay_cancel);
		pay_cancel.setOnClickListener(this);

		mEndDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		mEndDialog.setContentView(mEndView, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
		mEndDialog.setCanceledOnTouchOutside(false);
		Window window = mEndDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height pushes the window to the bottom edge, so it opens
		// as a bottom sheet.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		mEndDialog.onWindowAttributesChanged(wl);
		// This later call overrides the earlier false, so a tap outside cancels the dialog.
		mEndDialog.setCanceledOnTouchOutside(true);
	}
	private void showWindow(View v) {
		LayoutInflater inflater = LayoutInflater.from(this);

		View view = LayoutInflater.from(this).inflate(R.layout.mypinner_dropdown, null);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(adapter);

		popupWindow = new PopupWindow(v);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// A background drawable plus outside-touchable lets a tap outside dismiss the
		// non-focusable popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(false);
		popupWindow.setContentView(view);
		popupWindow.showAsDropDown(v, 0, 0);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				tv_pay.setText(list.get(position));
				popupWindow.dismiss();
				popupWindow=null;

			}
		});
	}

	/**
	 * Called from the password dialog's confirm button with the text typed into the field. The
	 * dialog closes before the request. Every response branch hides the loading dialog. Only
	 * "1000" opens PaySuccessActivity; "1001" to "1003" and any other code show a message.
	 */
	public void accountpay(String paypwdhash){
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
		} else {
			dialog.show();
			superDialog.dismiss();
			new LoginApi().accountpay(SPUtils.getString("customerid",""), orderDetail.getOrderno(),paypwdhash,new RequestCallBack() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					dialog.dismiss();
					ToastUtil.show("服务器请求失败,请稍后在试!");
				}

				@Override
				public void onSuccess(ResponseInfo responseInfo) {
					String statusCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
					if ("1000".equals(statusCode)) {
						ToastUtil.show("支付成功");
						dialog.dismiss();
						superDialog.dismiss();
						startActivity(PaySuccessActivity.getIntent(OrderDetailActivity.this, orderDetail));
					}else if ("1001".equals(statusCode)) {
						ToastUtil.show("余额不足");
						dialog.dismiss();
						superDialog.dismiss();
					}else if ("1002".equals(statusCode)) {
						ToastUtil.show("支付失败");
						dialog.dismiss();
						superDialog.dismiss();
					}else if ("1003".equals(statusCode)) {
						ToastUtil.show("超级密码错误");
						dialog.dismiss();
						superDialog.dismiss();
					}else {
						ToastUtil.show("支付失败");
						dialog.dismiss();
						superDialog.dismiss();
					}
				}
			});
		}
	}
	
	/**
	 * Reports a payment outcome for the stored customer id. A failed request only shows a toast,
	 * and the response code changes nothing here.
	 */
	public void apppaycallback(String orderno,String paytype,String paystatus){
		new LoginApi().apppaycallback(orderno,SPUtils.getString("customerid",""),paytype,paystatus,new RequestCallBack() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				ToastUtil.show("服务器请求失败,请稍后在试!");
			}

			@Override
			public void onSuccess(ResponseInfo responseInfo) {
				
				String statusCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
				if ("1001".equals(statusCode)) {
				}
			}
		});
	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {
		
		// Must run before ll_pay's listener can fire, since that listener shows mEndDialog.
		showEndDialog();
		dialog = new LoadingDialog(this);
		ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
		ll_pay=(LinearLayout) findViewById(R.id.ll_pay);
		tv_pay=(TextView) findViewById(R.id.tv_pay);
		comit=(Button) findViewById(R.id.comit);
		findViewById(R.id.iv_title_home).setOnClickListener(this);
		comit.setOnClickListener(this);
		orderDetail=(OrderDetailBody) getIntent().getBundleExtra("bundle").getSerializable("orderDetail");
		// Only warns; the later calls in setData and the payment requests still read this field.
		if (orderDetail==null) {
			ToastUtil.show("没有数据");
		}
		goback=(TextView) findViewById(R.id.tv_title_gack);
		goback.setOnClickListener(this);
		ll_pay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mEndDialog.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on every resume, including the return from PaySuccessActivity or the payment
		// flow.
		setData();
	}

	@Override
	public void onClick(View v) {
		String string;
		switch (v.getId()) {
		case R.id.tv_title_gack:
			finish();
			break;
		case R.id.iv_title_home:
			goHome();
			break;
		// This view and iv_close exist only inside the password dialog inflated in the comit
		// branch below.
		case R.id.tv_confirm:
			accountpay(superpassword.getText().toString());
			break;
		case R.id.comit:
			 // Compared against fixed strings, so the pay_first and pay_second labels must match
			 // them exactly. The prompt text means nothing was chosen yet; one label starts
			 // topayorder, the other opens the password dialog.
			 string = tv_pay.getText().toString();
			if("请选择支付方式".equals(string)){
				ToastUtil.show("请选择支付方式");
				return;
			}else if("中国银联".equals(string)){
				topayorder();
				return;
			}else if("储值账户".equals(string)){
				// A fresh dialog and password field are inflated on each commit, replacing any
				// earlier ones.
				View superView = LayoutInflater.from(OrderDetailActivity.this).inflate(R.layout.superpassword_dialog, null);
				superDialog = new MessageDialog(OrderDetailActivity.this, superView);
				superDialog.show();
				TextView tv_confirm=(TextView) superView.findViewById(R.id.tv_confirm);
				tv_confirm.setOnClickListener(this);
				ImageView iv_close=(ImageView) superView.findViewById(R.id.iv_close);
				iv_close.setOnClickListener(this);
				superpassword=(EditText) superView.findViewById(R.id.et_superpassword);
				return;
			}
			break;
		case R.id.iv_close:
			superDialog.dismiss();
			break;
		case R.id.pay_first:
			string = pay_first.getText().toString();
			tv_pay.setText(string);
			mEndDialog.dismiss();
			break;
		case R.id.pay_second:
			string = pay_second.getText().toString();
			tv_pay.setText(string);
			mEndDialog.dismiss();
			break;
		case R.id.pay_cancel:
			mEndDialog.dismiss();
			break;

		default:
			break;
		}
	}
    
public void doStartUnionPayPlugin(Activity activity, String tn, String mode) {
     }
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		initView();
		mHandler = new Handler(this);
	}
	

    
    // Downloads a transaction number and hands it to the handler
    public void run() {
        
         // Runs off the main thread; only the Message reaches the UI, through mHandler.
         InputStream is = null;
       try { 
           String url = TN_URL_01;
           URL MyURL = new URL(url);
           URLConnection conn = MyURL.openConnection();
           // Only the connect timeout is set (120 * 1000 ms = 2 minutes); reads have none.
           conn.setConnectTimeout(120 * 1000);
           is = conn.getInputStream();
           ByteArrayOutputStream baos = new ByteArrayOutputStream();
           int ch;
           // Copies the body byte by byte; toString then decodes it with the platform default
           // charset.
           while ((ch = is.read()) != -1) {
               baos.write(ch);
           }
           String tn = baos.toString();
           is.close();
           baos.close();

           // Any exception above skips this, so handleMessage is never called and no error dialog
           // appears.
           Message msg = mHandler.obtainMessage();
           msg.obj = tn;
           mHandler.sendMessage(msg);
       } catch (Exception e) {
           e.printStackTrace();
       } finally {
           try { if (is != null) is.close(); } catch (Exception ignored) { }
       }
    }



    /**
     * Called on the main thread for each message from run(). A null or empty body, for example a
     * zero-byte response giving "", shows the retry alert; anything else is passed on as the
     * transaction number with mode "00".
     */
    public boolean handleMessage(Message msg) {

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        if (msg.obj == null || ((String) msg.obj).length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("错误提示");
            builder.setMessage("网络连接失败,请重试!");
            builder.setNegativeButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        } else {
            String tn = (String) msg.obj;
            doStartUnionPayPlugin(this, tn, "00");
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No data means no result to report, so nothing is sent or shown.
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");
        String paytype=null;
        // Maps the pay_result extra to a code: "success" gives "0", "fail" "1", "cancel" "2". Any
        // other value leaves the message empty and the code null.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
            paytype="0";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
            paytype="1";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
            paytype="2";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The mapped code goes in the paystatus position, and paytype is always "0".
        apppaycallback(orderno, "0", paytype);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        final String result=str;
        builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	if (result.equalsIgnoreCase("success")) {
            		dialog.dismiss();
				}
			}
		});
        builder.create().show();
    }

	/**
	 * Reloads the order by id and number. Only a "1000" response replaces orderDetail and redraws;
	 * other codes are ignored.
	 */
	public void getReorderdetail(){
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
		} else {
			new LoginApi().getOrderDetail(SPUtils.getString("customerid",""), orderDetail.getOrderid(), orderDetail.getOrderno(),new RequestCallBack() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					ToastUtil.show("服务器请求失败,请稍后在试!");
				}

				@Override
				public void onSuccess(ResponseInfo responseInfo) {
					String statusCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
					if ("1000".equals(statusCode)) {
						String body = JsonUtil.getBody((String) responseInfo.result);
						orderDetail = JsonUtil.fromString(OrderDetailBody.class, body);
						setData();
					}
				}
			});
		}
	}
	/**
	 * Bundles the detail views that setData looks up on each call.
	 */
	class ViewHolder {
		private TextView username;
		private TextView ordernumber;
		private TextView carmodel;
		private TextView platenumber;
		private TextView address;
		private TextView reservetime;
		private TextView gettime;
		private TextView rettime;
		private TextView usecarmodel;
		private TextView state;
		private RelativeLayout hint;
		private TextView tv_evaluate;
	}

	/**
	 * The fields are found in the activity layout, not in the inflated item view, which only
	 * carries the holder as its tag.
	 */
	public void setData() {
		View view = View.inflate(getApplication(), R.layout.item_myorder, null);
		ViewHolder vh = new ViewHolder();
		vh.username = (TextView) findViewById(R.id.tv_corderdetail_username);
		vh.ordernumber = (TextView) findViewById(R.id.tv_corderdetail_ordernumber);
		vh.carmodel = (TextView) findViewById(R.id.tv_corderdetail_carmodel);
		vh.platenumber = (TextView) findViewById(R.id.tv_corderdetail_platenumber);
		vh.address = (TextView) findViewById(R.id.tv_corderdetail_address);
		vh.reservetime = (TextView) findViewById(R.id.tv_corderdetail_reservetime);
		vh.gettime = (TextView) findViewById(R.id.tv_corderdetail_gettime);
		vh.rettime = (TextView) findViewById(R.id.tv_corderdetail_rettime);
		vh.usecarmodel = (TextView) findViewById(R.id.tv_corderdetail_usecarmodel);
		vh.state = (TextView) findViewById(R.id.tv_corderdetail_state);
		vh.hint = (RelativeLayout) findViewById(R.id.rl_orderdetail_hint);
		vh.tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);

		view.setTag(vh);

		vh.username.setText(orderDetail.getCustomername());
		vh.ordernumber.setText(orderDetail.getOrderno());
		vh.carmodel.setText(orderDetail.getVehicletype());
		vh.platenumber.setText(orderDetail.getLicense());
		vh.address.setText(orderDetail.getstationname);
		vh.reservetime.setText(orderDetail.getCreatetime());
		vh.gettime.setText(orderDetail.getGettime());
		vh.rettime.setText(orderDetail.getRettime());
		vh.usecarmodel.setText(orderDetail.getRentaltypename());
		vh.state.setText(orderDetail.getPaystatusname());
		vh.tv_evaluate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		// Example: order status "1001" with pay status "1001" turns the state red and shows the
		// hint and pay buttons. Order status "1001" with any other pay status stays red but hides
		// both, and any other order status hides both.
		if ("1001".equals(orderDetail.getOrderstatus())) {
			vh.state.setTextColor(0xffff0000);
			if ("1001".equals(orderDetail.getPaystatus())) {
				vh.hint.setVisibility(View.VISIBLE);
				vh.hint.setVisibility(View.VISIBLE);
				ll_btn.setVisibility(View.VISIBLE);
			}else {
				vh.hint.setVisibility(View.GONE);
				ll_btn.setVisibility(View.GONE);
			}
		}else {
			vh.hint.setVisibility(View.GONE);
			ll_btn.setVisibility(View.GONE);
		}
		// Always hidden, whatever the status checks above decided.
		vh.tv_evaluate.setVisibility(View.GONE);
	}

	/**
	 * Asks the server to start a payment for this order. On "1000" it reads "tn" and "orderno"
	 * from the body, keeps orderno for onActivityResult and starts the plugin with mode "00". A
	 * missing key or bad JSON, or any other code, shows a failure toast.
	 */
	public void topayorder(){
		if (!NetUtil.isConnected(getApplication())) {
			ToastUtil.show(getResources().getString(R.string.net_not_avaliable));
		} else {
			dialog.show();
			new LoginApi().topayorder(SPUtils.getString("customerid",""), orderDetail.getOrderno(),new RequestCallBack() {

				@Override
				public void onFailure(HttpException arg0, String arg1) {
					dialog.dismiss();
					ToastUtil.show("服务器请求失败,请稍后在试!");
				}

				@Override
				public void onSuccess(ResponseInfo responseInfo) {
					String statusCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
					if ("1000".equals(statusCode)) {
						dialog.dismiss();
						String body = JsonUtil.getBody((String) responseInfo.result);
						if ("1001".equals(statusCode)){
							
						}else {
							try {
								JSONObject jsonObject = new JSONObject(body);
								String tn = jsonObject.getString("tn").toString();
								orderno=jsonObject.getString("orderno").toString();
								doStartUnionPayPlugin(OrderDetailActivity.this, tn, "00");
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.show("获取订单支付流水号失败");
							}
						}
					}else {
						dialog.dismiss();
						ToastUtil.show("获取订单支付流水号失败");
					}
				}
			});
		}
	}
	/**
	 * Backs the popup list in showWindow with one text row per string.
	 */
	class MyspinnerAdapter extends BaseAdapter{
		Context context;
		List<String> list;
		LayoutInflater inflater;
		public MyspinnerAdapter(Context context, List<String> list) {
			super();
			this.context = context;
			this.list = list;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list counts as empty, so getCount returns 0; getItem and getView still expect
			// a non-null list.
			return list==null ? 0 :list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		class SpinnerViewHolder{
			public TextView tv;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SpinnerViewHolder viewHolder=null;
			// Reuses a recycled row and its holder from the tag, inflating only when none is
			// given.
			if (convertView==null) {
				viewHolder=new SpinnerViewHolder();
				convertView = inflater.inflate(R.layout.myspinner_dropdown_items, null);
				viewHolder.tv=(TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(SpinnerViewHolder) convertView.getTag();
			}
			viewHolder.tv.setText(list.get(position));
			return convertView;
		}

	}
}
