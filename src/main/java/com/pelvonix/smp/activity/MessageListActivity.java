/*
 * Lists one category of messages from local storage, page by page, through MessageBusiness.
 * onCreate shows the stored first page and then asks the server for new messages. onGetMsgList
 * saves each received message and queries page 0 again. onLocalMsgList hands every page to a
 * MessageListUpdateTask on the UI thread. Refresh and item taps go to helper listeners, and a
 * successful onMarkedRead re-reads the rows already shown.
 */
package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.ServerMsgAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.listener.message.MessageDetailCallback;
import com.pelvonix.smp.listener.message.MsgListListener;
import com.pelvonix.smp.listener.message.MsgReadListener;
import com.pelvonix.smp.listener.message.NotReadMsgListener;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import taldabex.widget.refreshable.PullToRefreshBase;
import taldabex.widget.refreshable.PullToRefreshListView;

/**
 * 某一类消息的列表（MSG_TYPE、ACTIVITY_TITLE）：服务器的新消息先存入本地，列表按页从本地读取
 */
public class MessageListActivity extends BaseActivity implements NotReadMsgListener, MsgReadListener,
        MsgListListener, MessageDetailCallback {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.lv_message)
    PullToRefreshListView mLvMessage;
    @BindView(R.id.rl_no_data)
    RelativeLayout mRLNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    final List<ServerMsg> msgList = new ArrayList<>();
    final MessageBusiness msgManager = new MessageBusiness();
    ServerMsgAdapter adapter;
    /**
     * Category key taken from MSG_TYPE and passed to every local and server query.
     */
    String msgType;
    /** 本地分页，从 0 开始 */
    int pageNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        msgType = getIntent().getStringExtra("MSG_TYPE");
        tvTitle.setText(getIntent().getStringExtra("ACTIVITY_TITLE"));
        imBack.setOnClickListener(this);
        adapter = new ServerMsgAdapter(this, msgList, R.layout.item_system_message);
        mLvMessage.setAdapter(adapter);
        // BOTH enables pull-down and pull-up, and MessageListRefreshListener serves both.
        mLvMessage.setMode(PullToRefreshBase.Mode.BOTH);
        mLvMessage.setOnRefreshListener(new MessageListRefreshListener(this));
        mLvMessage.setOnItemClickListener(new MessageListItemClickListener(this));
        // 先显示本地消息，再取服务器的新消息
        msgManager.queryLocalMessages(this, msgType, pageNo, 10, 1, this);
        msgManager.loadServerMessages(50, msgType, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }

    @Override
    public void onGetMsgList(int count, List<ServerMsg> msgs, NetError error) {
        // On an error, the refresh indicator is stopped and the error text is shown; the list
        // keeps what it has.
        if (error != null) {
            mLvMessage.onRefreshComplete();
            ToastUtil.show(error.getErrorInfo());
            return;
        }
        if (msgs != null) {
            for (ServerMsg msg : msgs) {
                // Each save reports to onMessageSaved, which only logs the outcome.
                msgManager.saveMessage(this, msg, this);
            }
        }
        // 存好后从第一页重新读取
        pageNo = 0;
        // Resetting pageNo rebuilds the list from the first page, even if later pages had been
        // loaded.
        msgManager.queryLocalMessages(this, msgType, pageNo, 10, 1, this);
    }

    @Override
    public void onMessageSaved(ServerMsg msg, boolean result) {
        if (App.DEBUG) Log.d("MessageListActivity", "onMessageSaved() " + msg.getMsgid() + " " + result);
    }

    @Override
    public void onLocalMsgList(List<ServerMsg> msgs, int tag) {
        // Posted to the UI thread because changes to the list and its adapter must happen there.
        runOnUiThread(new MessageListUpdateTask(this, msgs, tag));
    }

    /** 标为已读后重读已显示的消息 */
    @Override
    public void onMarkedRead(ServerMsg msg, boolean result) {
        if (result) {
            // Requests max(current rows, 10) from page 0, so 25 shown rows asks for 25 and 4 rows
            // asks for 10; this re-reads every visible row in one call.
            msgManager.queryLocalMessages(this, msgType, 0, Math.max(msgList.size(), 10), 1, this);
        }
    }
}
