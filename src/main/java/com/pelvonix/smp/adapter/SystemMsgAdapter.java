/*
 * Lists system push messages page by page through MessageBusiness. refresh and loadPage record
 * pageIndex and request data. onListResult, called back by the presenter, replaces the list for
 * page 1 and appends otherwise, then calls notifyDataSetChanged, which also ends the refresh
 * animation. Clicking a row asks the presenter to mark the message read and opens its URL in a web
 * view, and onItemResult sets the read flag locally. Instances built with the no-argument
 * constructor need init before use.
 */
package com.pelvonix.smp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.App;
import com.pelvonix.smp.R;
import com.pelvonix.smp.business.MessageBusiness;
import com.pelvonix.smp.listener.message.*;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.net.NetError;
import com.pelvonix.smp.service.ActivityNavigator;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.LogUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends MsgBaseAdapter<PushMsg> implements MsgListCallback, MsgItemCallback {


    private MessageBusiness presenter;
    /**
     * The same list object as the base class's items, set by the constructor or by init, so
     * changes made here show in the list.
     */
    private List<PushMsg> messages;
    /**
     * Starts at 1; onListResult replaces the list when it is 1 and appends otherwise.
     */
    private int pageIndex=1;


    public SystemMsgAdapter() {
        presenter = new MessageBusiness();
        messages = new ArrayList<>();
    }

    public SystemMsgAdapter(Context context, List<PushMsg> mData, int itemview) {
        super(context, mData, itemview);
        this.messages = mData;
        presenter = new MessageBusiness();
    }

    /**
     * 初始化系统值
     */
    @Override
    public void init(Context context) {
        // Call on no-argument instances before the list is shown.
        setContext(context);
        setLayoutId(R.layout.item_system_message);
        setItems(messages);
    }


    /**
     * 消息item
     */
    @Override
    protected void bindView(ItemViewHolder holder, PushMsg pushMsg, int position) {
        TextView title = (TextView) holder.findView(R.id.tv_msg_title);
        ImageView ivRead = (ImageView) holder.findView(R.id.iv_is_read);
        TextView time = (TextView) holder.findView(R.id.tv_msg_time);
        TextView content = (TextView) holder.findView(R.id.tv_msg_content);
        ImageView pic = (ImageView) holder.findView(R.id.iv_msg_pic);

        title.setText(pushMsg.getTitle());
        try {
            // Drops the seconds; on failure the raw push time is shown.
            String time1 = DateUtil2.convertDateFormat(pushMsg.getRealpushtime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            time.setText(time1);
        } catch (Exception e) {
            time.setText(pushMsg.getRealpushtime());
            e.printStackTrace();
        }

        // Read messages hide the unread icon and use a normal title; unread ones show the icon and
        // a bold title.
        if (pushMsg.isread()) {
            ivRead.setVisibility(View.GONE);
            SpannableString msp = new SpannableString(title.getText());
            msp.setSpan(new StyleSpan(Typeface.NORMAL), 0, pushMsg.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(msp);

        } else {
            ivRead.setVisibility(View.VISIBLE);
            SpannableString msp = new SpannableString(title.getText());
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, pushMsg.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(msp);
        }
        // Both are hidden first so a reused row does not keep the previous message's text or
        // image. When a message has both, the image wins over the description.
        content.setVisibility(View.GONE);
        pic.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(pushMsg.getDesc())) {
            content.setVisibility(View.VISIBLE);
            pic.setVisibility(View.GONE);
            content.setText(pushMsg.getDesc());
        }
        if (!TextUtils.isEmpty(pushMsg.getImg())) {

            content.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously, showing the placeholder meanwhile and the
            // error image on failure.
            com.bumptech.glide.Glide.with(context).load(pushMsg.getImg()).placeholder(R.drawable.ic_img_loading_big).error(R.drawable.ic_img_load_fail_big).into(pic);

        }

    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Resets pageIndex to 1. onListResult decides between replace and append from
        // pageIndex alone.
        pageIndex = 1;
        // -1 requests the first page; loadPage sends the last loaded message id instead, so paging
        // is keyed by message id.
        presenter.loadSystemMessages(-1, SystemMsgAdapter.this);
    }

    /**
     * 加载更多
     */
    @Override
    public int loadPage(int pageIndex) {
        this.pageIndex = pageIndex;
        // For page 1 or an empty list this sends -1; otherwise it sends the last message's msgid
        // parsed as an int, e.g. "120" sends 120. A non-numeric msgid throws
        // NumberFormatException.
        presenter.loadSystemMessages(pageIndex == 1 || messages.isEmpty() ? -1 : Integer.parseInt(messages.get(messages.size() - 1).getMsgid()), SystemMsgAdapter.this);
        return this.pageIndex;
    }

    /**
     * 消息item  点击
     */
    @Override
    public void onItemClick2(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i maps to message i - 1, e.g. position 1 to the first message.
        PushMsg msg = messages.get(i - 1);

        if (App.DEBUG) {
            Log.e("MessageCenterActivity", "onItemClick() " + msg.getTitle());
        }
        // The mark-read request and the navigation start together; the read flag changes only when
        // onItemResult arrives.
        presenter.markMessageRead(msg, this);

        ActivityNavigator navigator = new ActivityNavigator();
        LogUtil.logError("onItemClick", "mContext is " + context);
        //跳转到webview Activity
        navigator.openWebView((Activity) context, "消息详情", msg.getUrl());
    }

    /**
     * 消息item list
     */
    @Override
    public void onListResult(List<PushMsg> pushMsgs, NetError error) {
        // A null list means failure: the list is left as it is and the error text is shown.
        if (pushMsgs == null) {
            ToastUtil.show(error.getErrorInfo());
        } else {
            // A result arriving while pageIndex is 1 replaces every message.
            if (pageIndex != 1) {
                messages.addAll(pushMsgs);
            } else {
                messages.clear();
                messages.addAll(pushMsgs);
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public void onItemResult(PushMsg pushMsg, NetError error) {
        if (pushMsg != null) {
            try {
                // indexOf relies on PushMsg.equals. If the message is not found, index -1 makes
                // get throw, which is caught, and the list stays unchanged.
                int index = messages.indexOf(pushMsg);
                messages.get(index).setIsread(true);
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(error.getErrorInfo());
        }
    }
}
