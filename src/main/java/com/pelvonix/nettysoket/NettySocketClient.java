/*
 * Keeps one line-based TCP connection alive on its own thread and writes through a single-thread
 * executor. start replaces any running loop; each pass of the loop connects, publishes the socket,
 * feeds lines to the listener until the stream ends or fails, then clears the socket and waits
 * before retrying. send queues into outbox and schedules flushTask, which writes only while a
 * socket is published. Messages queued while disconnected therefore wait for the flush the loop
 * schedules after it reconnects.
 */
package com.pelvonix.nettysoket;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 长连接：TCP 上每行一条 UTF-8 的 JSON 消息。断开后每隔 RETRY_MS 重连；
 * 未连上时发送的消息先排队，连上后按顺序发出。
 */
public class NettySocketClient {
    private static final String TAG = "NettySocketClient";
    private static final int CONNECT_TIMEOUT_MS = 10000, RETRY_MS = 5000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 在连接线程上回调 */
    public interface MessageListener {
        void onConnected(boolean connected);

        void onMessage(String message);
    }

    private final LinkedBlockingQueue<String> outbox = new LinkedBlockingQueue<>();
    /**
     * A single writer thread means flushTask runs never overlap, so queued messages go out in
     * order.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile Thread thread;

    /** 连接 host:port 并持续读取，直到 close */
    public synchronized void start(final String host, final int port, final MessageListener listener) {
        // Stops any previous loop first; the old thread sees that thread no longer refers to it
        // and exits.
        close();
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread self = Thread.currentThread();
                while (thread == self) {
                    Socket s = new Socket();
                    try {
                        s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                        synchronized (NettySocketClient.this) {
                            // The check holds the same lock that close uses, so a socket that
                            // finishes connecting after close is never published and is closed in
                            // finally.
                            if (thread != self) return; // 连接期间已 close 或重新 start
                            socket = s;
                        }
                        listener.onConnected(true);
                        // Flushes whatever was queued while the connection was down.
                        writer.execute(flushTask);
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), UTF8));
                        for (String line; (line = in.readLine()) != null; ) {
                            if (!line.trim().isEmpty()) listener.onMessage(line);
                        }
                    } catch (IOException e) {
                        Log.w(TAG, "socket " + host + ":" + port + " " + e);
                    } finally {
                        boolean wasConnected;
                        synchronized (NettySocketClient.this) {
                            // Only the socket this pass published counts, so onConnected(false)
                            // fires only after onConnected(true) did.
                            wasConnected = socket == s;
                            if (wasConnected) socket = null;
                        }
                        try {
                            s.close();
                        } catch (IOException ignored) {
                        }
                        if (wasConnected) listener.onConnected(false);
                    }
                    try {
                        // This wait also follows a failed connect, so attempts repeat every
                        // RETRY_MS; an interrupt from close ends the thread here.
                        Thread.sleep(RETRY_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }, TAG);
        thread.start();
    }

    /** 发送一条消息（不含换行） */
    public void send(String message) {
        outbox.offer(message);
        writer.execute(flushTask);
    }

    /** 断开并停止重连；排队的消息保留到下次连接 */
    public synchronized void close() {
        Thread t = thread;
        thread = null;
        if (t != null) t.interrupt();
        Socket s = socket;
        if (s != null) {
            try {
                // Closing the socket makes the blocked readLine throw, so the loop reaches the
                // interrupted sleep and returns.
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            Socket s = socket;
            if (s == null) return;
            try {
                OutputStream out = s.getOutputStream();
                // Each message is peeked before writing and polled only after it is written, so a
                // message whose write fails stays at the head for the next flush.
                for (String m; (m = outbox.peek()) != null; outbox.poll()) {
                    out.write((m + "\n").getBytes(UTF8));
                    out.flush();
                }
            } catch (IOException e) {
                Log.w(TAG, "send failed " + e);
            }
        }
    };
}
