/*
 * Pull-to-refresh list of cars whose loading and display are delegated to CarControlerListService,
 * which receives the list view itself. The fragment only turns refresh gestures into service
 * calls.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.service.CarControlerListService;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class CarControlerListFragment extends Fragment {
    private PullToRefreshListView pl_list;
    private CarControlerListService service;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carcontroler_list, null);
        initView(view);
        // Created after initView registers the listener, which works because the listener reads
        // this field when a gesture fires, not when it is registered.
        service = new CarControlerListService(getActivity(), pl_list);
        return view;

    }

    private void initView(View view) {
        pl_list = (PullToRefreshListView) view.findViewById(R.id.pl_list);
        // Pull-down calls getdata(true); pull-up calls getdata(false).
        pl_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                service.getdata(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                service.getdata(false);
            }
        });
    }
}
