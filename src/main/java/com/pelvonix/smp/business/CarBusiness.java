/*
 * Runs vehicle operations against the inherited current vehicle and company. Each network method
 * enqueues an asynchronous call, and a matching callback class turns the response into a listener
 * call, so results reach callers through listeners instead of return values. A PollHandler repeats
 * the runtime-info request every five seconds between start and stop. Commands try the Bluetooth
 * service before the network, and VKeys come from a local cache before any network request.
 */
package com.pelvonix.smp.business;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.BluetoothRequest;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.lib.bluttoth.BluetoothData;
import com.pelvonix.smp.lib.bluttoth.BluetoothService;
import com.pelvonix.smp.lib.map.MapManager;
import com.pelvonix.smp.listener.bluetooth.BluetoothCallback;
import com.pelvonix.smp.listener.car.CarRunTimeListener;
import com.pelvonix.smp.listener.car.ControlCarListener;
import com.pelvonix.smp.listener.car.FetchCarListener;
import com.pelvonix.smp.listener.car.ReturnCarCallback;
import com.pelvonix.smp.listener.car.RunTimeCallback;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.net.OfficialcarNetApi;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.ConfirmDialog2;

public class CarBusiness extends GlobalData {
    /**
     * Reassigned on every controlCar call from MapManager for the given context, so it holds the
     * last service used.
     */
    BluetoothService bluetoothService;

    /**
     * Created lazily by startPolling and kept for the object's lifetime, so calling stopPolling
     * before any start does nothing.
     */
    Handler handler;

    public CarBusiness() {
    }

    public void fetchCar(int carId, FetchCarListener listener) {
        // Each request method opens with the same guard: a null listener stops it before any work,
        // and the toast appears only in debug builds.
        if (listener == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        try {
            OfficialcarNetApi.getInstance().getCar(currentVehicleId,
                                                   carId)
                             .enqueue(new FetchCarCallback(this, listener));
        } catch (Exception e) {
            if (App.DEBUG) {
                Log.e("CarBusiness", "getCar() return " + e.toString());
            }
            // Unlike the other request methods, a failure to queue the call here is reported to
            // the listener as code "-1".
            listener.onGetCarResult(new NetError("-1", "取车失败，请检查网络连接"));
        }
    }

    public void fetchVkey(final Context context, int carId, int type,
                          RunTimeCallback listener) {
        if (listener == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        // The cache key is "VKEY" plus the type; type 2, for example, reads "VKEY2". VkeyCallback
        // receives the same type as its last argument and writes under that key, so reads and
        // writes match. The carId is not part of the key.
        String vkeyCache = CacheManager2.getInstance(context).
                getString("VKEY" + type, "");
        // Any stored value other than the empty default counts as a hit. It is parsed with Gson
        // and handed to the listener before this method returns, with no network call and no
        // expiry check.
        if (!vkeyCache.equals("")) {
            Vkey vkey = new Gson().fromJson(vkeyCache, Vkey.class);
            if (App.DEBUG) {
                Log.e("CarBusiness", "已有Vkey直接使用");
            }
            listener.onVKeyResult(new NetError("200", "成功获取VKey"), vkey);
        } else {
            try {
                if (App.DEBUG) {
                    Log.e("CarBusiness", "调用getVKey()接口");
                }
                // On a miss, the callback also gets the context so it can write the fetched key
                // into the same cache.
                OfficialcarNetApi.getInstance().getVKey(currentVehicleId,
                                                        currentCompany.getCompanyId(),
                                                        carId)
                                 .enqueue(new VkeyCallback(this, listener, context, type));
            } catch (Exception e) {
                // Failures here are only logged, and the listener gets no callback.
                if (App.DEBUG) {
                    Log.e("CarBusiness", "getVKey() return " + e.toString());
                }
            }
        }
    }

    public void fetchCarRunTimeInfo(int carId, CarRunTimeListener listener) {
        if (listener == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        try {
            // This is also the request behind polling: PollHandler calls this method on every
            // cycle, with the carId and listener it captured when it was created.
            OfficialcarNetApi.getInstance()
                             .getCarRunTimeInfo(currentVehicleId,
                                                currentCompany.getCompanyId(),
                                                carId)
                             .enqueue(new CarRunTimeCallback(this, listener));
        } catch (Exception e) {
            if (App.DEBUG) {
                Log.e("CarBusiness",
                      "getCarRunTimeInfo() return " + e.toString());
            }
        }
    }

    public void startPolling(int carId, CarRunTimeListener listener) {
        // The handler, and with it the carId and listener, is built only on the first call. Later
        // calls with other arguments reuse the first ones.
        if (handler == null) {
            handler = new PollHandler(this, carId, listener);
        }

        // Message 1 starts the cycle: PollHandler fetches once right away and schedules the next
        // fetch.
        handler.sendEmptyMessage(1);
    }

    public void stopPolling() {
        if (handler != null) {
            // Message -1 makes PollHandler drop the pending message 1, which ends the cycle. A
            // request already in flight still reports to the listener.
            handler.sendEmptyMessage(-1);
        }
    }

    public void controlCar(Context context, BluetoothData data, String vKey,
                           int doorInfoId, ControlCmd command,
                           ControlCarListener listener) {
        if (listener == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        boolean useBluttoth;
        // The request carries the command, the VKey and the customer id read from preferences
        // under "customerid", which is empty if unset.
        BluetoothRequest request = new BluetoothRequest();
        request.command = command;
        request.vkey = vKey;
        request.smpId = PrefsUtil.getString("customerid", "");
        bluetoothService = MapManager.getBluetoothService(context);
        // The connection data is set on the service before sending, so it is in place when sendMsg
        // runs.
        bluetoothService.setmBluetoothData(data);
        if (App.DEBUG) {
            Log.d("CarControlBusiness",
                  "controlDoor() return " + System.nanoTime());
        }
        // Falls back to the network when the command could not be sent over Bluetooth
        useBluttoth = bluetoothService.sendMsg(request);
        // When Bluetooth accepts the message, no network call is made and this method never calls
        // the listener. Only the network path reaches ControlCarCallback, which also receives the
        // command.
        if (!useBluttoth) {
            try {
                OfficialcarNetApi.getInstance().carControl(currentVehicleId,
                                                           currentCompany.getCompanyId(),
                                                           doorInfoId,
                                                           command)
                                 .enqueue(new ControlCarCallback(this, command, listener));
            } catch (Exception e) {
                if (App.DEBUG) {
                    Log.e("CarBusiness", "carControl() return " + e.toString());
                }
            }
        }
    }

    public void returnCar2(ReturnCarCallback listener) {
        if (listener == null) {
            if (App.DEBUG) {
                ToastUtil.show("请先设置控制器");
            }
            return;
        }
        try {
            // Only the current vehicle and company ids are sent; no car id is involved.
            OfficialcarNetApi.getInstance().returnCar(currentVehicleId,
                                                      currentCompany.getCompanyId())
                             .enqueue(new ReturnCarRequestCallback(this, listener));
        } catch (Exception e) {
            if (App.DEBUG) {
                Log.e("CarBusiness", "returnCar() return " + e.toString());
            }
        }
    }

    public void setBluetoothStatusChange(Context context,
                                         BluetoothData carblue,
                                         BluetoothCallback listener) {
        if (listener == null) {
            // This toast shows in every build, not only in debug builds as in the other guards.
            ToastUtil.show("设置蓝牙状态改变控制器");
            return;
        }
        ConfirmDialog2 sure = new ConfirmDialog2(context);
        // The dialog's listener holds the context, the car data and the callback, so whatever
        // follows the confirmation happens there, not in this method.
        sure.setListener(new BluetoothPinDialogListener(this, context, carblue, listener));
        // The message shows the pin from the car's Bluetooth data, and the first argument is
        // passed as null.
        sure.show(null, "蓝牙pin码为" + carblue.getPin());
    }
}
