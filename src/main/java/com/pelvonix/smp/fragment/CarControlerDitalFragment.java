/*
 * Shows the control screen for one car, identified by an id and a car number passed as arguments.
 * The view is built and driven by a CarControlDitalService, whose callback is bound to the same
 * view. The fragment ties the service to the lifecycle: startPost on resume, stopPost on pause and
 * stop on stop. It keeps only references and does no rendering itself.
 */
package com.pelvonix.smp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.service.CarControlDitalService;

public class CarControlerDitalFragment extends Fragment {

    public static final String CarControlerDitalFragment_carId = "CarControlerDitalFragment_carid";
    public static final String CarControlerDitalFragment_carNO = "CarControlerDitalFragment_carNO";
    private CarControlDitalService carControlDitalService;
    private View fragmentView;
    private String carId;
    private ImageView im_connBluetooth;
    private String carNO;

    /**
     * The only shown way to attach arguments. A fragment built with the plain constructor has no
     * Bundle, and onCreate's getArguments() call then throws NullPointerException.
     */
    public static CarControlerDitalFragment getInstance(String carId, String mCarNO) {
        CarControlerDitalFragment ccdf = new CarControlerDitalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CarControlerDitalFragment_carId, carId);
        bundle.putString(CarControlerDitalFragment_carNO, mCarNO);
        ccdf.setArguments(bundle);
        return ccdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so both values already exist when onCreateView hands them to the
        // service.
        carId = getArguments().getString(CarControlerDitalFragment_carId);
        carNO = getArguments().getString(CarControlerDitalFragment_carNO);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_carcontrol_detil, null);
        // A new service is built each time the view is recreated, replacing the previous
        // reference.
        carControlDitalService = new CarControlDitalService(getActivity(), fragmentView, carId, carNO);
        carControlDitalService.setDitalServiceCallback(new CarControlerDitalCallback(fragmentView));
        return fragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the service's posting while the fragment is not in the foreground; onResume
        // starts it again.
        carControlDitalService.stopPost();
    }

    @Override
    public void onResume() {
        super.onResume();
        carControlDitalService.startPost();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after onPause, so stopPost has already been called before stop.
        carControlDitalService.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request code; results are not acted on here.
        Log.i("CarControler", requestCode + "requestcode");
    }
}
