/*
 * Dialog with a title, an HTML message, and confirm and cancel buttons, built from the yes/no
 * layout. Callers set the listener and button texts, then call show(anchor, message), which fills
 * in the message before showing. A click on either button dismisses the dialog before the listener
 * hears of it.
 */
package com.pelvonix.smp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;

/**
 * 确认对话框: an HTML message with confirm and cancel buttons. Either button closes the dialog,
 * then tells the listener.
 */
public class ConfirmDialog2 extends Dialog implements View.OnClickListener {
    private final TextView titleView, messageView, confirmView, cancelView;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm(View v);

        void onCancel(View v);
    }

    public ConfirmDialog2(Context context) {
        super(context, R.style.customerDialog);
        setContentView(R.layout.dialog_yes_no);
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // The title view is made visible only once a title is set.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    /** anchor: 触发的控件, 可为null */
    public void show(View anchor, String message) {
        // The message is parsed as HTML, so markup tags in it are rendered rather than shown as
        // text.
        messageView.setText(Html.fromHtml(message));
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Without a listener, a click only dismisses the dialog. Any view other than the confirm
        // button counts as cancel.
        if (listener == null) return;
        if (v == confirmView) listener.onConfirm(v);
        else listener.onCancel(v);
    }
}
