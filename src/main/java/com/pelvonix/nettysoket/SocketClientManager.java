/*
 * Eagerly created singleton that holds the NettySocketClient shared across the app; callers start,
 * send and close it through getConnection.
 */
package com.pelvonix.nettysoket;

/** 应用唯一的长连接 */
public class SocketClientManager {
    private static final SocketClientManager instance = new SocketClientManager();
    private final NettySocketClient connection = new NettySocketClient();

    public static SocketClientManager getInstance() {
        return instance;
    }

    public NettySocketClient getConnection() {
        return connection;
    }
}
