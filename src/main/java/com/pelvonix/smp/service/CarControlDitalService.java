/*
 * Runs a car-control screen. The first constructor binds views, shows the Bluetooth name and PIN
 * from the stored key JSON, and requests runtime info. Results from CarControlerServiceImp go to a
 * DitalServiceCallback, and the PostCarInfo handler re-queues requests through messages 1 and 2,
 * giving two polling chains that startPost starts and stopPost ends. The door buttons start a
 * Vcontrol thread, which sends an encoded command over Bluetooth once connBluetooth has set up a
 * manager and key, and over HTTP otherwise. BluetoothEventImpl turns connection events into status
 * text and the enabled state of a view.
 */
package com.pelvonix.smp.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.pelvonix.common.protocol.Parser;
import com.pelvonix.common.protocol.impl.StreamParser;
import com.pelvonix.iov.common.entity.icu.enums.ControlCmd;
import com.pelvonix.smp.R;
import com.pelvonix.smp.bean.CarControlerDetilBean;
import com.pelvonix.smp.entity.BluetoothRequest;
import com.pelvonix.smp.entity.CarRunTimeinfo;
import com.pelvonix.smp.entity.OrderCar;
import com.pelvonix.smp.entity.Vkey;
import com.pelvonix.smp.entity.Vkeysysconfig;
import com.pelvonix.smp.net.CarControlerApi;
import com.pelvonix.smp.service.bluetooth.BluetoothEvent;
import com.pelvonix.smp.service.bluetooth.BluetoothManager;
import com.pelvonix.smp.service.imp.CarControlerCallbackImp;
import com.pelvonix.smp.service.imp.CarControlerServiceImp;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import taldabex.sdk.loading.LoadingDialog;

public class CarControlDitalService extends BaseService implements View.OnClickListener {

    /**
     * The hosting activity: it creates the loading dialog, loads the animation, supplies the
     * vibrator, sends the broadcast and is finished on a 6002 response.
     */
    private Activity mContext;
    private LoadingDialog loadingDialog;
    private CarControlDitalHodler hodler;
    /**
     * Holds placeholder text until a constructor assigns the passed plate number. Each getmyCar
     * response in the first constructor then overwrites it.
     */
    private String carNo = "车牌号";
    private String carId;
    private BluetoothManager mBluetoothManager;
    private TextView tv_blutoothstatus;
    private DitalServiceCallback ditalServiceCallback;
    /**
     * A Handler built with no Looper argument binds to the constructing thread's looper, so
     * getdata and getMyCar run on that thread.
     */
    private PostCarInfo hander;
    /**
     * Set only by connBluetooth. openDoor and closeDoor hand its current value to each new
     * Vcontrol.
     */
    private Vkey mVkey;
    private CarControlerDetilBean carControlerDetilBean;
    /**
     * Gates rescheduling in the response callbacks: true keeps both polling chains alive, and
     * false lets the next response end its chain.
     */
    boolean requestState=true;
    private Integer OpenSeq=0;

    CarControlerServiceImp carControlerServiceImp ;
    private TextView pin;
    private TextView bluetooth_name;

    /**
     * Needs a view that contains every id read in initView. The request sent by getdata at the end
     * answers into callbacks that call ditalServiceCallback with no null check, so
     * setDitalServiceCallback must run before that response is delivered.
     */
    public CarControlDitalService(Activity context,View view,String carId,String carno){
        super();
        mContext=context;
        loadingDialog=new LoadingDialog(context);
        this.carId=carId;
        carNo=carno;
        initView(view);
        hander=new PostCarInfo();
        carControlerServiceImp=new CarControlerServiceImp();
        carControlerServiceImp.setCarControlerCallbackImp(new CarControlerCallbackImp(){
            @Override
            public void getCarRuntimeInfo(CarRunTimeinfo carRunTimeinfo) {
                super.getCarRuntimeInfo(carRunTimeinfo);
                ditalServiceCallback.getcarinfo(carRunTimeinfo);
                // Each runtime-info response queues the next request (message 1) 2 s later, so
                // polling goes on until stopPost clears requestState. Messages already queued at
                // that point are removed, and a response still in flight schedules nothing further.
                if(hander!=null&&requestState) {
                    hander.removeMessages(1);
                    hander.sendEmptyMessageDelayed(1, 2000);
                }
            }

            @Override
            public void getmyCar(OrderCar orderCar) {
                super.getmyCar(orderCar);
                ditalServiceCallback.getMyCar(orderCar);
                // Adopting the order's plate and vehicle id means later message-1 polls ask for
                // the car in the latest order, not the id passed in.
                carNo=orderCar.getVehiclelicense();
                CarControlDitalService.this.carId=orderCar.getVehicleid();

                // The order chain repeats every 3 s, against 2 s for runtime info. Clearing
                // pending message 2 first keeps at most one order poll queued.
                if(hander!=null&&requestState) {
                    hander.removeMessages(2);
                    hander.sendEmptyMessageDelayed(2, 3000);
                }

            }
        });
        getdata(this.carId);
    }

    /**
     * Binds no views and sends no request, so nothing happens until startPost. These callbacks
     * check requestState, and getmyCar also checks ditalServiceCallback. They queue new messages
     * without removing pending ones, and both chains repeat every 2 s.
     */
    public CarControlDitalService(Activity context,String carid,String carno){
        super();
        mContext=context;
        loadingDialog=new LoadingDialog(context);
        hander=new PostCarInfo();
        this.carId=carid;
        this.carNo=carno;

        carControlerServiceImp=new CarControlerServiceImp();
         carControlerServiceImp.setCarControlerCallbackImp(new CarControlerCallbackImp(){
             @Override
              public void getCarRuntimeInfo(CarRunTimeinfo carRunTimeinfo) {
                             super.getCarRuntimeInfo(carRunTimeinfo);
                            if(hander!=null&&requestState) {
                                ditalServiceCallback.getcarinfo(carRunTimeinfo);
                                Log.d("retiem", "getCarRuntimeInfo() returned: ");
                                hander.sendEmptyMessageDelayed(1, 2000);
                            }
            }

                    @Override
                    public void getmyCar(OrderCar orderCar) {
                        super.getmyCar(orderCar);
                        if(ditalServiceCallback!=null&&hander!=null&&requestState) {
                            ditalServiceCallback.getMyCar(orderCar);
                            Log.d("retiem", "getCarRuntimeInfo() returned: ");
                            hander.sendEmptyMessageDelayed(2, 2000);
                        }
                    }
                });


    }
    /**
     * Nulls the manager after destroying it, so the next connBluetooth builds a fresh one.
     * stopBluetooth keeps the reference instead, so connBluetooth would only call start() on it
     * again.
     */
    public void stop(){
        if (mBluetoothManager != null) {
            mBluetoothManager.destory();
            mBluetoothManager = null;
        }
    }

    public void getdata(String carId){
        getCarRuntimeInfo(carId);
    }

    /**
     * Fills the holder, wires the two door buttons, the Bluetooth icon and the return button to
     * onClick, and sets the plate text from carNo as it stands when called.
     */
    public void initView(View view){
        hodler=new CarControlDitalHodler();
        pin = (TextView) view.findViewById(R.id.pin);
        hodler.im_carDoor_status= (ImageView) view.findViewById(R.id.im_carDoor_status);
        hodler.tv_sd= (TextView) view.findViewById(R.id.tv_sd);
        hodler.tv_lc= (TextView) view.findViewById(R.id.tv_lc);
        hodler.tv_sydl= (TextView) view.findViewById(R.id.tv_sydl);
        hodler.bt_open= (Button) view.findViewById(R.id.bt_open);
        hodler.tv_dw= (TextView) view.findViewById(R.id.tv_dw);
        hodler.im_isConnected= (ImageView) view.findViewById(R.id.im_isConnected);
        // The connection indicator flickers from the start. initdata only swaps its image and
        // never stops the animation.
        Animation mAnimation = AnimationUtils.loadAnimation(mContext,R.anim.flicker_view);
        hodler.im_isConnected.startAnimation(mAnimation);
        hodler.bt_open.setOnClickListener(this);
        hodler.bt_close= (Button) view.findViewById(R.id.bt_lock);
        hodler.bt_close.setOnClickListener(this);
        hodler.tv_no= (TextView) view.findViewById(R.id.tv_carnumber);
        LogUtils.i("车牌号2"+carNo);
        hodler.tv_no.setText(carNo);
        hodler.tv_blutoothstatus= (TextView) view.findViewById(R.id.tv_blutoothstatus);
        hodler.im_connBluetooth= (ImageView) view.findViewById(R.id.im_connbluetooth);
        hodler.im_connBluetooth.setOnClickListener(this);
        hodler.bt_returncar= (Button) view.findViewById(R.id.bt_returncar);
        hodler.bt_returncar.setOnClickListener(this);
        bluetooth_name = (TextView) view.findViewById(R.id.bluetooth_name);
           // "VKEY" holds the key as JSON. An empty value means the key has not been fetched yet,
           // so the PIN and name stay blank and a toast asks the user to restart.
           String vkey_str= SPUtils.getString("VKEY","");
            if(!vkey_str.equals("")) {
                Gson gson = new Gson();
                Vkey vkey = gson.fromJson(vkey_str, Vkey.class);
                String pin_str = vkey.getSysconfig().getBluetoothpwd();
                hodler.tv_blutoothstatus.setText("");
                pin.setText(pin_str);
                bluetooth_name.setText("蓝牙名称" + vkey.getSysconfig().getBluetoothssid());
            }else{
                ToastUtil.show("获取车辆配置请退出应用重新打开");
            }

    }
     /**
      * Speed is shown only when its string has more than 4 characters, cut to the first 3. For
      * example, "60.25" displays as "60. km/h", and "60.5" leaves tv_sd unchanged.
      */
     private void  initdata(CarControlerDetilBean carControlerDetilBean){
            if(carControlerDetilBean.getSd().length()>4){
                hodler.tv_sd.setText(carControlerDetilBean.getSd().substring(0,3)+" km/h");
            }
               hodler.tv_lc.setText(carControlerDetilBean.getLc()+"km");
                hodler.tv_dw.setText(carControlerDetilBean.getDw());
                if(carControlerDetilBean.getSydl()!=null) {
                    // sydl is treated as a fraction. For example, "0.5" becomes 0.5 × 100 and
                    // displays as "50.0%".
                    hodler.tv_sydl.setText(Float.valueOf(carControlerDetilBean.getSydl())*100 + "%");
                }
                // The link counts as up only when the car is both connected and logged in.
                if(carControlerDetilBean.getIsConnected()&&carControlerDetilBean.getIsLogged()) {
                    hodler.im_isConnected.setImageResource(R.drawable.success_conn);
                }else {
                    hodler.im_isConnected.setImageResource(R.drawable.bad_conn);
                }
                // A door status of "3" shows the locked image. Any other value shows unlocked.
                if(carControlerDetilBean.getCmzt().equals("3")) {
                    hodler.im_carDoor_status.setImageResource(R.drawable.car_lock);
                }else {
                    hodler.im_carDoor_status.setImageResource(R.drawable.car_unlock);
       }

    }
    /**
     * Only the open and lock buttons have cases here. Clicks on the Bluetooth icon and the return
     * button reach this method but do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.bt_open:
                openDoor(carId);
        break;
            case R.id.bt_lock:
                closeDoor(carId);
                break;
        }
    }
    public void onOpen(){
    }
    public void onClose(){
    }
    public void OnUnknow(){
        ToastUtil.show("车辆通信失败");
    }
    /**
     * Shows the loading dialog, which is dismissed by the command thread's outcome or by doordata.
     * The network path uses the field carId, not the carid argument.
     */
    public void openDoor(String carid) {
        loadingDialog.show();
        new Vcontrol(mBluetoothManager, mVkey, ControlCmd.unlockDoor).start();

    }

    /**
     * Same flow as openDoor, with the lock command.
     */
    public void closeDoor(String carId) {
        loadingDialog.show();
        new Vcontrol(mBluetoothManager, mVkey, ControlCmd.lockDoor).start();
    }

    public void doVibrator(){
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates once for 500 ms.
        vibrator.vibrate(500);
    }
    public void stopPost(){
        // The -1 message only reaches the handler; removing queued polls and clearing requestState
        // is what ends both chains.
        hander.sendEmptyMessage(-1);
        hander.removeMessages(1);
        hander.removeMessages(2);
        requestState=false;
    }
    /**
     * Sets requestState before queuing. Otherwise the first responses would see false and not
     * reschedule. Clearing both ids and then sending 1 and 2 restarts each chain with exactly one
     * pending message.
     */
    public void startPost(){

        requestState=true;

        hander.removeMessages(1);
        hander.removeMessages(2);
        hander.sendEmptyMessage(1);
        hander.sendEmptyMessage(2);

    }
    /**
     * Message 1 fetches runtime info for the current carId, and message 2 fetches the customer's
     * current order. The response callbacks, not this handler, queue the next round.
     */
    public  class PostCarInfo extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                getdata(carId);
            }else if (msg.what==-1){
                // stop signal: nothing is rescheduled
            }else if(msg.what==2){
                getMyCar();
            }
        }
    }

    /**
     * With no stored key, it only shows a toast. Otherwise the first call builds a manager from
     * the key's SSID and password, with events bound to the given view and status label, and later
     * calls start that same manager again.
     */
    public void connBluetooth(View view, TextView status, ImageView mImageview){
        Log.i("time",System.currentTimeMillis()+"time");
        String vkey_str= SPUtils.getString("VKEY","");
        if("".equals(vkey_str))
            ToastUtil.show("正在获取车钥匙，请稍等");

        else{

            Gson gson = new Gson();
            Vkey vkey = gson.fromJson(vkey_str, Vkey.class);
            Log.i("vkey", vkey.getSysconfig().getBluetoothssid());
            // The JSON is parsed a second time into the field that later door commands read.
            mVkey = gson.fromJson(vkey_str, Vkey.class);
            Log.i("vkey", mVkey.getSysconfig().getBluetoothssid());
            if(mBluetoothManager==null&&mVkey!=null&&mVkey.getSysconfig()!=null) {
                Vkeysysconfig config=mVkey.getSysconfig();
                mBluetoothManager = new BluetoothManager(mContext
                        , config.getBluetoothssid()
                        , config.getBluetoothpwd(), new BluetoothEventImpl(view, status, mImageview));
                mBluetoothManager.start();
            }else if(mBluetoothManager!=null&&mVkey!=null&&mVkey.getSysconfig()!=null){
                mBluetoothManager.start();
            }
        }
    }

    /**
     * Failure and disconnect events re-enable the view so the user can retry. Searching, binding
     * and connecting events disable it, and the status label says which step is running.
     */
    private class BluetoothEventImpl implements BluetoothEvent {
        private View mView;
        private ImageView mImageview;
        private TextView mStatus;


        public BluetoothEventImpl(View view, TextView status, ImageView imageview){
            mView =view;
            mStatus =status;
            mImageview=imageview;

        }

        @Override
        public void onOpening() {
        }

        @Override
        public void onConnFiled() {
            if(mView!=null)
                mView.setEnabled(true);
            // mStatus is used without a null check, so connBluetooth needs a non-null status
            // label.
            mStatus.setText("点击重新连接");
        }

        @Override
        public void onConnSucces() {
            if(mView!=null)
                mView.setEnabled(false);
            mStatus.setText("连接成功");
        }

        @Override
        public void onSearching() {
            mView.setEnabled(false);
            mStatus.setText("搜索中..");
        }

        @Override
        public void findFaild() {
            if(mView!=null)
                mView.setEnabled(true);
            mStatus.setText("点击重新搜索");
        }

        @Override
        public void finded() {
            if(mView!=null)
                mView.setEnabled(false);
            mStatus.setText("正在绑定");
        }

        @Override
        public void Bounfiled() {
            if(mView!=null)
                mView.setEnabled(true);
            mStatus.setText("点击重新连接");
        }

        @Override
        public void BounSuccess() {
            if(mView!=null)
                mView.setEnabled(false);
            mStatus.setText("已绑定");

        }

        @Override
        public void connecting() {
            if(mView!=null)
                mView.setEnabled(false);
            mStatus.setText("正在连接");
        }

        @Override
        public void disconnected() {
            if(mView!=null)
                mView.setEnabled(true);
            mStatus.setText("点击重新连接");
        }

        @Override
        public void openDoor() {
            // Tells the screen the car reported the door unlocked.
            if(ditalServiceCallback!=null)
                ditalServiceCallback.ondooropen(true);

        }

        /**
         * Bluetooth door data ends the wait that openDoor or closeDoor started. The isopen value
         * itself is not used here.
         */
        @Override
        public void doordata(boolean isopen) {
            loadingDialog.dismiss();
        }

        @Override
        public void closeDoor() {
            // Tells the screen the car reported the door locked.
            if(ditalServiceCallback!=null)
                ditalServiceCallback.ondoorclose(true);
        }

        @Override
        public void test(byte[] bytes) {
        }


        @Override
        public void receive_broadcast(String status) {
            // Shows each status string from the Bluetooth layer as a toast.
            ToastUtil.show(status);
        }
    }



    /**
     * Captures the manager and key at creation, so a later connBluetooth call does not affect a
     * thread already started. It runs off the UI thread, so the Bluetooth send and the HTTP
     * request do not block the screen.
     */
    public class Vcontrol extends Thread {
        private BluetoothManager mBluetoothManager;
        private ControlCmd mCommand;
        private Vkey mVkey;
        public Vcontrol(BluetoothManager bluetoothManager, Vkey vkey,ControlCmd command) {
            mBluetoothManager = bluetoothManager;
            mCommand = command;
            mVkey=vkey;
        }
        @Override
        public void run() {
            //蓝牙控车
            {
                BluetoothRequest request = new BluetoothRequest();

                // The customer id from preferences identifies the sender in the encoded request
                // and is also passed to the HTTP call.
                request.smpId=SPUtils.getString("customerid", "");
                // The key and manager come from the values captured when this thread was created;
                // if connBluetooth has not set them, the command goes over the network.
                boolean sent=false;
                if(mVkey!=null&&mBluetoothManager!=null) {
                    request.vkey=mVkey.getVkey().getVkey();
                    request.command=mCommand;
                    Parser<BluetoothRequest,byte[]> parser=new StreamParser<>();
                    // StreamParser turns the request, including the key string and command, into
                    // the bytes sent to the car.
                    byte[] bytes=parser.encode(request);
                    Log.d("byte","run() returned: " + bytes);
                    sent=mBluetoothManager.send(bytes);
                }
                // falls back to the network when bluetooth is unavailable or the send fails
                if(!sent){
                    // The command travels as its numeric value in text form, for the current
                    // carId. The response callbacks dismiss the loading dialog on both success and
                    // failure.
                    CarControlerApi.controlCarById(SPUtils.getString("customerid", ""), sessionkey, carId, String.valueOf(mCommand.getValue()), new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            loadingDialog.dismiss();
                            Log.i("carControlresponseinfo",responseInfo.result);
                            // Code 1000 is handled by reading the body's "result": "1" reports the
                            // door locked and "0" unlocked. Any other result, or any other
                            // response code, only dismisses the dialog.
                            switch (isSuccess(responseInfo.result)){
                                case 1000:
                                    String body = JsonUtil.getBody(responseInfo.result);
                                    LogUtils.i(body);
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if(jsonObject.getString("result").equals("1")){
                                            ditalServiceCallback.ondoorclose(true);
                                        }else if(jsonObject.getString("result").equals("0")){
                                            ditalServiceCallback.ondooropen(true);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    break;
                                // Code 6002 shows the server's error text, broadcasts
                                // "orderdata_chage" so other screens reload order data, and closes
                                // this activity.
                                case 6002:
                                    ToastUtil.show(getEroorinfo(responseInfo.result));
                                    mContext.sendBroadcast(new Intent("orderdata_chage"));
                                    mContext.finish();
                                    break;
                            }

                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            loadingDialog.dismiss();
                            Log.i("carControlresponseinfo",s);
                            ToastUtil.show("操作失败");
                        }
                    });
                }else {
                    // A successful Bluetooth send dismisses the dialog at once, and doordata
                    // dismisses it again when the car answers.
                    loadingDialog.dismiss();
                }
            }

        }
    }

    public DitalServiceCallback getDitalServiceCallback() {
        return ditalServiceCallback;
    }

    /**
     * Must be set before the first constructor's pending runtime-info response arrives, because
     * that callback calls it directly.
     */
    public void setDitalServiceCallback(DitalServiceCallback ditalServiceCallback) {
        this.ditalServiceCallback = ditalServiceCallback;
    }

    /**
     * Only sends the request. The result comes back through the callback installed by the
     * constructor.
     */
    public void getCarRuntimeInfo(String carid){
        carControlerServiceImp.getCarRunTimeInfo(carid);
    }

    /**
     * Destroys the manager but keeps the field, so connBluetooth and Vcontrol still see a non-null
     * manager afterwards.
     */
    public void stopBluetooth() {
        if (mBluetoothManager != null) {
            mBluetoothManager.destory();
        }
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarId() {
        return carId;
    }

    /**
     * Looks up the customer's current order by the id stored under "customerid". An empty id is
     * sent as is.
     */
    private void getMyCar(){
        String customerId = SPUtils.getString("customerid", "");
       carControlerServiceImp.getmyCar(customerId);
    }

    /**
     * Groups the views found in initView so initdata can update them by field.
     */
    public class CarControlDitalHodler {
        public ImageView im_carDoor_status;
        public TextView tv_sd;
        public TextView tv_lc;
        public TextView tv_sydl;
        public Button bt_open;
        public Button bt_close;
        public TextView tv_no;
        public ImageView im_connBluetooth;
        public TextView tv_blutoothstatus;
        public TextView tv_dw;
        public ImageView im_isConnected;
        public ImageView im_isLogged;
        public Button bt_returncar;
    }

    /**
     * Implemented by the screen. getcarinfo and getMyCar receive polling results, and ondooropen
     * and ondoorclose receive door outcomes from either the Bluetooth or the network path.
     */
    public interface DitalServiceCallback{
        void getcarinfo(CarRunTimeinfo carControlerDetilBean);
        void getdata(CarControlerDetilBean carControlerDetilBean);
        void ondooropen(boolean test);
        void ondoorclose(boolean test);
        void getMyCar(OrderCar orderCar);
    }

}
