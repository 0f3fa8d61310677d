package taldabex.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvonix.smp.R;

/**
 * 确认/取消对话框. The cancel button closes the dialog until the caller sets its own listener.
 */
public class CommonDialog extends CustomDialog {
	private final TextView messageView;
	private final Button confirmButton, cancelButton;

	public CommonDialog(Context context) {
		super(context);
		setContentView(R.layout.uicomp_message_dialog);
		findViewById(R.id.textView_messagedialog_title).setVisibility(View.GONE);
		messageView = (TextView) findViewById(R.id.textView_messagedialog_message);
		confirmButton = (Button) findViewById(R.id.button_meesagedialog_ok);
		cancelButton = (Button) findViewById(R.id.button_meesagedialog_cancel);
		cancelButton.setOnClickListener(v -> dismiss());
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public Button getConfirmButton() {
		return confirmButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}
}
