/*
 * Reads server responses shaped as a JSON object holding "header" and "body" objects, and maps
 * JSON onto classes with Gson. getHeader extracts the header object as text, and getHeaderCode and
 * getHeaderErrorInfo read a field from that header text. getHeaderErrorCode and isSuccess both
 * chain getHeader then getHeaderCode and return the same value. Every method except getHeader
 * prints JSONException failures and returns null; getHeader throws instead.
 */
package com.pelvonix.smp.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: Json解析
 */
public class JsonUtil {

    private static final String TAG = "tag";

    public static <T> T fromString(Class<T> type, String jsonStr) {

        Gson gson = new Gson();

        // Malformed JSON makes Gson throw its own unchecked exception, which is not caught here.
        return gson.fromJson(jsonStr, type);
    }

    /**
     * @param text 要解析的文本
     * @return BODY的数据，解析失败时为null
     * @describe:得到响应体中BODY里的数据
     */
    public static String getBody(String text) {

        String bodyStr = null;

        try {

            JSONObject jsonObject = new JSONObject(text);

            // getJSONObject throws when "body" is missing or is not an object; the catch below
            // turns that into a null result.
            bodyStr = jsonObject.getJSONObject("body").toString();

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return bodyStr;
    }

    /**
     * @param text 要解析的文本
     * @return header的数据
     * @throws JSONException 解析失败或没有header时
     * @describe: 得到响应体中header的数据
     */
    public static String getHeader(String text) throws JSONException {

        JSONObject jsonObject = new JSONObject(text);

        return jsonObject.getJSONObject("header").toString();
    }

    /**
     * @param text header的数据
     * @return 错误码 ? 错误码 : null
     * @describe: 获取错误码
     */
    public static String getHeaderCode(String text) {

        String strError = null;

        try {

            JSONObject jsonObject = new JSONObject(text);

            // optString returns "" when the key is absent, so a header without errorcode yields
            // "". The result is null only when the text is not valid JSON.
            strError = jsonObject.optString("errorcode");

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return strError;
    }

    /**
     * @param text header的数据
     * @return 错误信息 ? 错误信息 : null
     * @describe: 获取错误信息
     */
    public static String getHeaderErrorInfo(String text) {

        String strError = null;

        try {

            JSONObject jsonObject = new JSONObject(text);

            // As in getHeaderCode, a missing errorinfo yields "" rather than null.
            strError = jsonObject.optString("errorinfo");

        } catch (JSONException e) {

            e.printStackTrace();
        }

        return strError;
    }

    /**
     * @param text json 数据
     * @return 错误码，解析失败时为null
     * @describe:  返回错误码
     */
    public static String getHeaderErrorCode(String text) {

        String strErrorCode = null;

        try {

            // Throws if there is no header object, which makes the result null.
            String headerStr = JsonUtil.getHeader(text);

            // Receives the header's JSON text, not the whole response.
            strErrorCode = JsonUtil.getHeaderCode(headerStr);

        } catch (JSONException ex) {

            ex.printStackTrace();
        }

        return strErrorCode;
    }


    /**
     * @param text json 数据
     * @return header中的错误码，解析失败时为null
     * @describe: 返回响应体header中的Code
     */
    public static String isSuccess(String text) {
        // Same two steps as getHeaderErrorCode. It returns the code string, not a boolean, so
        // callers must compare it themselves.
        String headerCode = null;
        try {

            String headerStr = JsonUtil.getHeader(text);

            headerCode = JsonUtil.getHeaderCode(headerStr);

        } catch (JSONException ex) {

            ex.printStackTrace();
        }
        return headerCode;
    }
}
