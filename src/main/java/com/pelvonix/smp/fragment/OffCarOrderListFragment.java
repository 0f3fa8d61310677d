/*
 * Lists the user's own car requests in a pull-to-refresh list that can be pulled from either end.
 * initData issues the first-page request, and initView binds the applies list to
 * ApplyBriefAdapter. Results come back through onApplyListLoaded, which edits that same list in
 * place and notifies the adapter. The refresh and item-click listeners each receive this fragment.
 */
package com.pelvonix.smp.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.ApplyBriefAdapter;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.listener.apply.ApplyActionListener;
import com.pelvonix.smp.navigator.ApplyNavigator;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class OffCarOrderListFragment extends BaseOffCarFragment implements ApplyActionListener{

	// 申请列表
	@BindView(R.id.lv_order_list)
	PullToRefreshListView mLvOrderList;

    /**
     * This is the same list instance handed to the adapter, so it is only cleared and appended to,
     * never replaced.
     */
    List<Apply> applies;

    /**
     * Page number of the latest request, starting at 1. It decides between replacing and appending
     * results, and is stepped back when a later page fails.
     */
    int pageIndex;
    
    ApplyNavigator stationPicker;
    ApplyBriefAdapter applyAdapter;
    ApplyBusiness applyRequester;
	
	public OffCarOrderListFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_offcar_order_list, null);
		ButterKnife.bind(this, view);
	
		initData();
		initView();
		initListeners();
		return view;
	}

	/**
	 * 加载数据
	 */
	private void initData(){
		stationPicker=new ApplyNavigator();
		applies = new ArrayList<Apply>();
		pageIndex = 1;
		applyRequester = new ApplyBusiness( getActivity());
		applyRequester.getMyApplyList( pageIndex, this);
		
	}

	private void initView(){	
		/** 申请列表 */
		mLvOrderList.setMode(PullToRefreshBase.Mode.BOTH);
		applyAdapter = new ApplyBriefAdapter( getActivity(), applies, R.layout.item_offcar_order_list);		
		mLvOrderList.setAdapter(applyAdapter);
		
	}
	
	private void initListeners(){
		/** 刷新操作*/
		mLvOrderList.setOnRefreshListener(new OrderListRefreshListener(OffCarOrderListFragment.this));	
		/** 申请列表点击操作*/
		mLvOrderList.setOnItemClickListener(new OrderListItemClickListener(OffCarOrderListFragment.this));
	}
	
	@Override
	public void onApplyListLoaded(List<Apply> result, NetError error) {
		// The refresh indicator is stopped first in every case. On failure, a later page is
		// undone, so a failed page 3 leaves pageIndex at 2. Page 1 replaces the list. Later pages
		// append only entries that contains does not already find, so overlapping pages add no
		// duplicates.
		mLvOrderList.onRefreshComplete();
		if (result == null) {
			if (pageIndex > 1) pageIndex--;
			ToastUtil.show( error.getErrorInfo());
		} else {
			if (pageIndex == 1) {
				applies.clear();
				applies.addAll(result);
			} else {
				for (Apply apply : result) {
					if (!applies.contains(apply)) {
						applies.add(apply);
					}
				}
			}
			applyAdapter.notifyDataSetChanged();
			if (applies.size() == 0) {
				ToastUtil.show( "暂无申请记录");
			} else {
				if (App.DEBUG) Log.e("ApplyListActivity", "mListApply size is " + applies.size());
			}
		}
	}

}
