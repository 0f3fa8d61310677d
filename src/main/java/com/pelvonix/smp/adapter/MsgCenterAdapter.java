package com.pelvonix.smp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvonix.smp.R;
import com.pelvonix.smp.mode.message.ItemMsgCenter;

import java.util.List;

public class MsgCenterAdapter extends ListBaseAdapter<ItemMsgCenter> {

    public MsgCenterAdapter(Context context, List<ItemMsgCenter> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void bindView(ItemViewHolder holder, ItemMsgCenter model, int position) {
        // Binds one message category: icon, name, latest content and the new-message marker.
        ImageView msgLogo = (ImageView) holder.findView(R.id.iv_msg_type);
        msgLogo.setImageResource(model.getImgRes());
        holder.setText(R.id.tv_msg_name, model.getMsgTypeName());
        String msgContent = model.getMsgContent();
        // A null content becomes "" so the view is always given a string.
        if (TextUtils.isEmpty(msgContent)) {
            holder.setText(R.id.tv_msg_content, "");
        } else {
            holder.setText(R.id.tv_msg_content, model.getMsgContent());
        }

        ImageView iv_has_new_msg = (ImageView) holder.findView(R.id.iv_has_new_msg);
        // The marker is shown when isHasRead() returns true and hidden when it returns false.
        if (model.isHasRead()) {
            iv_has_new_msg.setVisibility(View.VISIBLE);
        } else {
            iv_has_new_msg.setVisibility(View.GONE);
        }
    }
}
