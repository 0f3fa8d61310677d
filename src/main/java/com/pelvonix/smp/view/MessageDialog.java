/*
 * Extends the library message dialog with its cancel button hidden. showMessage sets the text and
 * shows the dialog in one call.
 */
package com.pelvonix.smp.view;

import android.content.Context;

/**
 * 只有确定按钮的提示框
 */
public class MessageDialog extends taldabex.widget.messagedialog.MessageDialog {

    public MessageDialog(Context context) {
        super(context);
        setCancelButtonGone(true);
    }

    public void showMessage(String message) {
        setMessage(message);
        show();
    }
}
