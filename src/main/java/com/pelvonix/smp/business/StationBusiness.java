/*
 * Station data access: refreshes station info from the server, loads stations from the local
 * database, and asks how many vehicles a station can use. A refresh sends the time stored under
 * station_uptatetime, which UpdateStationCallback rewrites on success, so each request carries the
 * time of the last successful update. The three getStationCanuseNum overloads all end in the one
 * taking a request body.
 */
package com.pelvonix.smp.business;

import android.content.Context;

import com.pelvonix.smp.cache.databases.helper.DbHelperImpl;
import com.pelvonix.smp.listener.station.StationCanuseNumListener;
import com.pelvonix.smp.listener.station.UpdateStationListener;
import com.pelvonix.smp.mode.station.StationInfo;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.net.request.requestbody.station.ReqBodyStationCanuseNum;
import com.pelvonix.smp.util.PrefsUtil;

import java.sql.SQLException;
import java.util.List;

public class StationBusiness extends SessionState {
	/**
	 * The simple name of the runtime class; UpdateStationCallback uses it as the log tag for
	 * errors.
	 */
	protected final String tag = this.getClass().getSimpleName();

	/**
	 * 从服务器更新站点信息.
	 *
	 * @param cityCode 城市代码
	 * @param listener 监听者
	 */
	public void updateStationInfo2(String cityCode, long udt,
								   UpdateStationListener listener) {


		// Null until a refresh has succeeded, so the first request sends no previous time.
		String lectureTime = PrefsUtil.getString("station_uptatetime", (String) null);

		NetApi.getInstanse()
				.updateStationInfo(cityCode, udt, lectureTime)
				.enqueue(new UpdateStationCallback(this, listener));
	}

	public void updateStations(Context context) {

		// The context is used only to build the default listener; city "100000" and udt 0 are
		// fixed.
		updateStationInfo2("100000", 0L, new com.pelvonix.smp.listener.station.impl.DefaultUpdateStationListener(
				context));

	}

	/**
	 * 从数据库中加载站点总站点列表
	 *
	 * @return 站点列表
	 * @throws SQLException 数据库异常
	 */
	public List<StationInfo> loadStationsFromDb(Context context)
			throws SQLException {

		// A new helper is made on each call; the query returns every StationInfo row, and
		// SQLException propagates to the caller.
		DbHelperImpl helperImpl = new DbHelperImpl(
				context);

		List<StationInfo> ds = helperImpl.queryForAll(StationInfo.class);
		return ds;
	}

	/**
	 * 站点可使用车辆数
	 */
	public void getStationCanuseNum(String cityCode, long stationid,
									StationCanuseNumListener listener) {

		// Packs station id and city code into the request body, then uses the shared overload.
		ReqBodyStationCanuseNum reqBodyParam = new ReqBodyStationCanuseNum(
				stationid, cityCode);

		getStationCanuseNum(reqBodyParam, listener);
	}

	/**
	 * 站点可使用车辆数
	 */
	public void getStationCanuseNum(StationCanuseNumListener listener) {

		// Defaults to station id 0 and city code "100000", the same city code updateStations uses.
		ReqBodyStationCanuseNum reqBodyParam = new ReqBodyStationCanuseNum(
				0L, "100000");

		getStationCanuseNum(reqBodyParam, listener);

	}

	public void getStationCanuseNum(
			ReqBodyStationCanuseNum reqBodyParam,
			StationCanuseNumListener listener) {

		// The listener may be null; StationCanuseNumCallback checks it before calling.
		NetApi.getInstanse().getStationCanuserNum(reqBodyParam)
				.enqueue(new StationCanuseNumCallback(this, listener));

	}
}
