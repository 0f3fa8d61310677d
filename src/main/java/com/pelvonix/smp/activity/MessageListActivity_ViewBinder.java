/*
 * ButterKnife ViewBinder that binds a MessageListActivity by creating a MessageListActivityBinding
 * and returning it as the Unbinder.
 */
package com.pelvonix.smp.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageListActivity_ViewBinder implements ViewBinder<MessageListActivity> {
    @Override
    public Unbinder bind(Finder finder, MessageListActivity target, Object source) {
        return new MessageListActivityBinding<>(target, finder, source);
    }
}
