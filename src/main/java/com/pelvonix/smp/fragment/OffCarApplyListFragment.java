/*
 * Shows applies filtered by status in a paged pull-to-refresh list, with an ad banner loaded for
 * the city found by a location lookup. onCreate reads the Company argument. onCreateView binds the
 * views, starts the first page request and the location lookup, attaches the adapter and registers
 * with EventBus; onDestroyView unregisters. pageIndex is shared state: pull-down, onHiddenChanged,
 * refreshList, a successful cancel and a refresh event reset it to 1, and pull-up increments it.
 * onApplyListLoaded uses it to choose between replacing and appending, and rolls it back when a
 * later page fails.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.ApplyAdapter;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.AdsBusiness;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.listener.AdsListener;
import com.pelvonix.smp.listener.apply.ApplyActionListener;
import com.pelvonix.smp.event.OffBaseEvent;
import com.pelvonix.smp.event.OffEventApplyList;
import com.pelvonix.smp.navigator.ApplyNavigator;
import com.pelvonix.smp.lib.map.LocationHelper;
import com.pelvonix.smp.lib.map.LocationListener;
import com.pelvonix.smp.model.Advertisement;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.model.Company;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;
import com.pelvonix.smp.view.advertising.AdvertisingView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class OffCarApplyListFragment extends BaseFragment implements View.OnClickListener,
        ApplyAdapter.ApplyErrorListener,ApplyActionListener,AdsListener {

    final private String tag = "OfficiUseCarApplylistFragment";

    /**
     * Passed to bannerView.setData together with the loaded ads.
     */
    final private int bannerCount = 5;

    ImageView noAdsImage;

    AdvertisingView bannerView;

    private TextView historyText;

    PullToRefreshListView listView;

    private RelativeLayout addApplyLayout;

    private LinearLayout noApplyLayout;

    private Button testButton;

    /**
     * Read from the "company" argument in onCreate; null when no arguments are given.
     */
    Company company;

    ApplyBusiness applyManager;

    ApplyNavigator applyNavigator;

    AdsBusiness advertisementManager;

    /**
     * Backing list shared with applyAdapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<Apply> applies = new ArrayList<Apply>();

    List<Advertisement> advertisements;

    ApplyAdapter applyAdapter;

    /**
     * The 1-based page of the most recently requested load.
     */
    int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_official_car_apply_list, null);
        bindViews(rootView);
        initData();
        setListeners();

        // 注册订阅者
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            company=(Company)bundle.getSerializable("company");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(App.DEBUG) Log.e("OffCarApplyListFragment", "onHiddenChanged() return " + hidden);
        // Showing the fragment again through hide/show reloads from page 1.
        if(!hidden) { refreshList(); }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解注册
        EventBus.getDefault().unregister(this);
    }

    private void bindViews(View itemView) {
        bannerView = (AdvertisingView) itemView.findViewById(R.id.banner_view);
        noAdsImage = (ImageView)itemView.findViewById(R.id.iv_no_ads);
        historyText = (TextView) itemView.findViewById(R.id.tv_history);
        listView = (PullToRefreshListView) itemView.findViewById(R.id.applylist_view);
        // BOTH enables pull-down refresh and pull-up loading, which onRefresh tells apart with
        // isHeaderShown.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        addApplyLayout = (RelativeLayout)itemView.findViewById(R.id.applay_add);
        noApplyLayout = (LinearLayout)itemView.findViewById(R.id.ll_no_apply);
        testButton=(Button)itemView.findViewById(R.id.btn_test);

    }

    public void initData() {
        applyNavigator = new ApplyNavigator();

        applyManager = new ApplyBusiness(getActivity());
        applyManager.getHomeApplyList2(pageIndex, this);

        advertisementManager=new AdsBusiness();

        LocationHelper locationHelper=new LocationHelper(getActivity());
        locationHelper.locate(new LocationListener() {
            @Override
            public void onLocationFinish(BDLocation bdLocation) {
                // A null location requests no ads and leaves the stored street unchanged.
                if(bdLocation != null){
                    advertisementManager.loadAds(bdLocation.getCityCode(), OffCarApplyListFragment.this);
                    String street = bdLocation.getStreet();
                    String houseNumber = bdLocation.getStreetNumber() == null ? "" : bdLocation.getStreetNumber();
                    // A street ending in 路 gets the number plus 号, e.g. "X路" with "12" stores
                    // "X路12号". Otherwise null parts become empty and are joined, e.g. a null
                    // street with "5" stores "5".
                    if(street != null && street.endsWith("路"))
                        PrefsUtil.put("street", street + houseNumber + "号");
                    else
                        PrefsUtil.put("street", (street == null ? "" : street) + houseNumber);
                }
            }
        });

        applyAdapter =new ApplyAdapter(getActivity(),applies,R.layout.item_apply_list,this);
        listView.setAdapter(applyAdapter);
    }

    private void setListeners() {
        historyText.setOnClickListener(this);
        addApplyLayout.setOnClickListener(this);
        testButton.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the ListView's header views, so the header count is
                // subtracted, e.g. with one header, position 1 opens applies.get(0).
                applyNavigator.openApplyDetail(getActivity(), applies.get(position - listView.getRefreshableView().getHeaderViewsCount()));
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A shown header means a pull-down, which restarts at page 1; otherwise the
                // pull-up asks for the next page.
                if (listView.isHeaderShown()) { // 为下拉刷新
                    pageIndex = 1;
                    applyManager.getHomeApplyList2(pageIndex, OffCarApplyListFragment.this);
                } else {    //为上拉加载更多
                    pageIndex = pageIndex + 1;
                    applyManager.getHomeApplyList2(pageIndex, OffCarApplyListFragment.this);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_history:
                applyNavigator.openApplyHistory(getActivity());
                break;
            case R.id.applay_add:
                applyNavigator.openApplyAdd(getActivity());
                break;

        }
    }

    @Override
    public void onApplyListLoaded(List<Apply> applyList, NetError error) {
        // The refresh indicator is stopped on both success and failure.
        listView.onRefreshComplete();
        // A null list is a failure and expects error to be non-null. Decrementing undoes a pull-up
        // increment so the next pull-up asks for the same page again, e.g. a failed page 3 leaves
        // pageIndex at 2, while page 1 is never lowered.
        if (applyList == null) {
            if (pageIndex > 1) pageIndex--;
            ToastUtil.show(error.getErrorInfo());
        } else {
            // Page 1 replaces the list and later pages append. Only applies with status 0, or
            // status 1 with useCarStatus 0 or 1, are kept; other combinations are dropped.
            // contains, which relies on Apply.equals, skips entries already present.
            if (pageIndex == 1) {
                applies.clear();
                for(Apply apply : applyList) {
                    if(apply.getStatus() == 0) {
                        if(!applies.contains(apply))
                            applies.add(apply);
                    } else if(apply.getStatus() == 1) {
                        if(apply.getUseCarStatus() == 0) {
                            if(!applies.contains(apply))
                                applies.add(apply);
                        } else if(apply.getUseCarStatus() == 1) {
                            if(!applies.contains(apply))
                                applies.add(apply);
                        }
                    }
                }
                applyAdapter.notifyDataSetChanged();
            }else {
                for(Apply apply : applyList) {
                    if(apply.getStatus() == 0) {
                        if(!applies.contains(apply))
                            applies.add(apply);
                    } else if(apply.getStatus() == 1) {
                        if(apply.getUseCarStatus() == 0) {
                            if(!applies.contains(apply))
                                applies.add(apply);
                        } else if(apply.getUseCarStatus() == 1) {
                            if(!applies.contains(apply))
                                applies.add(apply);
                        }
                    }
                }
                applyAdapter.notifyDataSetChanged();
            }


            // An empty list after filtering hides the list and shows the empty layout; any kept
            // apply swaps them back.
            if (applies.size() == 0) {
                noApplyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                if(App.DEBUG) Log.e("OffCarApplyListFragment", "mListApply size is " + applies.size());
                noApplyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAdsLoaded(NetError neterror, List<Advertisement> adList) {
        // A null list is a failure and expects neterror to be non-null. An empty list shows the
        // placeholder image, and INVISIBLE keeps the banner's space in the layout.
        if(adList==null) {
            ToastUtil.show(neterror.getErrorInfo());
        }else if(adList.size()>0){
            bannerView.setVisibility(View.VISIBLE);
            noAdsImage.setVisibility(View.INVISIBLE);
            // Kept in a field so the click handler indexes the same list the banner was given.
            advertisements=adList;
            bannerView.setData(advertisements, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    new ActivityNavigator().openWebView(getActivity(), advertisements.get(i).getTitle(), advertisements.get(i).getTurnTo());
                }
            }, true,bannerCount);
        }else{
            bannerView.setVisibility(View.INVISIBLE);
            noAdsImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(NetError error) {
        // A null error is taken as a successful cancel, so the list reloads from page 1; a
        // non-null error is only shown.
        if(error==null){
            ToastUtil.show("取消成功");
            pageIndex=1;
            applyManager.getHomeApplyList2(pageIndex, this);
        }else {
            ToastUtil.show(error.getErrorInfo());
        }
    }

    /**
     * 刷新list
     */
    final void refreshList() {
        if(App.DEBUG) Log.e("OffCarApplyListFragment", "refreshApplyList() return " + "更新列表");
        pageIndex = 1;
        applyManager.getHomeApplyList2(pageIndex, this);
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. Only an OffEventApplyList
     * with the refresh action reloads; other events and actions are ignored.
     */
    public void onEventMainThread(OffBaseEvent event) {
        if(event instanceof OffEventApplyList) {
            switch(event.getAction()) {
                case refresh:
                    refreshList();
                    break;
            }
        }

    }
}
