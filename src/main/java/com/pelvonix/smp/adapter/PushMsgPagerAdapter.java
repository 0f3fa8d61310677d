/*
 * Pages through a fixed set of pre-inflated views, one per push message. Each view shows its
 * message's title and either its text or its picture. The views list and the messages list are
 * matched by index, so the messages list must hold at least as many entries as there are views.
 * Clicks on the text or the picture go to the PushMsgListener with the message at that page.
 */
package com.pelvonix.smp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.mode.PushMsg;

import java.util.List;

public class PushMsgPagerAdapter extends PagerAdapter {
    private List<View> views;
    List<PushMsg> pushMsgs;
    private Context context;

    PushMsgListener listener;

    public PushMsgPagerAdapter(Context context, List<View> views, List<PushMsg> pushMsgs, PushMsgListener listener) {
        this.context = context;
        this.views = views;
        this.pushMsgs = pushMsgs;
        this.listener = listener;
    }


    @Override
    public int getCount() {
        // The page count comes from the views list, not from the messages; a null list gives zero
        // pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a page to its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are detached from the container but kept in the list, so the same view is re-added
        // when the page comes back.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View inflate = views.get(position);
        // Index 0 puts the page first among the container's children; the pager positions pages
        // itself.
        container.addView(inflate, 0);

        TextView msgTitle = (TextView) inflate.findViewById(R.id.tv_msg_title);
        TextView msgContent = (TextView) inflate.findViewById(R.id.tv_msg_content);
        ImageView msgPic = (ImageView) inflate.findViewById(R.id.iv_msg_pic);
        msgTitle.setText(pushMsgs.get(position).getTitle());

        //如果纯文本消息有内容，则展示
        String desc = pushMsgs.get(position).getDesc();
        // With empty text, the layout's own visibility for the text and picture views stays as it
        // is.
        if (!TextUtils.isEmpty(desc)) {
            msgContent.setVisibility(View.VISIBLE);
            msgPic.setVisibility(View.GONE);
            msgContent.setText(desc);
            msgContent.setOnClickListener(new PushDescClickListener(this, position));
        }


        //如果图片消息有内容，则展示
        String pushimg = pushMsgs.get(position).getPushimg();
        // This check runs after the text check. When a message has both text and an image, the
        // picture wins and the text view is hidden again.
        if (!TextUtils.isEmpty(pushimg)) {
            msgContent.setVisibility(View.GONE);
            msgPic.setVisibility(View.VISIBLE);
            // Glide shows the loading drawable while fetching and the failure drawable if the load
            // fails.
            com.bumptech.glide.Glide.with(context).load(pushimg).placeholder(R.drawable.ic_img_loading).error(R.drawable.ic_img_load_fail).into(msgPic);
            msgPic.setOnClickListener(new PushImageClickListener(this, position));
        }


        return inflate;
    }

    /**
     * Receives the message for a clicked page, from either the text or the picture.
     */
    public interface PushMsgListener {
        void onPushMsgClicked(PushMsg pushMsg);
    }
}
