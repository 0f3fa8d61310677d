/*
 * Shows the search-for-a-car state: a marker at the user's location labelled with how long the
 * search has run, in mm:ss. WaitTickHandler redraws it every second once a message with what 1
 * reaches timerHandler. initMap builds a new map helper on each show and registers
 * SpecialWaitLocationCallback and SpecialWaitMapStatusListener with it. Hiding or destroying calls
 * stopWaiting, which ends the ticks, resets the count to zero and removes the marker. The
 * location, count and marker fields are shared by the tick handler and the click handler.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelvonix.maplibrary.model.LatLngData;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.net.response.ResBodyGetReason_list;
import com.pelvonix.smp.view.ActionPopup;

import java.util.ArrayList;
import java.util.List;

public class SpecialWaitFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.bt_dingwei)
    ImageView btDingwei;
    private PopupWindow popupWindow;
    public static String TAG = "WaitFragment";

    private List<ResBodyGetReason_list> reasons = new ArrayList<>();
    private MapView mapView;
    private com.pelvonix.maplibrary.CarControlCommander mapHelper;
    private Marker marker = null;
    /**
     * User position for the wait marker and the locate button; each tick reads it.
     */
    LatLngData location;
    int elapsedSeconds = 0;
    WaitTickHandler timerHandler;

    public SpecialWaitFragment() {
        // Required empty public constructor
    }

    public SpecialWaitFragment(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_special_wait, null);
        // Created here on the main thread, so its ticks and marker updates run there.
        timerHandler = new WaitTickHandler();
        ButterKnife.bind(this, view);
        setClickListeners();
        initMap();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initMap();
        } else {
            stopWaiting();
        }

    }

    public void setClickListeners() {
        btDingwei.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    private void initMap() {
        mapHelper = new com.pelvonix.maplibrary.CarControlCommander(getActivity());
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        mapHelper.setMapView(mapView);
        mapView.showZoomControls(false);
        mapHelper.clearOverlays();
        setupMapListener();
        setMapListener();
    }

    private void setupMapListener() {
        mapHelper.setListener(new SpecialWaitLocationCallback(this));
    }

    /**
     * Worked example: 125 seconds gives minutes 2 and mm 5, and each is printed as two digits,
     * giving "02:05". Zero stays "00:00". The first call adds the marker; later calls update it.
     */
    private void showWaitMarker(LatLngData location, long seconds) {
        View mView = LayoutInflater.from(this.getActivity()).inflate(R.layout.layout_special_wait_user_location, null);
        TextView time = (TextView) mView.findViewById(R.id.tv_time);
        String str = "00:00";
        if (seconds > 0) {
            int minutes = (int) (seconds / 60);
            int mm = (int) (seconds % 60);
            str = "" + minutes / 10 + minutes % 10 + ":" + mm / 10 + mm % 10;
        }
        time.setText(Html.fromHtml("<font color='#666666'>正在为您寻找车辆 等待</font><font color='#f3b14f'>" + str + "</font>"));
        if (marker == null)
            marker = mapHelper.addMarker(mView, location, null);
        else
            mapHelper.updateMarker(marker, mView, location);
    }


    private void setMapListener() {
        mapHelper.setListener(new SpecialWaitMapStatusListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                new ActionPopup(v, getActivity());
                break;
            // Recenters on the last known location; the click does nothing until location is set.
            case R.id.bt_dingwei:
                if (location != null)
                    mapHelper.moveTo(location.getLatitude(), location.getLongitude());
                break;
        }
    }


    /**
     * The marker is nulled after removal so the next tick adds a new one instead of updating a
     * removed marker.
     */
    private void stopWaiting() {
        timerHandler.removeMessages(1);
        elapsedSeconds = 0;
        if (marker != null)
            marker.remove();
        marker = null;
    }


    public class WaitTickHandler extends Handler {

        public WaitTickHandler() {
            super();
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            // Each what-1 tick draws the current count, increments it and queues the next tick
            // 1000 ms later. The count starts at 0 and only grows or is reset to 0.
            if (elapsedSeconds >= 0) {
                if (msg.what == 1) {
                    showWaitMarker(location, elapsedSeconds);
                    elapsedSeconds++;
                    sendEmptyMessageDelayed(1, 1000);
                }
            } else {
                this.removeMessages(1);
            }
        }
    }


    /**
     * Stops the tick loop so no message reaches the handler after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopWaiting();
    }

}
