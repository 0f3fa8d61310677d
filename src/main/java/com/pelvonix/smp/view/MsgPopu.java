/*
 * Shows a message in a themed dialog. The constructor inflates the msg_popu layout, showMsg puts
 * the text into its message view and shows the dialog, and the close button dismisses it.
 */
package com.pelvonix.smp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;

public class MsgPopu extends Dialog {

    Context context;
    TextView tvMsg;

    public MsgPopu(Context context) {
        super(context, R.style.msgdialog);
        this.context = context;
        initView();
    }

    public MsgPopu(Context context, int theme) {
        super(context, theme);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_popu, null);
        setContentView(view);
        tvMsg = (TextView) view.findViewById(R.id.msg_info);
        view.findViewById(R.id.msg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showMsg(View view, String msg) {
        // Html.fromHtml parses tags in msg into styled text, so a message such as "<b>Paid</b>"
        // shows in bold instead of showing the literal tags.
        tvMsg.setText(Html.fromHtml(msg));
        show();
    }
}
