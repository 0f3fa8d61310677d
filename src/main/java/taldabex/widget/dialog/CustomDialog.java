package taldabex.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelvonix.smp.R;

/**
 * 自定义对话框的基类: a dialog in the app's message-dialog style.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.uicomp_message_dialog);
	}
}
