/*
 * Handles a choice from the debug dialog. Modes 1 to 4 each store the mode number under the
 * "isdebug" preference and point the four static NetConstants addresses at one server environment.
 * Each of them then empties the phone-number field and clears the login activity's cache database.
 * Because the NetConstants fields are static, every later request in the process uses the new
 * addresses without a restart. Any other mode changes nothing, and the dialog is dismissed in
 * every case.
 */
package com.pelvonix.smp.activity;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.constants.NetConstants;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.view.DebugDialogFragment;

class DebugModeSwitchListener implements DebugDialogFragment.DebugModeSelectListener {
    final LoginDebugPanel panel;
    /**
     * Dismissed at the end of onModeSelected whatever mode arrives, including unknown ones.
     */
    final DebugDialogFragment dialog;
    DebugModeSwitchListener(LoginDebugPanel panel, DebugDialogFragment dialog) {
        this.panel = panel;
        this.dialog = dialog;
    }

    // Switches the server environment, stores the choice and resets the login form
    @Override
    public void onModeSelected(int mode) {
        // Each case writes all four of URL, UPLOAD, WEB_URL and URL_BASE, so no address from the
        // previous environment survives the switch.
        switch (mode) {
            case 1:
                // The stored integer equals the selected mode; for example, choosing mode 3 saves
                // 3.
                PrefsUtil.putInt("isdebug", 1);
                NetConstants.WEB_URL = "https://www.rental.example";
                NetConstants.URL = "https://www.rental.example/api/app";
                NetConstants.UPLOAD = "https://www.rental.example/api/app";
                NetConstants.URL_BASE = "https://www.rental.example";
                // The phone number and cached data are cleared so that input left over from the
                // old server is not reused against the new one.
                panel.loginActivity.editTextPhoneNum.setText("");
                panel.loginActivity.clearCacheDatabase();
                break;

            case 2:
                PrefsUtil.putInt("isdebug", 2);
                NetConstants.URL = "https://dev.company.example/api/app";
                NetConstants.UPLOAD = "https://dev.company.example/appClientUploadServlet";
                NetConstants.WEB_URL = "https://dev.company.example";
                NetConstants.URL_BASE = "https://test.company.example";
                panel.loginActivity.editTextPhoneNum.setText("");
                panel.loginActivity.clearCacheDatabase();
                break;

            case 3:
                PrefsUtil.putInt("isdebug", 3);
                NetConstants.URL = "https://sys.company.example/api/app";
                NetConstants.UPLOAD = "https://sys.company.example/appClientUploadServlet";
                NetConstants.WEB_URL = "https://img.rental.example";
                NetConstants.URL_BASE = "https://sys.company.example";
                panel.loginActivity.editTextPhoneNum.setText("");
                panel.loginActivity.clearCacheDatabase();
                break;

            case 4:
                PrefsUtil.putInt("isdebug", 4);
                NetConstants.URL = "https://test.rental.example/api/app";
                NetConstants.UPLOAD = "https://test.rental.example/appClientUploadServlet";
                NetConstants.WEB_URL = "https://test.rental.example";
                NetConstants.URL_BASE = "https://test.rental.example";
                panel.loginActivity.editTextPhoneNum.setText("");
                panel.loginActivity.clearCacheDatabase();
                break;
            // An unknown mode skips the preference and address writes, but still reaches the log
            // line and the dismiss below.
            default:
                break;
        }
        if (App.isDebug) Log.e("Login_Activity_V2", "onClick() return 切换模式");
        dialog.dismiss();
    }
}
