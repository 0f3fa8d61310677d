/*
 * Lets a debug user pick a server environment from a list and reports the pick as a number.
 */
package com.pelvonix.smp.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 调试: 选择服务器环境, modes 1 to 4.
 */
public class DebugDialogFragment extends DialogFragment {
    private DebugModeSelectListener listener;

    public interface DebugModeSelectListener {
        void onModeSelected(int mode);
    }

    public void setListener(DebugModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("切换服务器")
                .setItems(new String[]{"正式环境", "开发环境", "系统环境", "测试环境"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Item positions 0 to 3 become modes 1 to 4 in list order, so the first
                        // entry gives 1. With no listener, the pick is ignored and the dialog
                        // still closes.
                        if (listener != null) listener.onModeSelected(which + 1);
                    }
                }).create();
    }
}
