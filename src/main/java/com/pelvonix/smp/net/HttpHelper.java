/*
 * HTTP client behind the xUtils RequestCallBack interface. send and post build a JSON POST, upload
 * builds a multipart body, and all of them end in exec. exec calls onStart on the caller's thread,
 * then writes the head, the optional file and the tail on a new thread, and posts onLoading,
 * onSuccess or onFailure back through onMain. MAIN reuses onMain so that Retrofit in NetApi
 * delivers its callbacks on the same main thread.
 */
package com.pelvonix.smp.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pelvonix.smp.App;
import com.pelvonix.smp.constants.NetConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;

/**
 * HTTP 请求: 在后台线程 POST, 在主线程回调 onStart / onLoading / onSuccess / onFailure.
 */
public class HttpHelper {
    static final String TAG = "HttpHelper";
    static final Charset UTF8 = Charset.forName("UTF-8");
    static final String BOUNDARY = "----smpUploadBoundary";

    public static void onMain(Runnable r) {
        // Posting to a Handler on the main looper works from any thread. The runnable is always
        // queued and runs later, even when this is called on the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Retrofit 的回调在主线程执行 */
    public static final Executor MAIN = new Executor() {
        public void execute(Runnable r) {
            onMain(r);
        }
    };

    /** POST 一个 JSON 报文 */
    public static void post(String url, String json, RequestCallBack<String> cb) {
        // JSON has no file part, so exec gets a null file and an empty tail, and the body is just
        // the encoded JSON.
        exec(url, "application/json; charset=UTF-8", json.getBytes(UTF8), null, new byte[0], cb);
    }

    /** 组装 {"header":{"service":..},"body":{键值对}} 并 POST 到 NetConstants.URL */
    public static void send(String service, RequestCallBack<String> cb, Object... kv) {
        post(NetConstants.URL, NetApi.GSON.toJson(NetApi.request(service, kv)), cb);
    }

    /** multipart 上传一个文件 (字段名 file) */
    public static void upload(String url, File file, RequestCallBack<String> cb) {
        // The part header ends with a blank line (CRLF CRLF) before the raw bytes, and the tail
        // closes both the part and the whole body with --BOUNDARY--.
        String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
        exec(url, "multipart/form-data; boundary=" + BOUNDARY, head.getBytes(UTF8), file,
                ("\r\n--" + BOUNDARY + "--\r\n").getBytes(UTF8), cb);
    }

    /** 请求体 = head + file 的内容 + tail */
    static void exec(final String url, final String contentType, final byte[] head, final File file, final byte[] tail,
                     final RequestCallBack<String> cb) {
        // onStart runs before the thread starts, directly on whatever thread called exec, not
        // through onMain.
        cb.onStart();
        new Thread() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", contentType);
                    // The exact body size is known in advance. For example, a 150-byte head, a
                    // 10000-byte file and a 40-byte tail give 10190, and fixed-length streaming
                    // then sends without buffering the whole body. If the bytes written differ
                    // from this total, the write or the close throws.
                    final long total = head.length + (file == null ? 0 : file.length()) + tail.length;
                    conn.setFixedLengthStreamingMode(total);
                    OutputStream out = conn.getOutputStream();
                    out.write(head);
                    if (file != null) {
                        InputStream in = new FileInputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            long sent = head.length;
                            for (int n; (n = in.read(buf)) > 0; ) {
                                out.write(buf, 0, n);
                                // Progress counts the head plus the file bytes sent so far, so
                                // with the numbers above the last report is 10150 of 10190. Each
                                // report is posted to the main thread as its own runnable.
                                final long current = sent += n;
                                onMain(new Runnable() {
                                    public void run() {
                                        cb.onLoading(total, current, true);
                                    }
                                });
                            }
                        } finally {
                            in.close();
                        }
                    }
                    out.write(tail);
                    out.close();
                    // Any status other than 200, including other 2xx codes, becomes an IOException
                    // and is reported through onFailure with a message such as "HTTP 404".
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                        throw new IOException("HTTP " + conn.getResponseCode());
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; )
                            reply.write(buf, 0, n);
                    } finally {
                        in.close();
                    }
                    // The reply is decoded as UTF-8 whatever charset the server declares.
                    final String text = reply.toString("UTF-8");
                    if (App.DEBUG) Log.d(TAG, url + " -> " + text);
                    onMain(new Runnable() {
                        public void run() {
                            cb.onSuccess(new ResponseInfo<String>(text));
                        }
                    });
                } catch (final Exception e) {
                    // Every exception, from connecting through reading, ends here and reaches
                    // onFailure on the main thread, wrapped in an HttpException.
                    if (App.DEBUG) Log.d(TAG, url + " failed", e);
                    onMain(new Runnable() {
                        public void run() {
                            cb.onFailure(new HttpException(e), e.getMessage());
                        }
                    });
                } finally {
                    // Runs on success and on failure alike, so the connection is released in both
                    // cases.
                    if (conn != null) conn.disconnect();
                }
            }
        }.start();
    }
}
