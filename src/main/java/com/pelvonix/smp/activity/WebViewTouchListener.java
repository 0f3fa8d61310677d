/*
 * Gives a touched view focus on press and release when it lacks focus, and returns false so the
 * touch still reaches the view's own handling, such as web page scrolling and taps.
 */
package com.pelvonix.smp.activity;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
  final WebView_Activity activity;

  WebViewTouchListener(final WebView_Activity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_UP:
        if (!v.hasFocus()) {
          v.requestFocus();
        }
        break;
    }

    return false;
  }
}
