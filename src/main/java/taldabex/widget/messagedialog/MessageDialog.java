/*
 * Builds the dialog from the standard message layout, where both buttons dismiss it until callers
 * set their own listeners. A second constructor takes a caller's own content view, and then none
 * of the view fields are set.
 */
package taldabex.widget.messagedialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelvonix.smp.R;

import taldabex.widget.dialog.CustomDialog;

/**
 * 提示对话框: title, message, OK and cancel buttons; or a caller's own content view.
 */
public class MessageDialog extends CustomDialog {
	/**
	 * Null after the content-view constructor; setTitle checks for that, but the other setters do
	 * not.
	 */
	private TextView titleView, messageView;
	private Button okButton, cancelButton;

	public MessageDialog(Context context) {
		super(context);
		setContentView(R.layout.uicomp_message_dialog);
		titleView = (TextView) findViewById(R.id.textView_messagedialog_title);
		messageView = (TextView) findViewById(R.id.textView_messagedialog_message);
		okButton = (Button) findViewById(R.id.button_meesagedialog_ok);
		cancelButton = (Button) findViewById(R.id.button_meesagedialog_cancel);
		// One listener shared by both buttons; setting a listener on a button replaces it for that
		// button only.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};
		okButton.setOnClickListener(close);
		cancelButton.setOnClickListener(close);
	}

	public MessageDialog(Context context, View contentView) {
		super(context);
		setContentView(contentView);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overrides Dialog's title so the text goes into the layout's own title view.
		if (titleView != null) titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public Button getOkButton() {
		return okButton;
	}

	public Button getCancelButton() {
		return cancelButton;
	}

	public void setCancelButtonGone(boolean gone) {
		cancelButton.setVisibility(gone ? View.GONE : View.VISIBLE);
		// The divider between the buttons hides and shows together with the cancel button.
		findViewById(R.id.meesagedialog_btn_line).setVisibility(gone ? View.GONE : View.VISIBLE);
	}
}
