/*
 * ButterKnife binding for ZMXYWebViewActivity that assigns its web view, back image and title text
 * from ids in source. Unbind nulls those fields and target, and throws IllegalStateException if
 * called again after clearing.
 */
package com.pelvonix.smp.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pelvonix.smp.R;

public class ZMXYWebViewActivity_ViewBinding<T extends ZMXYWebViewActivity> implements Unbinder {
  protected T target;

  public ZMXYWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent, naming the field in the message.
    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv_h5_test, "field 'mWebView'", WebView.class);
    target.imActivityBack = finder.findRequiredViewAsType(source, R.id.im_activity_back, "field 'imActivityBack'", ImageView.class);
    target.tvActivityTitle = finder.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.imActivityBack = null;
    target.tvActivityTitle = null;

    this.target = null;
  }
}
