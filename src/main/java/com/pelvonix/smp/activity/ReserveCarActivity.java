/*
 * Lets the user book one vehicle at a station for a chosen start and end time, and shows a paged
 * timeline of the periods already reserved for that vehicle. The vehicle, station address, station
 * id and image URL arrive in the launching Intent; initView fills the labels and defaults the
 * times to now and now plus 48 hours. Each query to the server rebuilds the shared views list page
 * by page: reserveTimeArithmetic turns each reserved period into minute offsets within one 48-hour
 * page (0 to 2880), getView draws them as red bars, and MyTimeAdapter shows the list in the
 * ViewPager. The picker dialog writes a new time back through setAndUpdateTimeaxle, which checks
 * it and queries again. The confirm button checks the stored login and real-name flags, then comit
 * validates the times and submits the booking.
 */
package com.pelvonix.smp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.smp.R;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.bean.LimitTimeBean;
import com.pelvonix.smp.bean.UpdateTimeBodyBean;
import com.pelvonix.smp.bean.VehiclesbyStation;
import com.pelvonix.smp.net.LoginApi;
import com.pelvonix.smp.util.ImageLoaderUtil;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.TimeUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import taldabex.sdk.loading.LoadingDialog;
import taldabex.widget.messagedialog.MessageDialog;

public class ReserveCarActivity extends BaseActivity implements View.OnClickListener {

	private int i = 1;
	boolean isMargin = false;
	private int lastValue = -1;
	private TextView tv1;
	private TextView tv2;
	private TextView tv_title_conter;
	private ImageView iv_title_home;
	private TextView tv_title_gack;
	private ViewPager viewPager;
	private ImageView reservecar_car;
	private EditText starttime;
	private EditText endtime;
	private Button reservercar_confirm;
	private TextView reservecar_carname;
	private TextView reservecar_price;
	private TextView reservecar_address;
	private TextView reservecar_carplatenumber;
	List<LimitTimeBean> limitTimeBeans = new ArrayList<LimitTimeBean>();
	List<ReserveTimeBean> reserveTimeBeans = new ArrayList<ReserveTimeBean>();
	private VehiclesbyStation.Vehicles vehicles;
	List<View> views = new ArrayList<>();
	/**
	 * Horizontal pixels per minute of timeline: screen width minus 80dp, spread over 2880 minutes
	 * (two days). Example: a 1080px screen at density 3 loses 240px, so 840 / 2880 ≈ 0.2917 px per
	 * minute. It is set in initView and must be set before any bar is built.
	 */
	private float awidth;
	private String address;
	private String vehicleid;
	private String license;
	private String stationid;
	private String starttimeValue;
	private String endtimeValue;
	private String dateTime;
	private String imageUrl;
	private long currentTime;
	private Date currentDate;
	private Date parse;
	private LoadingDialog pDialog;

	/**
	 * Whole days between two dates, truncated toward zero and made positive, so argument order
	 * does not matter. Example: 2015-11-25 00:00 and 2015-11-27 00:00 give 172,800,000 ms, which
	 * is 2. Integer.parseInt throws NumberFormatException if the day count does not fit in an int.
	 */
	public static int daysBetween(Date date1, Date date2)  {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date1);
		long time1 = cal.getTimeInMillis();
		cal.setTime(date2);
		long time2 = cal.getTimeInMillis();
		long between_days=(time2-time1)/(1000*3600*24);

		return Math.abs(Integer.parseInt(String.valueOf(between_days)));
	}

	/**
	 * Builds the Intent that initView reads back: the two strings and the image URL are plain
	 * extras, and the Serializable vehicle sits in a nested Bundle under "bundle". initView reads
	 * that Bundle without a null check, so every launch must go through this method or use the
	 * same keys.
	 */
	public static Intent getIntent(Context context, VehiclesbyStation.Vehicles vehicles, String stationAddress,
			String stationId, String imageUrl) {
		Intent intent = new Intent(context, ReserveCarActivity.class);
		intent.putExtra("stationaddress", stationAddress);
		intent.putExtra("stationid", stationId);
		Bundle bundle = new Bundle();
		bundle.putSerializable("vehicles", vehicles);
		intent.putExtra("bundle", bundle);
		intent.putExtra("imageUrl", imageUrl);
		return intent;
	}

	/**
	 * Pager adapter over a list of pre-inflated page views. The list is the activity's own views
	 * field, which the query callback clears and refills, so the adapter always reflects whatever
	 * that list holds at the time it is asked.
	 */
	public class MyTimeAdapter extends PagerAdapter {

		int j;
		private Context context;
		private List<View> viewLists;

		public MyTimeAdapter(Context mContext, List<View> viewList) {
			this.context = mContext;
			this.viewLists = viewList;
		}

		@Override
		public int getCount() {

			return viewLists == null ? 0 : viewLists.size();          //返回页卡的数量

		}


		/**
		 * 判断是否由对象生成界面
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}


		/**
		 * 初始化position位置的界面
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {


			// The same View object is both added and returned, which is what lets isViewFromObject
			// compare by identity.
			Log.i("vp", "getview");
			((ViewPager) container).addView(viewLists.get(position), 0);
			return viewLists.get(position);
		}

		/**
		 * 销毁position位置的界面
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The activity may clear the list before the pager destroys its old pages, so
			// positions past the current size are skipped rather than indexed.
			if (position < viewLists.size()) {
				((ViewPager) container).removeView(viewLists.get(position));
			}

		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE makes notifyDataSetChanged drop and re-create every page, which is
			// needed because pages are rebuilt as new View objects on each query.
			return POSITION_NONE;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservecar);

		initView();
	}

	int sReserveHour;
	int eReserveHour;

	/**
	 * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
	 * Example: 80dp at density 2.75 gives 220 + 0.5, which becomes 220.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 把时间解析成毫秒
	 *
	 * @param starttime
	 */
	public long parseStringToMillisecond(String starttime) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// Stays 0 if the text is not in "yyyy-MM-dd HH:mm" form, so callers get the epoch instead
		// of an exception.
		long millionSeconds = 0;
		try {
			Date date = simpleDateFormat.parse(starttime);

			millionSeconds = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millionSeconds;
	}

	/**
	 * 把毫秒解析成字符串
	 *
	 * @param startTime
	 */
	public String parseMillisecondToString(long startTime) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		return simpleDateFormat.format(new Date(startTime));

	}


	/**
	 * Parses "yyyy-MM-dd HH:mm" into a Date. Returns null when parsing fails, so callers such as
	 * daysBetween would then fail on the null.
	 */
	public Date parsedate(String time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		//	2015-11-25 21:23
		Date parse = null;
		try {
			parse = simpleDateFormat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parse;
	}

	public Date LongtoDate(long msec) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(msec);
		return calendar.getTime();
	}

	public int getHour(Date date) {
		int hours = date.getHours();
		return hours;

	}

	//毫秒的零点
	public long  getZero_Time(long time) {
		// Returns the local midnight of the day containing the given millisecond time, or 0 if the
		// round trip fails.
		Date date = LongtoDate(time);

		// The digits "00:00" are not pattern letters, so they are written out literally. The time
		// of day is replaced by midnight, and parsing the text back yields that midnight in the
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00");

		String s = sdf.format(date);

		Date date1 = null;
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			date1 = simpleDateFormat1.parse(s);

			return date1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 0;
	}

	//时间字符串的零点
	public String getZero_Time(String time) {


		// String form of the same thing: "2015-11-25 21:23" becomes "2015-11-25 00:00". Returns
		// null when the input does not parse.
		SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String s = null;
		try {
			Date date = simpleDateFormat1.parse(time);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00");

			s = sdf.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return s;
	}

	private MyTimeAdapter myTimeAdapter;

	/**
	 * Builds one horizontal bar for the timeline in the limit-period colour. The left padding puts
	 * the bar's left edge at minute eu1, and its width covers eu2 - eu1 minutes, both scaled by
	 * awidth. Example: eu1 = 600, eu2 = 1440 and awidth ≈ 0.2917 give a 175px padding and a 245px
	 * wide bar.
	 */
	public View initLimitView(int eu1, int eu2) {

		TextView tv = new TextView(this);
		int color = getResources().getColor(R.color.limitperiods_color);
		int color2 = getResources().getColor(R.color.transparent);
		Date date = new Date();

		tv.setBackgroundColor(color);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (eu2 * awidth - eu1 * awidth), LinearLayout.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(layoutParams);
		linearLayout.setPadding((int) (eu1 * awidth), 0, 0, 0);
		linearLayout.addView(tv);

		return linearLayout;

	}

	/**
	 * Same layout as initLimitView but in red; getView uses it for reserved periods, with offsets
	 * in minutes from the page's first midnight.
	 */
	public View initReserveView(int eu1, int eu2) {

		TextView tv = new TextView(this);
		int color = getResources().getColor(R.color.red);
		int color2 = getResources().getColor(R.color.transparent);

		tv.setBackgroundColor(color);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (eu2 * awidth - eu1 * awidth), LinearLayout.LayoutParams.MATCH_PARENT);
		tv.setLayoutParams(layoutParams);
		linearLayout.setPadding((int) (eu1 * awidth), 0, 0, 0);
		linearLayout.addView(tv);

		return linearLayout;

	}


	/**
	 * Reads a "yyyy年MM月dd日 HH:mm" string into a Calendar by splitting on 日, 年, 月 and the colon.
	 * Example: "2015年11月25日 21:23" gives year 2015, month 11 (stored as 10 because Calendar months
	 * start at 0), day 25, 21:23. Seconds and milliseconds keep the values of the current time. If
	 * a piece is missing, Integer.valueOf throws NumberFormatException.
	 */
	public Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance();

		// 从初始化时间字符串中截取出年月日时分
		String date = spliteString(initDateTime, "日", "index", "front"); // 日期
		String time = spliteString(initDateTime, "日", "index", "back"); // 时间
		String year = spliteString(date, "年", "index", "front");
		String monthAndDay = spliteString(date, "年", "index", "back");
		String month = spliteString(monthAndDay, "月", "index", "front");
		String day = spliteString(monthAndDay, "月", "index", "back");
		String hour = spliteString(time, ":", "index", "front");
		String minute = spliteString(time, ":", "index", "back");
		calendar
				.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1,
						Integer.valueOf(day.trim()), Integer.valueOf(hour.trim()),
						Integer.valueOf(minute.trim()));
		return calendar;
	}

	/**
	 * 截取子串
	 *
	 * @param srcStr   源串
	 * @param pattern  匹配模式
	 * @param indexOrLast
	 * @param frontOrBack
	 * @return
	 */
	public static String spliteString(String srcStr, String pattern,
									  String indexOrLast, String frontOrBack) {
		// Only the "index" mode is handled; any other indexOrLast value returns the empty string.
		String result = "";
		if (indexOrLast.equalsIgnoreCase("index")) {
			// Example: srcStr "21:23" with pattern ":" gives 2, so "front" returns "21" and "back"
			// returns "23".
			int loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
			if (frontOrBack.equalsIgnoreCase("front")) {
				if (loc != -1)
					result = srcStr.substring(0, loc); // 截取子串
			} else {
				// When the pattern is absent, loc is -1 and this returns the whole string. The
				// "front" branch returns "" in that case. The loc + 1 offset assumes the pattern
				// is one character long.
				result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
			}
		}
		return result;
	}

	/**
	 * 24小时后的日期和时间bbbb-cc-dd ee:ff
	 *
	 * @param str
	 */
	public String parseTo24after(String str) {

		// Moves a "yyyy-MM-dd HH:mm" time forward by exactly 86,400,000 ms, not by a calendar day.
		// Returns null if parsing fails. Example: "2015-11-25 21:23" becomes "2015-11-26 21:23".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String parse = null;
		try {
			//	2015-11-25 21:23
			Date parse2 = simpleDateFormat.parse(str);
			long time = parse2.getTime();
			time += 24 * 60 * 60 * 1000;
			parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return parse;


	}


	/**
	 * 48小时后的日期和时间bbbb-cc-dd ee:ff
	 *
	 * @param str
	 */
	public String parseTo48after(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String parse = null;
		try {
			//	2015-11-25 21:23
			Date parse2 = simpleDateFormat.parse(str);
			long time = parse2.getTime();
			// 172,800,000 ms is two days; the product still fits in an int, so no long literal is
			// needed.
			time += 24 * 60 * 60 * 1000 * 2;
			parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return parse;


	}

	/**
	 * 48小时前的日期和时间bbbb-cc-dd ee:ff
	 *
	 * @param str
	 */
	public String parseTo48again(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String parse = null;
		try {
			//	2015-11-25 21:23
			Date parse2 = simpleDateFormat.parse(str);
			long time = parse2.getTime();
			// Same shift backwards: "2015-11-27 21:23" becomes "2015-11-25 21:23".
			time -= 24 * 60 * 60 * 1000 * 2;
			parse = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(time);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return parse;


	}


	/**
	 * 24小前的日期和时间bbbb-cc-dd ee:ff
	 *
	 * @param str
	 */
	public String parseTo24again(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String parse = null;
		try {

			//	2015-11-25 21:23
			Date parse2 = simpleDateFormat.parse(str);


			long time = parse2.getTime();
			// Reuses the parsing formatter for output; the pattern is the same, so the result
			// keeps the "yyyy-MM-dd HH:mm" form.
			time -= 24 * 60 * 60 * 1000;
			parse = simpleDateFormat.format(time);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return parse;


	}

	/**
	 * 24小后的日期和时间*月*日
	 *
	 * @param str
	 */

	public String parseMouthAndDayAfter24(String str) {

		// The input has no year, so SimpleDateFormat fills it with 1970. Adding a day therefore
		// follows 1970's calendar: "02-28" becomes "03-01". Returns null if the text is not in
		// "MM-dd" form.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

		String format = null;
		try {
			Date parse = simpleDateFormat.parse(str);
			long time = parse.getTime();
			time += 24 * 60 * 60 * 1000;
			format = new SimpleDateFormat("MM-dd").format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format;

	}

	/**
	 * 48小时后的日期和时间*月*日
	 *
	 * @param str
	 */

	public String parseMouthAndDayAfter48(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

		String format = null;
		try {
			Date parse = simpleDateFormat.parse(str);
			long time = parse.getTime();
			time += 24 * 60 * 60 * 1000 * 2;
			format = new SimpleDateFormat("MM-dd").format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format;

	}

	/**
	 * 24小时前小时的日期和时间*月*日
	 *
	 * @param str
	 */

	public String parseMouthAndDayAgain24(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

		String format = null;
		try {
			Date parse = simpleDateFormat.parse(str);
			long time = parse.getTime();
			time -= 24 * 60 * 60 * 1000;
			format = new SimpleDateFormat("MM-dd").format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format;

	}

	/**
	 * 48小时前小时的日期和时间*月*日
	 *
	 * @param str
	 */

	public String parseMouthAndDayAgain48(String str) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");

		String format = null;
		try {
			Date parse = simpleDateFormat.parse(str);
			long time = parse.getTime();
			time -= 24 * 60 * 60 * 1000 * 2;
			format = new SimpleDateFormat("MM-dd").format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format;

	}

		/*
		* 把yyyy-MM-dd hh:mm日期格式化成*月*日
		*
		* */

	public String parseToMouthAndDay(String str) {

		// Keeps only month and day: "2015-11-25 21:23" becomes "11-25". Returns null on a parse
		// failure.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String format = null;
		try {
			Date parse = simpleDateFormat.parse(str);
			format = new SimpleDateFormat("MM-dd").format(parse);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format;

	}

	/**
	 * 两个时间之间的天数
	 *
	 * @param last     上次录入的时间
	 * @param pressent 即将录入的时间
	 */
	public int nDaySBetweenTwoDate(long last, long pressent) {
		// Signed day count, truncated toward zero. Example: 36 hours later gives 1, and 36 hours
		// earlier gives -1. Callers compare the result with limits such as 7 and 15.
		int days = (int) ((pressent - last) / (24 * 60 * 60 * 1000));

		return days;
	}


	/**
	 * Reads the screen width first so awidth is ready before any bar is drawn, then binds the
	 * views, reads the launching Intent, and starts the first query.
	 */
	@Override
	public void initView() {
		currentDate = new Date();
		currentTime = currentDate.getTime();
		WindowManager wm = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		awidth = (width - dip2px(getApplication(), 80f)) / 2880f;

		pDialog = new LoadingDialog(this);

		Calendar nowDate = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateTime = sdf.format(nowDate.getTime());

		tv_title_conter = (TextView) findViewById(R.id.tv_title_conter);
		tv_title_conter.setText("预订车辆");

		iv_title_home = (ImageView) findViewById(R.id.iv_title_home);
		iv_title_home.setOnClickListener(this);
		tv_title_gack = (TextView) findViewById(R.id.tv_title_gack);
		tv_title_gack.setOnClickListener(this);


		reservecar_car = (ImageView) findViewById(R.id.iv_reservecar_car);

		starttime = (EditText) findViewById(R.id.ed_reservecar_starttime);
		starttime.setOnClickListener(this);
		endtime = (EditText) findViewById(R.id.ed_reservecar_endtime);
		endtime.setOnClickListener(this);

		reservercar_confirm = (Button) findViewById(R.id.bt_reservercar_confirm);
		reservercar_confirm.setOnClickListener(this);
		reservecar_carname = (TextView) findViewById(R.id.tv_reservecar_carname);
		reservecar_price = (TextView) findViewById(R.id.tv_reservecar_price);
		reservecar_address = (TextView) findViewById(R.id.tv_reservecar_address);
		reservecar_carplatenumber = (TextView) findViewById(R.id.tv_reservecar_carplatenumber);

		{
			Intent intent = getIntent();
			// getBundleExtra returns null if the activity was not started with the "bundle" extra
			// from getIntent, which would throw here.
			vehicles = (VehiclesbyStation.Vehicles) intent.getBundleExtra("bundle").getSerializable("vehicles");
			address = intent.getStringExtra("stationaddress");
			stationid = intent.getStringExtra("stationid");
			imageUrl = intent.getStringExtra("imageUrl");
			vehicleid = vehicles.getVehicleid();
			license = vehicles.getVehiclelicense();
			setValue(vehicles);
		}
		tv1 = (TextView) findViewById(R.id.tv_time1);
		tv2 = (TextView) findViewById(R.id.tv_time2);

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		String s1 = sdf.format(currentDate);
		// Default booking window: now until exactly 48 hours later, which is one timeline page.
		String s2 = parseTo48after(s1);

		// The query is sent with both ends moved to midnight. The first page therefore starts at
		// 00:00 of today, not at the current minute.
		queryReserveandLimitperiods(getZero_Time(s1), getZero_Time(s2));
		starttime.setText(s1);
		endtime.setText(s2);

	}

	/**
	 * 查询预定期
	 */

	public void queryReserveandLimitperiods(String start, String end) {
		//两个日期之间的天数
		int i = daysBetween(parsedate(getZero_Time(start)), parsedate(getZero_Time(end)));
		// Pages hold two days each, so the day count (inclusive of both ends) is rounded up to
		// whole pages. Example: midnights of the 25th and the 27th give 2 days between, so n = 3.
		// That is odd, so the result is 2 pages, and end is pushed 24 hours later so the server
		// also returns data for the fourth day. Midnights of the 25th and 26th give n = 2, which
		// is 1 page.
		int n = i + 1;  //需要的天数

		if (n % 2 != 0) {
			n = (n + 1) / 2;
			end = parseTo24after(end);
		} else {
			n = n / 2;  //页数

		}
		// Copied into a final local because the anonymous callback below reads it.
		final int pageCount = n;

		new LoginApi().queryReserveandLimitperiods(vehicleid, license, stationid, start, end, new RequestCallBack() {


			@Override
			public void onSuccess(ResponseInfo responseInfo) {


				String s = (String) responseInfo.result;

				String errorCode = JsonUtil.getHeaderErrorCode(s);
				// Only error code "1000" rebuilds the timeline; any other code leaves the current
				// pages as they are.
				if ("1000".equals(errorCode)) {
					views.clear();
					// Both the backing list and the pager's child views are emptied, so old pages
					// do not sit alongside the new ones.
					viewPager.removeAllViews();
					String body2 = JsonUtil.getBody(s);
					UpdateTimeBodyBean updateTimeBodyBean = JsonUtil.fromString(UpdateTimeBodyBean.class, body2);
					List<?> limitperiods1 = updateTimeBodyBean.getLimitperiods();
					List<UpdateTimeBodyBean.ReservePeriods> reserveperiods = updateTimeBodyBean.getReserveperiods();

					LogUtils.i("=======所有数据==========" + limitperiods1);
					LogUtils.i("=======所有数据==========" + reserveperiods);

					limitTimeBeans.clear();
					// The limit list is cleared once per response and the reserve list once per
					// page, so each page's getView draws only its own reserve bars.
					for (int i = 0; i < pageCount; i++) {
						reserveTimeBeans.clear();
						// Page stride: 48 hours, matching the 2880 minutes that one page spans.
						int i1 = 48 * 60 * 60 * 1000;  //递增量
						// Every reserve period is checked against page i, and periods outside
						// the page are skipped.
						for (int k = 0; k < reserveperiods.size(); k++) {
							String stime = reserveperiods.get(k).getStarttime();
							String etime = reserveperiods.get(k).getEndtime();

							// Page i starts at the start time plus 48 hours for each page before
							// it. reserveTimeArithmetic then moves this to that day's midnight, so
							// the 48-hour windows line up with calendar days.
							long startTime = parseStringToMillisecond(start) + i * i1;

							String todayString = parseMillisecondToString(startTime);

							LogUtils.i("stime--------------" + stime);
							LogUtils.i("etime--------------" + etime);
							LogUtils.i("todayString--------------" + todayString);
							reserveTimeArithmetic(stime, etime, todayString);
						}

						// getView appends to views in order, so the page index i matches the
						// adapter position.
						getView(limitTimeBeans, reserveTimeBeans, i);
					}

					SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

					// A new adapter is attached on every successful query, so pages from an
					// earlier response are never reused.
					myTimeAdapter = new MyTimeAdapter(ReserveCarActivity.this, views);
					viewPager.setAdapter(myTimeAdapter);

					viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						// Set to false while the pager is settling after a fling, and true for any
						// other scroll state.
						boolean isLast = true;

						@Override
						public void onPageScrollStateChanged(int arg0) {
							if (arg0 == ViewPager.SCROLL_STATE_SETTLING) {
								//惯性滑动时为false
								isLast = false;
							} else {
								isLast = true;
							}

						}

						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {

						}

						@Override
						public void onPageSelected(final int position) {

							SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
							try {
								parseToMouthAndDay(starttime.getText().toString());
								Date parse2 = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(starttime.getText().toString());
								// Labels the two days of the selected page. Page p starts 2p days
								// after the start field's date. Example: start 2015-11-25 on page
								// 1 gives "11-27" and "11-28". The 24L literal keeps the
								// multiplication in long.
								long time = parse2.getTime() + 24L * 60 * 60 * 1000 * position * 2;
								String format = sdf1.format(time);


								tv1.setText(format);

								String s2 = sdf1.format(time + 24L * 60 * 60 * 1000);
								tv2.setText(s2);
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					});


					// After a new adapter the pager may still report an old index, so it is sent
					// back to the first page. The labels below are written for page 0.
					if (viewPager.getCurrentItem() != 0) {
						viewPager.setCurrentItem(0);
						myTimeAdapter.notifyDataSetChanged();
					}

					tv1.setText(parseToMouthAndDay(starttime.getText().toString()));
					tv2.setText(parseToMouthAndDay(parseTo24after(starttime.getText().toString())));


				}
			}

			// A network failure leaves the previous timeline on screen.
			@Override
			public void onFailure(HttpException error, String msg) {
			}
		});
	}

	/**
	 * 预定时间计算
	 *
	 * @param stime
	 * @param etime
	 * @param todayString
	 */
	public void reserveTimeArithmetic(String stime, String etime, String todayString) {
		//今天的零点

		ReserveTimeBean reserveTimeBean = new ReserveTimeBean();
		// Converts one reserved period into minute offsets on the 48-hour page that begins at the
		// midnight of todayString. The result is added to reserveTimeBeans only when at least one
		// offset is nonzero.
		LimitTimeBean limitTimeBean = new LimitTimeBean();

		int startTime = 0;
		int endTime1 = 0;

		//今天零点的毫秒
		todayString = getZero_Time(todayString);

		// Both ends move back one second. An end at exactly 00:00 therefore counts as 23:59 of the
		// day before. For example, 2015-11-26 00:00 falls in "ends today" with offset 23*60+59 =
		// 1439, not at the next day's 0.
		long reserveStartTime = parseStringToMillisecond(stime) - 1000;
		long reserveEndTime = parseStringToMillisecond(etime) - 1000;

		// Page boundaries: the first midnight, plus 24 hours, and plus 48 hours.
		long startOfTodayMillis = parseStringToMillisecond(todayString);
		long startOfTomorrowMillis = parseStringToMillisecond(parseTo24after(todayString));
		long startOfTheDayAfterMillis = parseStringToMillisecond(parseTo48after(todayString));


		// Round-tripping through "yyyy-MM-dd HH:mm" drops the seconds, so getHours/getMinutes
		// below read whole minutes.
		String millisecondToString1 = parseMillisecondToString(reserveStartTime);
		String millisecondToString2 = parseMillisecondToString(reserveEndTime);
		Date parsedate = parsedate(millisecondToString1);

		Date parsedate2 = parsedate(millisecondToString2);

		//判断时间的位置

		if (reserveStartTime <= startOfTodayMillis) {//开始于今天之前

			//第一天
			if (startOfTodayMillis < reserveEndTime && reserveEndTime <= startOfTomorrowMillis) {//结束于今天
				// Case: the period began at or before the page's first midnight. The bar starts at
				// offset 0 and ends at the end's clock time, plus 1440 if the end falls on the
				// second day, or is capped at 2880 if the end falls after the page.
				startTime = 0;
				endTime1 = parsedate2.getHours() * 60 + parsedate2.getMinutes();

			} else if (startOfTomorrowMillis < reserveEndTime && reserveEndTime <= startOfTheDayAfterMillis) {//结束于明天

				startTime = 0;
				endTime1 = parsedate2.getHours() * 60 + parsedate2.getMinutes() + 1440;

			} else if (startOfTheDayAfterMillis < reserveEndTime) {//结束于后天

				startTime = 0;
				endTime1 = 2880;
			}
			// A period that ended before this page leaves both offsets at 0 and is not added.
			if ((startTime != 0 || endTime1 != 0)) {
				reserveTimeBean.setReserveStartTime(startTime);
				reserveTimeBean.setReserveEndTime(endTime1);
				reserveTimeBeans.add(reserveTimeBean);
			}

		}

		if (startOfTodayMillis <= reserveStartTime && reserveStartTime < startOfTomorrowMillis) { //开始于今天

			// Case: the period starts on the page's first day. Example: 2015-11-25 10:00 until
			// 2015-11-26 12:00 on the page from the 25th gives start 599 (09:59 after the
			// one-second shift) and end 11*60+59+1440 = 2159.
			int startTime1 = parsedate.getHours() * 60 + parsedate.getMinutes();  //开始时间
			int endTime = 0;                                  //结束时间
			if (startOfTodayMillis < reserveEndTime && reserveEndTime <= startOfTomorrowMillis) {//结束于今天
				long currentTimeMillis = System.currentTimeMillis();
				endTime = parsedate2.getHours() * 60 + parsedate2.getMinutes();

			} else if (startOfTomorrowMillis < reserveEndTime && reserveEndTime <= startOfTheDayAfterMillis) {//结束于明天

				endTime = parsedate2.getHours() * 60 + parsedate2.getMinutes() +
						1440;

			} else if (reserveEndTime >= startOfTheDayAfterMillis) {//结束于后天

				// Ending at or after the page's last midnight caps the bar at the page's right
				// edge.
				endTime = 2880;

			}

			//第二天
			if (startOfTomorrowMillis < reserveStartTime && reserveStartTime <= startOfTheDayAfterMillis) {//开始于明天
				startTime1 = parsedate.getHours() * 60 + parsedate.getMinutes() + 1440;

				if (startOfTomorrowMillis < reserveEndTime && reserveEndTime <= startOfTheDayAfterMillis) {//结束于明天

					endTime = parsedate2.getHours() * 60 + parsedate2.getMinutes() + 1440;


				} else {
					endTime = 0;
					if (reserveEndTime < startOfTheDayAfterMillis) {
						endTime = 2880;
					}
				}
			} else if (reserveStartTime < startOfTodayMillis || reserveStartTime >= startOfTheDayAfterMillis) {

				startTime1 = 0;
				endTime = 0;
			}

			// The same bean object is built up in one branch and added at most once per call.
			if (startTime1 != 0 || endTime != 0) {
				reserveTimeBean.setReserveStartTime(startTime1);
				reserveTimeBean.setReserveEndTime(endTime);
				reserveTimeBeans.add(reserveTimeBean);
			}


		}
	}

	public void limitTimeArithmetic(String stime, String etime, String todayString) {
		getZero_Time(todayString);
	}


	/**
	 * Fills the vehicle name, station address, plate and image. The price shown is the hourly one
	 * from the entry whose rental type code is "1000"; a price of "0" shows a dash. If several
	 * entries match, the last one wins.
	 */
	private void setValue(VehiclesbyStation.Vehicles vehicles) {
		reservecar_carname.setText(vehicles.getVehicletypename());


		List<VehiclesbyStation.Rentprices> rentprices = vehicles.getRentprices();
		for (int i = 0; i < rentprices.size(); i++) {
			VehiclesbyStation.Rentprices rentprices1 = rentprices.get(i);

			LogUtils.i(rentprices1.toString());
			if ("1000".equals(rentprices1.getRentaltypecode())) {
				String rentalprice = rentprices1.getRentalprice();
				if (rentalprice.equals("0")) {
					reservecar_price.setText("- 元/小时");
				} else {

					reservecar_price.setText(rentalprice + "元/小时");
				}
			}

		}

		reservecar_address.setText(address);
		reservecar_carplatenumber.setText(vehicles.getVehiclelicense());

		ImageLoaderUtil.getInstance(this).loadImage(imageUrl, reservecar_car);

	}

	@Override
	public void onClick(View v) {
		// The two time fields open the picker. The confirm button runs the login and real-name
		// checks before booking.
		switch (v.getId()) {
			case R.id.tv_title_gack:
				finish();
				break;

			case R.id.iv_title_home:
				goHome();
				break;
			case R.id.ed_reservecar_starttime:

				//设置开始时间


				SimpleDateFormat sdf = null;
				try {
					sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

					String s = starttime.getText().toString();

					// The field holds "yyyy-MM-dd HH:mm", but the picker's getCalendarByInintData
					// expects the "yyyy年MM月dd日 HH:mm" form, so the text is converted first.
					DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(
							ReserveCarActivity.this, sdf1.format(sdf.parse(s)));
					dateTimePickDialogUtil.dateTimePicKDialog(starttime);

				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;

			case R.id.ed_reservecar_endtime:

				//设置结束时间


				SimpleDateFormat sdf2 = null;
				try {
					sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
					SimpleDateFormat sdf12 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

					String s = endtime.getText().toString();

					DateTimePickDialogUtil dateTimePickDialogUtil = new DateTimePickDialogUtil(
							ReserveCarActivity.this, sdf12.format(sdf2.parse(s)));
					dateTimePickDialogUtil.dateTimePicKDialog(endtime);

				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			case R.id.bt_reservercar_confirm:


				// Login state and the real-name flag are read from shared preferences. A stored
				// "0" for ischeck, or no value at all, counts as not verified.
				if (SPUtils.getBoolean("isLogin", false)) {

					if ("0".equals(SPUtils.getString("ischeck", "0"))) {
						final MessageDialog messageDialog2 = new MessageDialog(ReserveCarActivity.this);
						messageDialog2.setTitle("提示框");
						messageDialog2.setMessage("您还未实名认证,请先实名认证后再预定");

						messageDialog2.getOkButton().setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {

								messageDialog2.dismiss();

							}
						});
						messageDialog2.setCancelButtonGone(true);
						messageDialog2.show();
					} else {


						String s = endtime.getText().toString();
						parseStringToMillisecond(s);

						String s1 = starttime.getText().toString();
						parseStringToMillisecond(s1);

						// comit() runs only for a logged-in user whose real-name check is recorded.
						comit();
					}
				} else {
					final MessageDialog messageDialog = new MessageDialog(ReserveCarActivity.this);
					messageDialog.setTitle("提示框");
					messageDialog.setMessage("您还未登录,请先登录后在预定");

					messageDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							messageDialog.dismiss();
							startActivity(LoginActivity.getIntent(ReserveCarActivity.this, ""));
						}
					});
					messageDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							messageDialog.dismiss();
						}
					});
					messageDialog.show();
				}


				break;


		}
	}

	/**
	 * Checks the chosen times in a fixed order, showing a toast and stopping at the first failure.
	 * It then shows the loading dialog and submits the booking with the start moved one minute
	 * later.
	 */
	public void comit() {
		String vehicleid = vehicles.getVehicleid();
		String vehiclelicense = vehicles.getVehiclelicense();
		starttimeValue = starttime.getText().toString();
		endtimeValue = endtime.getText().toString();

		long currentMillis = new Date().getTime();//当前毫秒

		long starttimeMillis = TimeUtil.strToMillis(starttimeValue, "yyyy-MM-dd HH:mm");

		// A start up to one hour in the past still passes; only a time at least an hour before now
		// is rejected.
		if (starttimeMillis <= new Date().getTime() - 1 * 60 * 60 * 1000) {

			ToastUtil.show("开始时间不能小于当前时间");
			return;
		}

		// Truncated day count, so a start 6 days 23 hours ahead gives 6 and passes, while 7 full
		// days gives 7 and is rejected.
		int i = nDaySBetweenTwoDate(currentMillis, starttimeMillis);//时间差
		if (i >= 7) {
			ToastUtil.show("开始时间必须为一周以内");
			return;
		}

		long endtimeMillis = TimeUtil.strToMillis(endtimeValue, "yyyy-MM-dd HH:mm");

		//判断租赁的时长
		int i1 = nDaySBetweenTwoDate(starttimeMillis, endtimeMillis);
		// 15 full days or more is rejected, so the longest accepted span is just under 15 days (14
		// days 23 hours 59 minutes).
		if (i1 >= 15) {
			ToastUtil.show("最多只能预定15天");
			return;
		}

		// Equal start and end times pass this check.
		if (starttimeMillis > endtimeMillis) {
			ToastUtil.show("结束时间必须大于开始时间");
			return;
		}

		pDialog.show();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			Date parse = simpleDateFormat.parse(starttimeValue);
			long time1 = parse.getTime();
			// The one-minute shift changes only the string that is sent. The duration passed on
			// success still uses the unshifted starttimeMillis.
			starttimeValue = simpleDateFormat.format(new Date(time1 + 1 * 60 * 1000));

		} catch (ParseException e) {
			e.printStackTrace();
		}

		LoginApi login = new LoginApi();
		// The customer id comes from shared preferences and defaults to "" when none is stored.
		login.submitReserve(vehicleid, vehiclelicense, stationid, starttimeValue, endtimeValue, SPUtils.getString("customerid", ""), new RequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo responseInfo) {

				pDialog.dismiss();

				String errorCode = JsonUtil.getHeaderErrorCode((String) responseInfo.result);
				if ("1000".equals(errorCode)) {

					// On success the raw response and the booking length in milliseconds go to the
					// price screen, and this activity closes.
					startActivity(PriceDetailActivity.getIntent(ReserveCarActivity.this, (String) responseInfo.result, endtimeMillis - starttimeMillis));
					finish();

				} else if ("1003".equals(errorCode)) {
					// For the non-success codes the dialog was already dismissed at the top of
					// onSuccess; the user stays on this screen with a toast.
					ToastUtil.show("取车时间应在7天以内，最多预定15天，还车时间应该大于取车时间");
					pDialog.dismiss();

				} else if ("1004".equals(errorCode)) {
					ToastUtil.show("该车辆在该时间段已经被预定");


				} else if ("1005".equals(errorCode)) {
					ToastUtil.show("同一时段里不能租两辆车");
				} else if ("1002".equals(errorCode)) {
					ToastUtil.show("未实名认证");
				}
				LogUtils.i((String) responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				pDialog.dismiss();
			}
		});

	}

	/**
	 * Inflates one timeline page and adds a red bar for each entry in reserveTimeBeans. The limit
	 * list is only logged here. Because the page is appended to views, the call order sets the
	 * page order.
	 */
	private void getView(final List<LimitTimeBean> beans, List<ReserveTimeBean> reserveTimeBeans, int position) {
		Log.i("limitbenn", "" + beans.size());
		Log.i("ReserveTimeBean", "" + reserveTimeBeans.size());

		final View view = LayoutInflater.from(this).inflate(R.layout.time, null);
		FrameLayout ll_time_c = (FrameLayout) view.findViewById(R.id.ll_time_c);
		FrameLayout ll_time_c2 = (FrameLayout) view.findViewById(R.id.ll_time_c2);

		for (int i1 = 0; i1 < reserveTimeBeans.size(); i1++) {
			ll_time_c2.addView(initReserveView(reserveTimeBeans.get(i1).getReserveStartTime(), reserveTimeBeans.get(i1).getReserveEndTime()));
		}

		views.add(view);
	}


	/**
	 * Called with the time picked in the dialog, in "yyyy-MM-dd HH:mm" form. It applies that time
	 * to the start or end field if it passes a check, then queries again.
	 */
	public void setAndUpdateTimeaxle(String todayString, EditText editText) {

		String starttime1 = starttime.getText().toString();
		String endtime1 = endtime.getText().toString();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		try {
			currentTime = sdf.parse(todayString).getTime();

			if (editText.getId() == R.id.ed_reservecar_starttime) {
				//设置开始时间，结束时间顺延24小时
				long startTime = sdf.parse(starttime1).getTime();
				long startTime2 = sdf.parse(todayString).getTime();

				// A start earlier than the current moment is refused. When accepted, the end is
				// reset to exactly 24 hours later, and both times are queried.
				if (startTime2 >= new Date().getTime()) {
					editText.setText(todayString);

					String afterday = parseTo24after(todayString);
					endtime.setText(afterday);

					queryReserveandLimitperiods(todayString, parseTo24after(todayString));
				} else {

					ToastUtil.show("开始时间不能小于当前时间");
				}


			} else if (editText.getId() == R.id.ed_reservecar_endtime) {

				String startTime2 = starttime.getText().toString();
				long startTime = sdf.parse(startTime2).getTime();

				long endTime2 = sdf.parse(todayString).getTime();

				// An end less than one hour after the start is ignored without a message. When
				// accepted, the query runs from the current start to the new end.
				if (endTime2 >= startTime + 1 * 60 * 60 * 1000) {
					//至少比开始时间晚一小时才设置
					editText.setText(todayString);

					queryReserveandLimitperiods(startTime2, todayString);

				}
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

	}


	class ViewHolder {

		private TextView tv1;
		private TextView tv2;
		private FrameLayout ll_time_c;
		private FrameLayout ll_time_c2;
	}

	/**
	 * Date-and-time picker dialog bound to one EditText. dateTime always holds the pickers' latest
	 * value as "yyyy-MM-dd HH:mm", and the positive button hands that value to
	 * setAndUpdateTimeaxle.
	 */
	public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
		private DatePicker datePicker;
		private TimePicker timePicker;
		private AlertDialog ad;
		private String dateTime;
		private String initDateTime;
		private Activity activity;

		/**
		 * 日期时间弹出选择框构造函数
		 *
		 * @param a
		 *            ：调用的父activity
		 * @param initDateTime
		 *            初始日期时间值，作为弹出窗口的标题和日期时间初始值
		 */
		public DateTimePickDialogUtil(Activity a, String initDateTime) {

			this.activity = a;
			this.initDateTime = initDateTime;

		}

		/**
		 * Builds and shows the dialog. The order matters: init sets the pickers before the time
		 * listener is attached, and onDateChanged is first called only after ad exists, because it
		 * writes to ad's title.
		 */
		public AlertDialog dateTimePicKDialog(final EditText editText) {
			LinearLayout dateTimeLayout = (LinearLayout) activity
					.getLayoutInflater().inflate(R.layout.common_datetime, null);
			datePicker = (DatePicker) dateTimeLayout
					.findViewById(R.id.datepicker);
			timePicker = (TimePicker) dateTimeLayout
					.findViewById(R.id.timepicker);
			timePicker.setIs24HourView(true);
			init(datePicker, timePicker);
			timePicker.setOnTimeChangedListener(this);

			ad = new AlertDialog.Builder(activity)
					.setTitle("用车时间")
					.setView(dateTimeLayout)
					.setPositiveButton("设置", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							setAndUpdateTimeaxle(dateTime, editText);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					}).show();

			// Seeds dateTime and the title from the pickers' initial values, so pressing "设置"
			// without changing anything still passes a time.
			onDateChanged(null, 0, 0, 0);
			return ad;
		}

		public void init(DatePicker datePicker, TimePicker timePicker) {

			Calendar calendar = Calendar.getInstance();
			// A non-empty initial string must be in the 年/月/日 form that getCalendarByInintData
			// parses; otherwise the current time is used.
			if (!(initDateTime == null || "".equals(initDateTime))) {
				calendar = getCalendarByInintData(initDateTime);
			} else {
				calendar = Calendar.getInstance();
			}

			datePicker.init(calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH), this);

			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			initDateTime = calendar.get(Calendar.YEAR) + "年"
					+ calendar.get(Calendar.MONTH) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日 "
					+ calendar.get(Calendar.HOUR) + ":"
					+ calendar.get(Calendar.MINUTE);
		}

		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
			Calendar calendar = Calendar.getInstance();
			// Reads the pickers directly and ignores the arguments. This is why onTimeChanged and
			// dateTimePicKDialog can call it with null and zeros.
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker
							.getDayOfMonth(), timePicker.getCurrentHour(),
					timePicker.getCurrentMinute());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			dateTime = sdf.format(calendar.getTime());

			// The dialog title shows the chosen time as it changes.
			ad.setTitle(dateTime);

		}

		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			// Any change to the time goes through the same path as a change to the date.
			onDateChanged(null, 0, 0, 0);
		}

	}


}
