/*
 * Binds a system notification to a row. It shows the title, a creation time trimmed to minutes, a
 * read-state icon and title weight, and then either the text body or a picture. Every view this
 * row touches is set on each bind, so reused rows do not keep another message's state.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.util.DateUtil2;

import java.util.List;

/**
 * 系统通知列表适配器
 */
public class ServerMsgAdapter extends ListBaseAdapter<ServerMsg> {

    public ServerMsgAdapter(Context context, List<ServerMsg> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, ServerMsg model, int position) {
        TextView msgTitle = (TextView) holder.findView(R.id.tv_msg_title);
        ImageView isRead = (ImageView) holder.findView(R.id.iv_is_read);
        TextView msgTime = (TextView) holder.findView(R.id.tv_msg_time);
        TextView msgContent = (TextView) holder.findView(R.id.tv_msg_content);
        ImageView msgPic = (ImageView) holder.findView(R.id.iv_msg_pic);
        msgTitle.setText(model.getTitle());
        // Any exception, not just a parse failure, makes the row show the raw creation time
        // instead of the trimmed one.
        try {
            msgTime.setText(DateUtil2.convertDateFormat(model.getCreatetime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        }catch (Exception e){
            msgTime.setText(model.getCreatetime());
            e.printStackTrace();
        }
        // For unread messages, the icon is hidden and the title gets a normal style span. For read
        // messages, the icon is shown and the title is made bold.
        if (!model.isread()) {
            isRead.setVisibility(View.GONE);
            SpannableString spannableString = new SpannableString(msgTitle.getText());
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            // The span covers the whole title. Its end is the title's length, which matches the
            // text just set from the same getter.
            spannableString.setSpan(styleSpan, 0, model.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgTitle.setText(spannableString);
        } else {
            isRead.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(msgTitle.getText());
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan, 0, model.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msgTitle.setText(spannableString);
        }
        //如果纯文本消息有内容，则展示
        msgContent.setVisibility(View.GONE);
        msgPic.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getDesc())) {
            msgContent.setVisibility(View.VISIBLE);
            msgPic.setVisibility(View.GONE);
            msgContent.setText(model.getDesc());
        }


        //如果图片消息有内容，则展示
        if (!TextUtils.isEmpty(model.getImg())) {
            msgContent.setVisibility(View.GONE);
            msgPic.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(model.getImg()).placeholder(R.drawable.ic_img_loading_big).error(R.drawable.ic_img_load_fail_big).into(msgPic);
        }


    }
}
