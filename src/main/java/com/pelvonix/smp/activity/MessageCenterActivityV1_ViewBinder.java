/*
 * ButterKnife ViewBinder that binds a MessageCenterActivityV1 by creating a MessageCenterBinding
 * and returning it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageCenterActivityV1_ViewBinder implements ViewBinder<MessageCenterActivityV1> {
    @Override
    public Unbinder bind(Finder finder, MessageCenterActivityV1 target, Object source) {
        return new MessageCenterBinding<>(target, finder, source);
    }
}
