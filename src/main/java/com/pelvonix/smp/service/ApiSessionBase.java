/*
 * Base for API callers. It reads the customer id and the session key from preferences on
 * construction. It also provides helpers that pull a response's header code, header error text and
 * body out of its JSON text. isSuccess also reacts to two codes: 4004 logs the user out and 2001
 * shows a toast.
 */
package com.pelvonix.smp.service;

import com.pelvonix.smp.App;
import com.pelvonix.smp.service.order.AccountApi;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiSessionBase {
    public String customerid;
    public String sessionkey;

    public ApiSessionBase() {
        initUserdata();
    }

    /**
     * Call again to pick up values stored after construction. A missing key gives an empty string.
     */
    public void initUserdata() {
        customerid = PrefsUtil.getString("customerid", "");
        sessionkey = PrefsUtil.getString("sessionkey", "");

    }

    /**
     * Returns 0 when the header cannot be read or its code is not a number, because the exception
     * is caught and the finally block returns code unchanged. Once the code is parsed, it is
     * returned even if logout or the toast throws.
     */
    public int isSuccess(String msg) {
        int code = 0;

        try {
            String header = JsonUtil.getHeader(msg);
            String s = JsonUtil.getHeaderCode(header);
            code = Integer.parseInt(s);
            switch (code) {
                case 4004:
                    AccountApi sf = new AccountApi(App.getContext(), null);
                    sf.logout();
                    break;
                case 2001:
                    ToastUtil.show("操作失败");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return code;
        }
    }

    /**
     * Returns an empty string when the header cannot be read as JSON.
     */
    public String getEroorinfo(String msg) {
        String s2 = "";
        try {
            String header = JsonUtil.getHeader(msg);
            s2 = JsonUtil.getHeaderErrorInfo(header);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s2;
    }

    /**
     * 获取body
     */
    public String getBody(String msg) {
        // Stays null when msg is not JSON or has no body key.
        String body = null;
        try {
            JSONObject jsonObject = new JSONObject(msg);
            body = jsonObject.getString("body");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }
}
