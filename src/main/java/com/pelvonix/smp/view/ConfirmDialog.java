/*
 * Adapts ConfirmDialog2 to a listener that has only onConfirm. The cancel callback does nothing,
 * so cancel just closes the dialog.
 */
package com.pelvonix.smp.view;

import android.content.Context;
import android.view.View;

/**
 * 只关心确定的确认框
 */
public class ConfirmDialog extends ConfirmDialog2 {

    public interface ConfirmListener {
        void onConfirm();
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmListener(final ConfirmListener listener) {
        setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm(View v) {
                // Calling setConfirmListener again replaces the earlier listener in the parent.
                listener.onConfirm();
            }

            @Override
            public void onCancel(View v) {
            }
        });
    }
}
