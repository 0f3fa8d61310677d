/*
 * Hosts the special-car flow over one shared MapView. It reads the cached current order, picks one
 * of five child pages for the order's state, shows it and posts a SpecialOrderStatusEvent naming
 * that state. Child pages are added under fixed tags on first use and afterwards only hidden and
 * shown; before every switch hideAllFragments re-reads each page by tag. The choice is made again
 * on creation, when the page is shown again, on onOrderRefresh and when a loaded order arrives,
 * and a loaded order is also written back to the cache. A user-info change clears the cache and
 * returns to the normal page.
 */
package com.pelvonix.smp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.pelvonix.maplibrary.CarControlCommander;
import com.pelvonix.smp.R;
import com.pelvonix.smp.activity.MapHost;
import com.pelvonix.smp.base.BaseFragment;
import com.pelvonix.smp.business.SpecialOrderBusiness;
import com.pelvonix.smp.cache.CacheManager2;
import com.pelvonix.smp.entity.CurrentOrder;
import com.pelvonix.smp.helper.AddressEditor;
import com.pelvonix.smp.listener.CurrentOrderListener;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.Userinfo_Event;
import com.pelvonix.smp.service.eventbus.OrderEventPoster;
import com.pelvonix.smp.service.eventbus.SpecialOrderStatusEvent;
import com.pelvonix.smp.util.LogUtil;

import de.greenrobot.event.EventBus;

/**
 * 专车主界面，按订单状态切换子页面
 */
public class SpecialFragment extends BaseFragment implements CurrentOrderListener {
    public static String TAG = "SpecialFragment";
    /**
     * One child page per order state; hideAllFragments overwrites each field with what the child
     * manager holds under its tag, so null means that page has not been added yet.
     */
    private BaseFragment normalFragment;
    private BaseFragment waitFragment;
    private BaseFragment waitCarFragment;
    private BaseFragment tripFragment;
    private BaseFragment waitPayFragment;


    private CarControlCommander mapManager;
    private MapView mapView;
    private SpecialOrderBusiness presenter;
    private CurrentOrder currentOrder = null;

    public SpecialFragment() {
        super();
    }

    /**
     * The same MapView is handed to every child fragment. The no-arg constructor leaves it null
     * until onCreateView takes the host's.
     */
    @SuppressLint("ValidFragment")
    public SpecialFragment(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * A fresh controller binds the constructor's or the host's MapView and clears it before the
     * first page is chosen, so that page starts on an empty map; this registration pairs with the
     * unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(com.pelvonix.smp.R.layout.fragment_special, null);
        EventBus.getDefault().register(this);
        // 初始化地图
        mapManager = new CarControlCommander(getActivity());
        if (mapView == null) mapView = ((MapHost) getActivity()).getMapView();
        mapManager.bindMapView(mapView);
        mapManager.clearMap();
        // 隐藏缩放控件
        mapView.showZoomControls(false);
        presenter = new SpecialOrderBusiness();

        Log.i(TAG, "onCreateView");
        refreshOrder();
        return root;
    }

    /**
     * Re-reads the cache each time the page is shown, so the visible child matches the stored
     * order.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Log.i(TAG, "onHiddenChanged false");
            refreshOrder();
        }
    }


    public void refreshOrder() {
        currentOrder = loadCachedOrder();
        dispatchOrder(currentOrder);
    }

    /**
     * Maps order fields to a page and posts the same state: no order gives normal; order_flag 1
     * with no status gives waitanswer and hides the host's map; order_flag 2 with status 1001
     * gives waitcar until travel_status is set, then usecar; order_flag 2 with 1002 gives waitPay
     * and opens the address editor for the order id. Any other combination leaves the current page
     * as it is.
     */
    private void dispatchOrder(CurrentOrder currentOrder) {
        if (currentOrder == null) {
            // 没有订单，默认
            showStatusFragment(SpecialOrderStatusEvent.Status.normal);
            EventBus.getDefault().post(new SpecialOrderStatusEvent(SpecialOrderStatusEvent.Status.normal));

        } else {
            if (currentOrder.getOrder().getOrder_flag() == 1 && currentOrder.getOrder().getOrder_status() == null) {
                //订单待应答
                if (getActivity() instanceof MapHost) {
                    ((MapHost) getActivity()).setMapVisible(false);
                }
                showStatusFragment(SpecialOrderStatusEvent.Status.waitanswer);
                EventBus.getDefault().post(new SpecialOrderStatusEvent(SpecialOrderStatusEvent.Status.waitanswer));
            } else {
                // order_status must hold a whole number here, e.g. "1001"; an order with flag 1
                // and a non-null status also reaches this parse and then matches no branch.
                int orderStatus = Integer.parseInt(currentOrder.getOrder().getOrder_status());
                if (currentOrder.getOrder().getOrder_flag() == 2) {
                    //已应答
                    if (orderStatus == 1001) {
                        // 已派车
                        if (currentOrder.getOrder().getTravel_status() == null) {
                            showStatusFragment(SpecialOrderStatusEvent.Status.waitcar);
                            EventBus.getDefault().post(new SpecialOrderStatusEvent(SpecialOrderStatusEvent.Status.waitcar));

                        } else {
                            showStatusFragment(SpecialOrderStatusEvent.Status.usecar);
                            EventBus.getDefault().post(new SpecialOrderStatusEvent(SpecialOrderStatusEvent.Status.usecar));
                        }
                    } else if (orderStatus == 1002) {
                        // 行程结束
                        showStatusFragment(SpecialOrderStatusEvent.Status.waitPay);
                        EventBus.getDefault().post(new SpecialOrderStatusEvent(SpecialOrderStatusEvent.Status.waitPay));
                        AddressEditor editor = new AddressEditor();
                        editor.open((Context) getActivity(), currentOrder.getOrder().getOrderid());

                    }


                }

            }
        }

    }


    /**
     * Each switch hides all five pages in one transaction, then adds the chosen page on first use
     * or shows it, so only that page stays visible. commitAllowingStateLoss lets the switch go
     * ahead even after the host has saved its state, though such a change is not kept if the host
     * is recreated.
     */
    private void showStatusFragment(SpecialOrderStatusEvent.Status status) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragments(fm, transaction);
        switch (status) {
            case normal:
                if (normalFragment == null) {
                    normalFragment = new SpecialNormalFragment(mapView);
                    transaction.add(R.id.lay_special, normalFragment, SpecialNormalFragment.TAG);
                } else {
                    // A child restored by the system has no views yet, and starts at stage 0.
                    if (normalFragment.getView() != null)
                        ((SpecialNormalFragment) normalFragment).setStage(0);
                    transaction.show(normalFragment);
                }
                break;
            case waitanswer:
                if (waitFragment == null) {
                    waitFragment = new SpecialWaitFragment(mapView);
                    transaction.add(R.id.lay_special, waitFragment, SpecialWaitFragment.TAG);
                } else {
                    transaction.show(waitFragment);
                }
                break;
            case waitcar:
                if (waitCarFragment == null) {
                    waitCarFragment = new SpecialWaitCarFragment(mapView);
                    transaction.add(R.id.lay_special, waitCarFragment, SpecialWaitCarFragment.TAG);
                } else {
                    transaction.show(waitCarFragment);
                }
                break;
            case usecar:
                if (tripFragment == null) {
                    tripFragment = new SpecialDuringTripFragment(mapView);
                    transaction.add(R.id.lay_special, tripFragment, SpecialDuringTripFragment.TAG);
                } else {
                    transaction.show(tripFragment);
                }
                break;
            case waitPay:
                if (waitPayFragment == null) {
                    waitPayFragment = new SpecialWaitPayFragment(mapView);
                    transaction.add(R.id.lay_special, waitPayFragment, SpecialWaitPayFragment.TAG);
                } else {
                    transaction.show(waitPayFragment);
                }
                break;


        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Looks pages up by tag rather than trusting the fields, so after recreation the instances the
     * system restored are hidden and reused instead of being added a second time.
     */
    private void hideAllFragments(FragmentManager fm, FragmentTransaction transaction) {
        normalFragment = (BaseFragment) fm.findFragmentByTag(SpecialNormalFragment.TAG);
        if (normalFragment != null) {
            transaction.hide(normalFragment);
        }

        waitFragment = (BaseFragment) fm.findFragmentByTag(SpecialWaitFragment.TAG);
        if (waitFragment != null) {
            transaction.hide(waitFragment);
        }

        waitCarFragment = (BaseFragment) fm.findFragmentByTag(SpecialWaitCarFragment.TAG);
        if (waitCarFragment != null) {
            transaction.hide(waitCarFragment);
        }

        tripFragment = (BaseFragment) fm.findFragmentByTag(SpecialDuringTripFragment.TAG);
        if (tripFragment != null) {
            transaction.hide(tripFragment);
        }
        waitPayFragment = (BaseFragment) fm.findFragmentByTag(SpecialWaitPayFragment.TAG);
        if (waitPayFragment != null) {
            transaction.hide(waitPayFragment);
        }

    }

    /**
     * Switches pages straight from an OrderEventPoster, without posting a SpecialOrderStatusEvent
     * or touching the cache.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OrderEventPoster orderPoster) {
        showStatusFragment(orderPoster.getStatus());
    }

    /**
     * 用户信息改变事件
     *
     * @param data
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEventMainThread(Userinfo_Event data) {
        LogUtil.logError(TAG, "接收到用户信息改变事件");
        // Clearing the whole "current_order_sp" store also removes the order that
        // SpecialDuringTripFragment reads, so later refreshes load no order and stay on the normal
        // page.
        CacheManager2.getInstance(getActivity())
                .open("current_order_sp").clear();
        showStatusFragment(SpecialOrderStatusEvent.Status.normal);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only a successful load is acted on: the page switches first, then the order is cached under
     * the key that refreshOrder and SpecialDuringTripFragment read. A failure leaves both page and
     * cache unchanged.
     */
    @Override
    public void onCurrentOrderLoaded(boolean isSuccess, CurrentOrder result, NetError error) {
        if (isSuccess) {
            dispatchOrder(result);
            saveCache("special_order", new Gson().toJson(result));
        }
    }


    /**
     * Parses the cached JSON; a null result makes dispatchOrder show the normal page.
     */
    private CurrentOrder loadCachedOrder() {
        Gson gson = new Gson();
        String stringOrder = readCache("special_order");
        CurrentOrder currentOrder = gson.fromJson(stringOrder, CurrentOrder.class);


        return currentOrder;
    }


    private void saveCache(String key, String value) {
        CacheManager2.getInstance(getContext())
                .open("current_order_sp")
                .putString(key, value);
    }

    private String readCache(String key) {
        return CacheManager2.getInstance(getContext())
                .open("current_order_sp")
                .getString(key, "");
    }


    public void onOrderRefresh() {
        refreshOrder();
    }

    /**
     * Only logs; the cached order and the visible page are left as they are.
     */
    public void onOrderClear() {
        Log.i("specialFragment", "clear>>>>>>");
    }


}
