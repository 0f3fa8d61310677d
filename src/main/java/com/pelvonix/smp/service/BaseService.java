/*
 * Parses server JSON replies. isSuccess reads the header status code, logs the user out on 4004 or
 * shows a failure toast on 2001, and returns the code. getEroorinfo pulls the header error text,
 * and getBody extracts the body. Each instance also reads customerid and sessionkey from SPUtils
 * when it is created.
 */
package com.pelvonix.smp.service;

import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.service.imp.IUserCentImp;
import com.pelvonix.smp.util.JsonUtil;
import com.pelvonix.smp.util.SPUtils;
import com.pelvonix.smp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseService {

    public BaseService() {

    }

    /**
     * @return 响应头中的状态码，解析失败时为0
     */
    public int isSuccess(String jsonString) {

        int code = 0;

        try {
            String header = JsonUtil.getHeader(jsonString);
            String result = JsonUtil.getHeaderCode(header);
            // A non-numeric code throws NumberFormatException, which is caught below, so code
            // stays 0; "4004" parses to 4004 and triggers the logout.
            code = Integer.parseInt(result);
            switch (code) {
                case 4004:
                    IUserCentImp iUserCentImp = new IUserCentImp(App.getContext(), null);
                    iUserCentImp.loginOut();
                    break;

                case 2001:

                    ToastUtil.show("操作失败");
                    break;
                default:

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally discards any exception, so the code parsed so far is returned
            // even if the logout step fails.
            return code;
        }
    }

    /**
     * @return 错误信息 或空
     */
    public String getEroorinfo(String jsonString) {
        // 解析出错的message
        String errorInfo = "";

        try {

            String header = JsonUtil.getHeader(jsonString);
            errorInfo = JsonUtil.getHeaderErrorInfo(header);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return errorInfo;
    }

    /**
     * 获取返回服务端json中的body，解析失败时为null
     */
    public String getBody(String result) {
        String body = null;
        try {
            JSONObject object = new JSONObject(result);
            body = object.getString("body");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Initializers run at each construction, so these fields hold the stored values from that
     * moment and do not follow later changes.
     */
    public String customerid = SPUtils.getString("customerid", "");
    public String sessionkey = SPUtils.getString("sessionkey", "");

    {
        // Runs after the two fields above, since initializers run in source order, and logs only
        // true or false, never the key itself.
        Log.i("sessionkey", String.valueOf(sessionkey != null && sessionkey.length() > 0));
    }

}
