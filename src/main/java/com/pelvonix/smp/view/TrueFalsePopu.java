/*
 * Asks the user to confirm a message in a themed dialog. showMsg sets HTML-formatted text and
 * shows the dialog. The close button only dismisses it, while the tv_true button dismisses it and
 * then passes the clicked view to onTrue on the listener set through setOclick. The listener is
 * read at click time, so it can be set or replaced at any point before the user confirms.
 */
package com.pelvonix.smp.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvonix.smp.R;

public class TrueFalsePopu extends Dialog {

    private Context mContext;
    private TextView tvMsg;
    /**
     * Listener for the confirm button; when it is null, confirming only closes the dialog.
     */
    OClick oclick;

    public TrueFalsePopu(Context context) {
        super(context, R.style.msgdialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.true_false_popu, null);
        setContentView(view);
        tvMsg = (TextView) view.findViewById(R.id.msg_info);
        view.findViewById(R.id.msg_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the callback runs afterwards, receiving the
                // confirm button view.
                dismiss();
                if (oclick != null) {
                    oclick.onTrue(v);
                }
            }
        });

    }

    public void showMsg(View v, String msg) {
        tvMsg.setText(Html.fromHtml(msg));
        show();
    }

    public interface OClick {
        void onTrue(View v);

        void onFalse(View v);
    }

    public OClick getOclick() {
        return oclick;
    }

    public void setOclick(OClick oclick) {
        this.oclick = oclick;
    }


}
