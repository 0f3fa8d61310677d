/*
 * Click handler for a push message's picture. It reports the message at its stored position to the
 * same listener the text handler uses.
 */
package com.pelvonix.smp.adapter;

import android.view.View;

class PushImageClickListener implements View.OnClickListener {
    final PushMsgPagerAdapter pager;
    final int position;

    PushImageClickListener(PushMsgPagerAdapter pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        pager.listener.onPushMsgClicked(pager.pushMsgs.get(position));
    }
}
