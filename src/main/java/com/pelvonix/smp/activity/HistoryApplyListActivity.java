/*
 * Shows a paged, pull-to-refresh list of the user's applications, loaded through ApplyBusiness
 * with this activity as the callback. pageIndex tracks the page being requested. onApplyListLoaded
 * replaces the list for page 1 or appends new entries for later pages. Tapping a row toggles a
 * single selection, which the adapter renders from the shared list.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.ApplyListAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.ApplyBusiness;
import com.pelvonix.smp.listener.apply.ApplyActionListener;
import com.pelvonix.smp.model.Apply;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

public class HistoryApplyListActivity extends BaseActivity implements AdapterView.OnItemClickListener, ApplyActionListener {
    private ApplyListAdapter adapter;
    private ImageView backButton;
    private PullToRefreshListView listView;
    /**
     * The adapter renders this same list instance, so it is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<Apply> applyList;
    ApplyBusiness applyService;
    /**
     * Current page, starting at 1; it is stepped back after a failed later page so that the same
     * page can be requested again.
     */
    int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_history);
        // Views must exist before initData attaches the adapter and starts the first load.
        initViews();
        initData();
        bindListeners();
    }

    @Override
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.im_back);
        listView = findView(R.id.lv_history);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initData() {
        applyList = new ArrayList<>();
        pageIndex = 1;
        adapter = new ApplyListAdapter(this, applyList, R.layout.item_history_apply);
        listView.setAdapter(adapter);
        applyService = new ApplyBusiness(this);
        applyService.getAllApplyList(pageIndex, this);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new HistoryApplyRefreshListener(this));
    }

    @Override
    public void onClick(View m) {
        switch (m.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of applyList indices, so position 1 is element 0. Tapping
        // the selected row clears it, and tapping another row clears all rows and selects that
        // one, keeping at most one selected.
        Apply apply = applyList.get(position - 1);
        if (apply.isSelected()) {
            apply.setSelected(false);
        } else {
            for (Apply i : applyList) {
                i.setSelected(false);
            }
            applyList.get(position - 1).setSelected(true);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onApplyListLoaded(List<Apply> apply, NetError e) {
        //停止刷新
        listView.onRefreshComplete();

        // The refresh indicator is stopped before branching, so it ends on failure and on success
        // alike. A null list means failure, and e must then be non-null.
        if (apply == null) {
            if (pageIndex > 1) pageIndex--;
            ToastUtil.show(e.getErrorInfo());
        } else {
            if (pageIndex == 1) {
                //清空原有数据
                applyList.clear();
                applyList.addAll(apply);
            } else {
                //避免添加重复记录
                for (Apply i : apply) {
                    // contains relies on Apply.equals; for example, holding A,B and receiving B,C
                    // leaves A,B,C.
                    if (!applyList.contains(i)) {
                        applyList.add(i);
                    }
                }
            }

            adapter.notifyDataSetChanged();

            if (applyList.size() == 0) {
                ToastUtil.show("暂无申请记录");
            } else if (App.DEBUG) {
                Log.e("ApplyListActivity", "mListApply size is " + applyList.size());
            }
        }
    }
}
