/*
 * Fetches push and server messages through NetApi and keeps local copies in two DAOs. Each network
 * request is preceded by a check of the customer id and session key from SessionState. The result
 * is then delivered through a small callback class: ActivityMessagesCallback,
 * SystemMessagesCallback, MarkReadCallback, LatestMessageCallback or MessageListCallback.
 * filterMessages decides which push messages may be shown today and records the show time in
 * PushMsgDao. The remaining methods work on ServerMsgDao directly, create it on first use and
 * report through the listener before returning.
 */
package com.pelvonix.smp.business;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelvonix.smp.App;
import com.pelvonix.smp.cache.databases.PushMsgDao;
import com.pelvonix.smp.cache.databases.dao.ServerMsgDao;
import com.pelvonix.smp.mode.PushMsg;
import com.pelvonix.smp.mode.ServerMsg;
import com.pelvonix.smp.net.NetApi;
import com.pelvonix.smp.listener.message.MessageDetailCallback;
import com.pelvonix.smp.listener.message.MsgCheckListener;
import com.pelvonix.smp.listener.message.MsgItemCallback;
import com.pelvonix.smp.listener.message.MsgListCallback;
import com.pelvonix.smp.listener.message.MsgListListener;
import com.pelvonix.smp.listener.message.MsgReadListener;
import com.pelvonix.smp.listener.message.NotReadMsgListener;
import com.pelvonix.smp.listener.message.ServerMsgListener;
import com.pelvonix.smp.listener.message.SystemCodeListener;
import com.pelvonix.smp.util.DateUtil2;
import com.pelvonix.smp.util.PrefsUtil;
import com.pelvonix.smp.util.ToastUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageBusiness extends SessionState {

    /**
     * 默认分页大小
     */
    private final int defaultPageSize = 20;


    /**
     * 加载活动消息
     *
     * @param listener 回调控制器
     */
    public void loadPushMessages(MsgListCallback listener) {
        // A missing listener is reported with a toast and no request is made, since the result
        // would have nowhere to go.
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        // Without a customer id and session key the call returns silently and the listener is
        // never invoked.
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // The activity list request uses fixed arguments; its result arrives in
        // ActivityMessagesCallback.
        NetApi.getInstanse()
                .getMessage(customerId, sessionKey, 1, PushMsg.MessageType.ACTIVITY_MESSAGE, -1, 3, true)
                .enqueue(new ActivityMessagesCallback(this, listener));
    }

    /**
     * 加载系统消息
     *
     * @param lastId   本地存储最后一条消息ID ()
     * @param listener 回调控制器
     */
    public void loadSystemMessages(int lastId, MsgListCallback listener) {
        // Half the default page size: 20 / 2 gives 10 messages per request.
        loadSystemMessagesPage(lastId, defaultPageSize / 2, listener);
    }

    /**
     * 加载系统消息 (可设置页面大小)
     *
     * @param lastId   本地存储最后一条消息ID ()
     * @param pageSize 加载条数
     * @param listener 回调处理
     */
    public void loadSystemMessagesPage(int lastId, int pageSize, MsgListCallback listener) {
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        // lastId is passed through unchanged, so the caller decides where the page starts.
        NetApi.getInstanse()
                .getMessage(customerId, sessionKey, 1, PushMsg.MessageType.SYSTEM_MESSAGE, lastId, pageSize, false)
                .enqueue(new SystemMessagesCallback(this, listener));
    }

    /**
     * 标记消息为已读
     *
     * @param message  需要标记的消息
     * @param listener 回调控制器
     */
    public void markMessageRead(PushMsg message, MsgItemCallback listener) {
        if (listener == null) {
            ToastUtil.show("请先设置控制器");
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();

        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }

        // The message object travels with the callback so it can be returned to the listener once
        // the server confirms.
        NetApi.getInstanse()
                .setMessageRead(customerId, sessionKey, message.getMsgid())
                .enqueue(new MarkReadCallback(this, listener, message));
    }

    /**
     * 过滤满足条件的推送信息 本地存储
     *
     * @param context       上下文
     * @param receivedMsgs  需验证的消息list
     * @return 满足弹框条件的消息
     */
    public List<PushMsg> filterMessages(Context context, List<PushMsg> receivedMsgs) {

        // Builds a fresh result list and a PushMsgDao on each call; messages that fail any check
        // are simply left out.
        ArrayList<PushMsg> retList = new ArrayList<>();
        PushMsgDao dbDao = new PushMsgDao(context);

        for (PushMsg msg : receivedMsgs) {
            // A ParseException on any of the three date strings skips just that message, and the
            // loop continues with the next.
            try {
                Date startTime = DateUtil2.parseDate(msg.getCreatetime(), "yyyy-MM-dd HH:mm:ss");
                Date endTime = DateUtil2.parseDate(msg.getExpiretime(), "yyyy-MM-dd HH:mm:ss");
                Date curTime = DateUtil2.getCurrentDate();
                // 判断消息是否在有效期
                if (!DateUtil2.isBetween(curTime, startTime, endTime)) {
                    // Messages outside their create-to-expire window are dropped without touching
                    // the database.
                    continue;
                }

                // 从数据库检测消息是否已存储
                PushMsg localMsg = dbDao.queryById(Integer.valueOf(msg.getMsgid()));
                // 消息在本地数据库尚未存储
                if (localMsg == null) {
                    // First sighting: the message is stamped with the current time, inserted and
                    // returned, so the caller's object is modified.
                    String curTimeStr = DateUtil2.formatDate(curTime, "yyyy-MM-dd HH:mm:ss");
                    msg.setGetTimeToday(curTimeStr);
                    dbDao.insert(msg);
                    retList.add(msg);
                } else {
                    String historyTimeStr = localMsg.getGetTimeToday();
                    // Stored but never stamped: the row is stamped now and updated, and the stored
                    // copy is returned rather than the received one.
                    if (TextUtils.isEmpty(historyTimeStr)) {
                        String curTimeStr = DateUtil2.formatDate(curTime, "yyyy-MM-dd HH:mm:ss");
                        localMsg.setGetTimeToday(curTimeStr);
                        dbDao.update(localMsg);
                        retList.add(localMsg);
                    } else {
                        // Stamped before: the message is shown again only if the stamp falls
                        // outside today's window.
                        Date historyTime = DateUtil2.parseDate(historyTimeStr, "yyyy-MM-dd HH:mm:ss");
                        Date todayStart = new Date(DateUtil2.toDayMillis(curTime));
                        // The window is today's start plus 86,400,000 ms (24 * 60 * 60 * 1000,
                        // well inside int range). Example: a stamp of 08:00 today lies inside, so
                        // the message is skipped; a stamp of 22:00 yesterday lies outside, so it
                        // is restamped and returned.
                        if (!DateUtil2.isBetween(historyTime, todayStart, new Date(todayStart.getTime() + (24 * 60 * 60 * 1000)))) {
                            String curTimeStr = DateUtil2.formatDate(curTime, "yyyy-MM-dd HH:mm:ss");
                            localMsg.setGetTimeToday(curTimeStr);
                            dbDao.update(localMsg);
                            retList.add(localMsg);
                        } else {
                            if (App.DEBUG) {
                                Log.e("MessageBusiness", "checkShowMsg() 当天已显示过该消息");
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (App.DEBUG) {
            Log.e("MessageBusiness", "checkShowMsg() result size is " + retList.size());
        }
        // Order follows receivedMsgs. A message that appears twice in the input is returned at
        // most once, because the first pass stamps it with today's time before the second pass
        // queries it.
        return retList;
    }

    /**
     * Asks the server for the newest message of messageType; a null listener or a missing session
     * ends the call with no callback.
     */
    public void loadLatestMessage(String messageType, final ServerMsgListener listener) {
        if (listener == null) {
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        NetApi.getInstanse().getLatestMsg(customerId, sessionKey, messageType).enqueue(new LatestMessageCallback(this,
                listener));
    }

    public void loadServerMessages(int pagenum, String msg_type, NotReadMsgListener listener) {
        if (listener == null) {
            return;
        }
        // An unrecognised type keeps the empty string, so the request goes out with no last-update
        // time.
        String lastUpdateTime = "";
        if (PushMsg.MessageType.SYSTEM_MESSAGE.getValue().equals(msg_type)) {
            lastUpdateTime = PrefsUtil.getString("get_system_msgs_last_time", "");
        } else if (PushMsg.MessageType.ACTIVITY_MESSAGE.getValue().equals(msg_type)) {
            lastUpdateTime = PrefsUtil.getString("get_activity_msgs_last_time", "");
        } else if (PushMsg.MessageType.PERSONAL_MESSAGE.getValue().equals(msg_type)) {
            lastUpdateTime = PrefsUtil.getString("get_personal_msgs_last_time", "");
        }

        // The timestamps read above are written by MessageListCallback after each successful
        // fetch.
        loadMessageListFrom(pagenum, lastUpdateTime, msg_type, listener);
    }

    /**
     * Lets the caller supply lastUpdateTime directly; MessageListCallback is given the type so it
     * updates the matching stored timestamp.
     */
    public void loadMessageListFrom(int pagenum, String lastUpdateTime, String msg_type, NotReadMsgListener listener) {
        if (listener == null) {
            return;
        }
        String customerId = getCustomerId();
        String sessionKey = getSessionKey();
        if (TextUtils.isEmpty(customerId) || TextUtils.isEmpty(sessionKey)) {
            return;
        }
        NetApi.getInstanse()
                .getMsgList(customerId, sessionKey, lastUpdateTime, pagenum, msg_type)
                .enqueue(new MessageListCallback(this, msg_type, listener));
    }

    /**
     * Created on first use by any local-storage method below, from the Context passed at that
     * time, and reused afterwards.
     */
    private ServerMsgDao messageDb;

    /**
     * 判断消息是否存在未读
     *
     * @param context  上下文
     * @param messageType 消息类型
     * @param listener 消息完成后的回调方法, 参数: 传入当前消息类型，false: 未存在未读消息，true: 存在未读消息
     */
    public void hasUnreadMessages(Context context, String messageType, SystemCodeListener listener) {
        if (messageDb == null) {
            messageDb = new ServerMsgDao(context, ServerMsg.class);
        }
        List<ServerMsg> messages = null;
        if (PushMsg.MessageType.PERSONAL_MESSAGE.getValue().equals(messageType)) {
            // Personal messages use a separate DAO query; both queries read at most
            // defaultPageSize (20) rows of the given type.
            messages = messageDb.queryPersonalByField("type", messageType, defaultPageSize);
        } else {
            messages = messageDb.queryByField("type", messageType, defaultPageSize);
        }

        if (messages == null || messages.size() == 0) {
            // No stored rows of this type, or a null result, reports false.
            listener.onUnreadChecked(messageType, false);
        } else {
            boolean result = false;
            for (ServerMsg message : messages) {
                if (!message.isread()) {
                    continue;
                }
                result = true;
                break;
            }
            listener.onUnreadChecked(messageType, result);
        }
    }


    /**
     * 存储新消息
     *
     * @param context  上下文
     * @param serverMsg  需要存储的消息
     * @param callback 消息完成后的回调方法,参数(serverMsg，操作是否成功)
     */
    public void saveMessageIfAbsent(Context context, ServerMsg serverMsg, MsgCheckListener callback) {
        if (messageDb == null) {
            messageDb = new ServerMsgDao(context, ServerMsg.class);
        }
        // 先查询，有了就不存，返回原对象，没有存之，返回进来的
        ServerMsg old = messageDb.queryById(serverMsg.getMsgid());
        // An existing row wins: the stored object and its isread value are reported and nothing is
        // written. A new message is saved and reported with true, and the result of the save is
        // not checked.
        if (old != null) {
            callback.onMessageChecked(old, old.isread());
        } else {
            messageDb.save(serverMsg);
            callback.onMessageChecked(serverMsg, true);
        }
    }


    /**
     * 直接存消息
     *
     * @param context  上下文
     * @param serverMsg  需要存储的消息
     * @param callback 消息完成后的回调方法,参数(serverMsg，存储是否成功)
     */
    public void saveMessage(Context context, ServerMsg serverMsg, MsgListListener callback) {
        if (messageDb == null) {
            messageDb = new ServerMsgDao(context, ServerMsg.class);
        }
        // Unlike saveMessageIfAbsent, this writes without looking up the id first and reports the
        // DAO's save result.
        boolean result = messageDb.save(serverMsg);
        callback.onMessageSaved(serverMsg, result);
    }


    /**
     * 从本地分页加载消息
     *
     * @param context  上下文
     * @param messageType 消息类型:
     * @param pageNo   第几页
     * @param pageSize 每次加载条数
     * @param listener 加载消息完成后的回调方法, 参数1：查询到的消息列表，参数2: 当前请求的类型，null或者size == 0时没有消息
     */
    public void queryLocalMessages(Context context, String messageType, int pageNo, int pageSize, int tag, MsgReadListener listener) {
        if (messageDb == null) {
            messageDb = new ServerMsgDao(context, ServerMsg.class);
        }
        List<ServerMsg> messages = null;
        if (PushMsg.MessageType.PERSONAL_MESSAGE.getValue().equals(messageType)) {
            // The row offset is pageNo * pageSize, so pages count from zero: pageNo 2 with
            // pageSize 10 starts at row 20.
            messages = messageDb.queryPersonalByField("type", messageType, pageNo * pageSize, pageSize);
        } else {
            messages = messageDb.queryByField("type", messageType, pageNo * pageSize, pageSize);
        }
        if (messages == null) {
            // tag plays no part in the query and is echoed back unchanged.
            listener.onLocalMsgList(null, tag);
        } else {
            listener.onLocalMsgList(messages, tag);
        }
    }

    /**
     * 将消息标记为已读
     *
     * @param context  上下文
     * @param serverMsg  需要标记的消息
     * @param listener 加载消息完成后的回调方法, 参数1：被设置为已读的消息，参数2: 设置是否成功，false: 表示返回后调用该接口的方法，设置为已读无效
     */
    public void markRead(Context context, ServerMsg serverMsg, MessageDetailCallback listener) {
        if (messageDb == null) {
            messageDb = new ServerMsgDao(context, ServerMsg.class);
        }
        boolean result;
        try {
            // Updates the isread column of the row whose msgid matches; a SQLException is printed
            // and reported as false.
            result = messageDb.updateField("isread", Boolean.valueOf(false), "msgid", Integer.valueOf(serverMsg.getMsgid()), ServerMsg.class);
        } catch (SQLException e) {
            e.printStackTrace();
            result = false;
        }
        // The listener is called on both paths, with the same serverMsg instance that was passed
        // in.
        listener.onMarkedRead(serverMsg, result);
    }
}
