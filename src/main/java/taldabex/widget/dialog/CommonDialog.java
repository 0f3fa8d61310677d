package taldabex.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.pelvonix.smp.R;

import taldabex.widget.messagedialog.MessageDialog;

/**
 * 确认/取消对话框 (MessageDialog without its title). The cancel button closes the dialog until the
 * caller sets its own listener; the confirm button does nothing until then.
 */
public class CommonDialog extends MessageDialog {

	public CommonDialog(Context context) {
		super(context);
		findViewById(R.id.textView_messagedialog_title).setVisibility(View.GONE);
		getOkButton().setOnClickListener(null);
	}

	public Button getConfirmButton() {
		return getOkButton();
	}
}
