/*
 * Generic message screen whose behaviour comes from an adapter created by reflection. The adapter
 * receives this activity and the refresh list view before it is attached. Its loadPage result is
 * kept as the page to continue from.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.MsgBaseAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.util.ToastUtil;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 消息列表：列表适配器按 LIST_ADAPTER 传入的类名创建（MsgBaseAdapter 子类），标题为 ACTIVITY_TITLE
 */
public class MsgActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_message)
    PullToRefreshListView listView;

    MsgBaseAdapter adapter;
    /**
     * Page to request next; it starts at 1 and is replaced by whatever loadPage returns.
     */
    int initialPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("ACTIVITY_TITLE"));
        imBack.setOnClickListener(this);
        try {
            // Any failure here shows a toast and closes the screen. This includes a missing extra,
            // an unknown class, a class with no usable no-argument constructor, and a class that
            // is not a MsgBaseAdapter.
            adapter = (MsgBaseAdapter) Class.forName(getIntent().getStringExtra("LIST_ADAPTER")).newInstance();
        } catch (Exception e) {
            ToastUtil.show("消息类型不正确");
            finish();
            return;
        }
        adapter.init(this);
        adapter.setRefreshListView(listView);
        listView.setAdapter(adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new MsgRefreshListener(this));
        listView.setOnItemClickListener(new MsgItemClickListener(this));
        initialPage = adapter.loadPage(initialPage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }
}
