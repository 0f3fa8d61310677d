/*
 * Event bus typed to BaseNetError payloads; it declares no members of its own.
 */
package com.pelvonix.smp.eventbus;

import com.pelvonix.smp.error.BaseNetError;

public class NetWrokErrorEventBus<T extends BaseNetError> extends com.pelvonix.smp.eventbus.EventBusUtils<T> {
}
