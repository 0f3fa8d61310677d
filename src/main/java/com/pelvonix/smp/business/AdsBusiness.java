/*
 * Asks the network API for ads of a given model on the inherited current vehicle, with the third
 * argument fixed at 0. The result goes to the caller's listener through AdsCallback.
 */
package com.pelvonix.smp.business;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.listener.AdsListener;
import com.pelvonix.smp.net.OfficialcarNetApi;
import com.pelvonix.smp.util.ToastUtil;

public class AdsBusiness extends GlobalData {

	public void loadAds(String model, AdsListener listener) {
		if (listener == null) {
			if (App.DEBUG) {
				ToastUtil.show("请先设置控制器");
			}
			return;
		}
		// If building or queuing the call throws, the error is only printed and logged, and the
		// listener is never called.
		try {
			OfficialcarNetApi.getInstance().getAds(currentVehicleId, model, 0)
					.enqueue(new AdsCallback(this, listener));

		} catch (Exception e) {
			e.printStackTrace();
			if (App.DEBUG) {
				Log.e("BaseDataBusiness", "getAds() return " + e.toString());
			}
		}
	}
}
