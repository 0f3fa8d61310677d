/*
 * Wraps a Dialog that shows a spinning loading image. The constructor inflates the loading layout,
 * and init places it in a dialog sized to its content. show starts the rotate_a animation on the
 * image and shows the dialog if it is hidden. dismiss closes the dialog only while it is showing,
 * and the alias methods route to these two.
 */
package taldabex.sdk.loading;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.pelvonix.smp.R;

public class LoadingDialog {
    private final String TAG = LoadingDialog.class.getSimpleName();
    private static LoadingDialog instance;
    private Dialog mDialog;
    private Context context;
    private View view;
    private ImageView iv;

    public LoadingDialog(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.loading, null);
        init();
    }

    private LoadingDialog getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialog(context);
        }
        return instance;
    }

    private void init() {
        mDialog = new Dialog(context, R.style.uicomp_message_dialog);
        // Starts from the dialog window's attributes and sets the width to wrap the content; these
        // params then size the loading view added below.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalWeight = 1.0f;
        iv = (ImageView) view.findViewById(R.id.infoOperating);
        mDialog.addContentView(view, lp);

    }

    /**
     * 取消显示
     */
    public void dismiss() {
        // Checking isShowing means a second dismiss or hideLoading call does nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Passing false stops the back key from closing the dialog, so only dismiss can close it.
     */
    public void setCancelable(boolean flag) {

        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }

    }

    /**
     * 显示
     */
    public void show() {
        Log.d(TAG, "show() returned: " + "show");
        // The animation is reloaded and restarted on every call, so calling show while the dialog
        // is visible restarts the rotation. The linear interpolator keeps the rotation speed
        // constant instead of easing at the ends of each cycle.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_a);
        animation.setInterpolator(new LinearInterpolator());
        if (animation != null) {
            iv.startAnimation(animation);
        }
        // Showing only when hidden keeps a repeated show from showing the dialog again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Alias for show; hideLoading and dismissLoading below both call dismiss.
     */
    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    public void dismissLoading() {
        dismiss();
    }

    /**
     * Returns the single Dialog created in init, which is never replaced.
     */
    public Dialog getDialog() {
        return mDialog;
    }

}
