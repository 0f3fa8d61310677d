package com.pelvonix.smp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvonix.smp.R;
import com.pelvonix.smp.adapter.MsgCenterAdapter;
import com.pelvonix.smp.base.BaseActivity;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.listener.message.MsgListListener;
import com.pelvonix.smp.listener.message.NotReadMsgListener;
import com.pelvonix.smp.listener.message.ServerMsgListener;
import com.pelvonix.smp.listener.message.SystemCodeListener;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.mode.message.ItemMsgCenter;
import com.pelvonix.smp.net.NetError;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：活动、系统、个人三类消息，显示每类的最新一条和未读标记，点击进入该类的消息列表
 */
public class MessageCenterActivityV1 extends BaseActivity implements MsgListListener {

    private static final PushMsg.MessageType[] TYPES = {PushMsg.MessageType.ACTIVITY_MESSAGE,
            PushMsg.MessageType.SYSTEM_MESSAGE, PushMsg.MessageType.PERSONAL_MESSAGE};

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.lv_message_center)
    ListView lvMessageCenter;

    final List<ItemMsgCenter> messageItems = new ArrayList<>();
    private MsgCenterAdapter adapter;
    private final MessageBusiness msgManager = new MessageBusiness();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center_v1);
        ButterKnife.bind(this);
        imBack.setOnClickListener(this);
        messageItems.add(new ItemMsgCenter(R.drawable.ic_activity_msg, "活动消息", null));
        messageItems.add(new ItemMsgCenter(R.drawable.ic_system_msg, "系统消息", null));
        messageItems.add(new ItemMsgCenter(R.drawable.ic_personal_msg, "个人消息", null));
        adapter = new MsgCenterAdapter(this, messageItems, R.layout.item_msg_center);
        lvMessageCenter.setAdapter(adapter);
        lvMessageCenter.setOnItemClickListener(new MessageTypeItemClickListener(this));
    }

    /** 每次回到本页刷新各类的最新消息和未读标记 */
    @Override
    protected void onResume() {
        super.onResume();
        for (int i = 0; i < TYPES.length; i++) {
            final ItemMsgCenter item = messageItems.get(i);
            final String msgType = TYPES[i].getValue();
            final SystemCodeListener marks = new SystemCodeListener() {
                @Override
                public void onUnreadChecked(String type, boolean hasUnread) {
                    item.setHasRead(hasUnread);
                    adapter.notifyDataSetChanged();
                }
            };
            msgManager.hasUnreadMessages(this, msgType, marks);
            // 本地只有打开过的类的消息：存下服务器的新消息后再判断一次未读
            msgManager.loadServerMessages(20, msgType, new NotReadMsgListener() {
                @Override
                public void onGetMsgList(int count, List<ServerMsg> msgs, NetError error) {
                    for (int k = 0; msgs != null && k < msgs.size(); k++) {
                        msgManager.saveMessage(MessageCenterActivityV1.this, msgs.get(k), MessageCenterActivityV1.this);
                    }
                    msgManager.hasUnreadMessages(MessageCenterActivityV1.this, msgType, marks);
                }
            });
            msgManager.loadLatestMessage(TYPES[i].getValue(), new ServerMsgListener() {
                @Override
                public void onLatestMessage(ServerMsg msg, NetError error) {
                    if (msg != null) {
                        item.setMsgContent(msg.getTitle());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onMessageSaved(ServerMsg msg, boolean result) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        }
    }
}
