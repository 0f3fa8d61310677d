package com.pelvonix.smp.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 说明对话框: paragraphs of text with one button that closes it.
 */
public class InfoDialog {
    private final Context context;

    public InfoDialog(Context context) {
        this.context = context;
    }

    public void show(String... paragraphs) {
        new AlertDialog.Builder(context).setMessage(android.text.TextUtils.join("\n\n", paragraphs))
                .setPositiveButton("知道了", null).show();
    }
}
