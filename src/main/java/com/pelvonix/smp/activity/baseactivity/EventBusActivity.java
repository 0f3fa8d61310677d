/*
 * An empty FragmentActivity subclass that BaseActivity extends.
 */
package com.pelvonix.smp.activity.baseactivity;

import android.support.v4.app.FragmentActivity;

public class EventBusActivity extends FragmentActivity {
}
