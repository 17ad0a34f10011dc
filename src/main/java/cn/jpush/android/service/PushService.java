/*
 * Runs the push connection as a sticky Android service. onCreate sets up the handler, a sender
 * thread and a repeating wake-up alarm once initialisation succeeds, and onStartCommand routes
 * incoming intents by action to send messages, trigger heartbeats, start or stop the connection,
 * or update stored settings. Connection callbacks (login, loss, heartbeat reply and timeout)
 * update the shared fields connected, retryCount, failCount and lastHeartbeat and repost delayed
 * handler messages, which drives reconnect backoff. A ConnectTask runs on a single-thread executor
 * that is replaced on every connection attempt, and a nonzero ConnectTask.sessionId marks an
 * existing session.
 */
package cn.jpush.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.PushBinderStub;
import cn.jpush.android.PushInitializer;
import cn.jpush.android.PushSdkUtil;
import cn.jpush.android.api.ApiHelper;
import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.helpers.LocalBinder;
import cn.jpush.android.helpers.ReportHelper;
import cn.jpush.android.util.InfoCollector;
import cn.jpush.android.util.JLog;
import cn.jpush.android.util.ReceiverUtil;
import cn.jpush.android.util.StatusReporter;
import cn.jpush.android.util.StringUtil;
import cn.jpush.android.util.SystemUtil;
import cn.jpush.proto.packet.command.MessageRecord;
import cn.jpush.proto.packet.command.ReportMessage;
import cn.jpush.protocol.message.BaseMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service {

    /**
     * Thread id of the thread that ran onCreate, recorded there on each service creation.
     */
    public static long mainThreadId;

    // 混淆后的字符串表，按下标取用
    static final String[] strings = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode("")
    };

    /**
     * Passed, with debugFlag and enabledFlag, to ReportHelper.report on every matching heartbeat
     * reply; none of the three is assigned elsewhere in this class.
     */
    public static String tag = decode("");
    public static boolean enabledFlag = false;
    public static boolean debugFlag = false;

    /**
     * Created in onCreate only when initialisation and SystemUtil.isReady both succeed, so code
     * that uses it runs only while ready is true.
     */
    SenderThread senderThread;
    /**
     * Replaced on each startConnection, and shut down on connection loss and in onDestroy.
     */
    ExecutorService executor;
    /**
     * The most recent ConnectTask; stopped by verifyAndConnect, by a second consecutive heartbeat
     * timeout and by onDestroy.
     */
    ConnectTask task;
    PushHandler handler;
    /**
     * Gate for onStartCommand; when false, intents are not processed and message 1003 is posted
     * instead.
     */
    private boolean ready = false;
    /**
     * True from onLoggedIn until onConnectionLost; with a nonzero session id and false it means a
     * login is still pending.
     */
    boolean connected = false;
    /**
     * Number of lost connections since the last login, used as the exponent of the reconnect
     * delay.
     */
    int retryCount = 0;
    /**
     * Consecutive heartbeat timeouts, cleared by a matching reply, a login or a connection loss.
     */
    int failCount = 0;
    /**
     * Wall-clock time of the last heartbeat reply for the current session, used to throttle
     * non-forced heartbeats.
     */
    long lastHeartbeat = 0;
    private PushBinderStub stub = null;

    /**
     * 以 5 字节循环异或还原字符串
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five fixed values picked by its index modulo 5, so
        // applying the method twice returns the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 105;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 31;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        // Interning makes equal results share one instance.
        return new String(chars).intern();
    }

    /**
     * Starts a new connection unless a login is already under way or the link is up with at most
     * one heartbeat timeout.
     */
    final void checkConnection() {
        JLog.trace(strings[1], strings[61]);
        if (hasSessionPending()) {
            JLog.debug(strings[1], strings[59]);
            return;
        }
        // 如果当前已正常连接，且没有收到 ack 异常，就跳过此次重连
        if (connected && !isRetryExceeded()) {
            JLog.debug(strings[1], strings[60]);
            return;
        }
        // Pending reconnect and heartbeat messages are dropped first so they cannot fire against
        // the connection about to be started.
        handler.removeMessages(1011);
        handler.removeMessages(1005);

        startConnection();
    }

    /**
     * Resets both counters, so the next loss starts backoff again at 3 seconds, and posts message
     * 1005 15 seconds later, the same message the heartbeat paths reschedule.
     */
    void onLoggedIn(long sessionId) {
        JLog.debug(strings[1], new StringBuilder(strings[0]).append(sessionId).toString());
        connected = true;
        retryCount = 0;
        failCount = 0;
        ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.CONNECTED);
        handler.sendEmptyMessageDelayed(1005, 15000L);
        senderThread.onConnected();
    }

    void onLoginFailed(long sessionId, int code) {
        JLog.debug(strings[1], new StringBuilder(strings[7]).append(sessionId).append(strings[8]).append(code).toString());
    }

    /**
     * 发送心跳；非强制时距上次心跳不足 30 秒则跳过
     */
    void sendHeartbeat(boolean force) {
        // Non-forced calls are throttled: with the last reply at t, a call at t+20 s only logs,
        // while one at t+30 s proceeds.
        if (force || System.currentTimeMillis() - lastHeartbeat >= 30000L) {
            JLog.debug(strings[1], strings[2]);
            // Removes any queued 1005 so it does not fire again right after this heartbeat.
            handler.removeMessages(1005);
            // Sends only while the task is not stopping and the login has completed; otherwise it
            // falls through to the trace.
            if (!ConnectTask.stopping.get() && connected) {
                Long uid = PushSdkUtil.getUid();
                int sid = PushSdkUtil.getSid();
                long rid = PushSdkUtil.getRid();
                PushProtocol.HbJPush(ConnectTask.sessionId.get(), uid, sid, rid, ConnectingHelper.getIMLoginFlag());
                // Message 1022 is a 10-second deadline that onHeartbeatResponse removes when a
                // matching reply arrives; it is posted only once, so repeated heartbeats do not
                // stack deadlines.
                if (!handler.hasMessages(1022)) {
                    handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                return;
            }
        }
        JLog.trace();
    }

    /**
     * 安排延迟重连，延迟随重试次数指数增长，上限为心跳间隔的一半
     */
    final void scheduleReconnect() {
        JLog.debug(strings[1], new StringBuilder(strings[14]).append(retryCount).toString());
        int netType = SystemUtil.getNetworkType(getApplicationContext());
        // Delay is 3 s times 2 to the power retryCount: 3000, 6000, 12000, 24000, 48000 ms for
        // counts 0 to 4.
        int delay = (int) (Math.pow(2.0, retryCount) * 3.0 * 1000.0);
        int heartbeat = PushSdkUtil.getHeartbeatInterval();
        // Capped at half the heartbeat interval; with a 60-second interval, retry 4 gets 30000 ms
        // instead of 48000.
        if (delay > (heartbeat * 1000) / 2) {
            delay = heartbeat * 1000 / 2;
        }
        // After five retries no reconnect is posted unless the network type is 1, and an already
        // queued 1011 is never duplicated.
        if (retryCount >= 5 && netType != 1) {
            JLog.debug();
        } else if (!handler.hasMessages(1011)) {
            JLog.debug(strings[1], new StringBuilder(strings[15]).append(delay).toString());
            handler.sendEmptyMessageDelayed(1011, delay);
        } else {
            JLog.debug();
        }
    }

    /**
     * 尝试建立连接，收到连接异常时被调用
     */
    private synchronized void startConnection() {
        JLog.debug(strings[1], new StringBuilder(strings[13]).append(android.os.Process.myPid()).toString());
        // Without a network the method returns and leaves the old executor alone; a later trigger
        // such as a connectivity intent must start the connection.
        if (!SystemUtil.isNetworkConnected(getApplicationContext())) {
            JLog.info(strings[1], strings[12]);
            return;
        } else if (executor != null && !executor.isShutdown()) {
            JLog.debug();
            shutdownExecutor(executor);
        }
        executor = Executors.newSingleThreadExecutor();
        task = new ConnectTask(getApplicationContext(), handler, false);
        executor.execute(task);
    }

    /**
     * 检查两个 key 后断开连接并停止服务
     * @param logKey，session key
     * @param appKey，app key
     */
    private void verifyAndConnect(String logKey, String appKey) {
        // Whatever the key check finds, and even if it throws, the finally block always reports
        // DISCONNECTED, stops the task, tells the sender thread and stops the service; it runs
        // after the stop action has set state 1.
        try {
            new StringBuilder(strings[9]).append(appKey);
            JLog.debug();
            if (StringUtil.isEmpty(logKey) || StringUtil.isEmpty(appKey)) {
                String.format(strings[10], logKey, appKey);
                JLog.error();
            }
        } catch (Exception e) {
            // 忽略，下面统一断开
        } finally {
            ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.DISCONNECTED);
            if (task == null) {
                JLog.warn();
            } else {
                task.stop();
            }
            senderThread.onDisconnected();
            stopSelf();
        }
    }

    /**
     * Two-phase shutdown: stop accepting tasks, wait 100 ms, interrupt running tasks, wait another
     * 100 ms, so the caller blocks for about 200 ms at most; null returns at once.
     */
    static void shutdownExecutor(ExecutorService pool) {
        JLog.trace();
        if (pool == null) {
            return;
        }
        pool.shutdown(); // Disable new tasks from being submitted
        try {
            // Wait a while for existing tasks to terminate
            if (!pool.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                pool.shutdownNow(); // Cancel currently executing tasks
                // Wait a while for tasks to respond to being cancelled
                if (!pool.awaitTermination(100, TimeUnit.MILLISECONDS)) {
                    JLog.trace();
                }
            }
        } catch (InterruptedException ie) {
            // (Re-)Cancel if current thread also interrupted
            pool.shutdownNow();
            JLog.trace();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
        JLog.trace();
    }

    void onConnectionLost(long sessionId) {
        JLog.debug(strings[1], new StringBuilder(strings[11]).append(sessionId).toString());
        // A state above 0 counts as stopped; a loss with no session while stopped is ignored, so a
        // deliberate stop does not trigger reconnects.
        int stopped = PushSdkUtil.getState(getApplicationContext()) <= 0 ? 0 : 1;
        if (ConnectTask.sessionId.get() == 0L && stopped != 0) {
            JLog.debug();
        } else {
            senderThread.onDisconnected();
            connected = false;
            failCount = 0;
            ConnectingHelper.sendConnectionChanged(getApplicationContext(), ConnectionState.DISCONNECTED);
            shutdownExecutor(executor);
            if (SystemUtil.isNetworkConnected(getApplicationContext())) {
                // Reconnect is scheduled only with a network; without one, later connectivity or
                // start intents restart the link.
                scheduleReconnect();
            }
            // Incremented after scheduling, so the first loss waits 3 s and the second 6 s.
            retryCount++;
        }
    }

    void onHeartbeatResponse(long sessionId) {
        JLog.debug(strings[1], new StringBuilder(strings[62]).append(sessionId).toString());
        // Replies carrying an older session id are ignored so they cannot clear the deadline or
        // counters of the current session.
        if (sessionId != ConnectTask.sessionId.get()) {
            JLog.debug();
        } else {
            // Cancels the 10-second reply deadline set by sendHeartbeat.
            if (handler.hasMessages(1022)) {
                handler.removeMessages(1022);
            }
            lastHeartbeat = System.currentTimeMillis();
            failCount = 0;
            // Each matching reply also drives periodic work: pending local notifications, then
            // status, info and reporting when each is enabled.
            NotificationCache.getInstance(getApplicationContext()).triggerPending(getApplicationContext());
            if (PushSdkUtil.isStatusReportEnabled()) {
                StatusReporter.report(getApplicationContext());
            }
            if (PushSdkUtil.isInfoCollectEnabled()) {
                InfoCollector.collect(getApplicationContext());
            }
            if (PushSdkUtil.isReportEnabled()) {
                ReportHelper.report(getApplicationContext(), true, tag, debugFlag, enabledFlag);
            }
            if (PushInitializer.receiversRegistered) {
                // Each matching reply starts a new DelayedConnectTask thread with 3600 while
                // receivers are registered.
                startDelayedConnect(3600L);
            }
        }
    }

    void onHeartbeatTimeout() {
        // Counted first, so the branches below see the updated value: the first timeout on a live
        // link gives failCount 1 and a retry after 5 s, while the second gives 2 and leads to
        // stopping the task and scheduling a reconnect.
        failCount++;
        JLog.debug(strings[1], new StringBuilder(strings[6]).append(failCount).toString());
        JLog.trace(strings[1], strings[5]);
        if (hasSessionPending()) {
            JLog.debug(strings[1], strings[4]);
            // While login is still pending, the heartbeat is retried after 10 s instead of
            // reconnecting.
            handler.sendEmptyMessageDelayed(1005, 10000L);
        } else if (connected && !isRetryExceeded()) {
            JLog.debug(strings[1], strings[3]);
            handler.sendEmptyMessageDelayed(1005, 5000L);
        } else {
            if (task != null) {
                task.stop();
            }
            scheduleReconnect();
        }
    }

    /**
     * @return true 则表明连续心跳失败超过 1 次
     */
    final boolean isRetryExceeded() {
        // True once two heartbeat timeouts have happened without a reply, login or loss in
        // between.
        return failCount > 1;
    }

    /**
     * @return true 已有会话但尚未完成登录
     */
    final boolean hasSessionPending() {
        // A session id exists but onLoggedIn has not run yet.
        return ConnectTask.sessionId.get() != 0 && !connected;
    }

    /**
     * 返回 PushBinder
     *
     * @param intent，Intent
     * @return IBinder PushBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        JLog.debug();
        // The stub is created in onCreate, so before that this returns null.
        return stub;
    }

    /**
     * service 创建时执行初始化操作
     */
    @Override
    public void onCreate() {
        JLog.info();
        new StringBuilder(strings[67]).append(Thread.currentThread().getId());
        JLog.trace();

        // Set true here and false in onDestroy.
        PushInitializer.serviceBound = true;
        stub = new LocalBinder(this);
        mainThreadId = Thread.currentThread().getId();
        ServiceInterface.setServiceCreated(getApplicationContext(), true);
        super.onCreate();
        // The handler is created before initialisation because onStartCommand posts to it even
        // when the service is not ready.
        handler = new PushHandler(this);

        JLog.debug(strings[1], strings[69]);
        // Only a successful init followed by isReady sets ready and creates the sender thread;
        // otherwise the service stays up but does no work.
        if (PushInitializer.init(getApplicationContext())) {
            ready = SystemUtil.isReady(getApplicationContext());
            if (!ready) {
                JLog.warn(strings[1], strings[68]);
            } else {
                senderThread = new SenderThread(getApplicationContext(), handler);
                Context context = getApplicationContext();
                String presentKey = PushSdkUtil.getSavedKey();
                // A saved key that is non-empty, not strings[66] and different from the current
                // app key (case-insensitive) is cleared, and the receivers are registered again.
                if (!StringUtil.isEmpty(presentKey) &&
                        !strings[66].equals(presentKey) &&
                        !PushInitializer.appKey.equalsIgnoreCase(presentKey)) {
                    JLog.debug(strings[65], strings[64]);
                    PushSdkUtil.clearSavedKey();
                    ReceiverUtil.register(context);
                }
                SystemUtil.startStatusCheck(getApplicationContext());
            }
        }

        JLog.trace();
        // The heartbeat interval is in seconds; a value of 60 gives a 60000 ms repeat with the
        // first alarm 60 s from now.
        long interval = 1000L * PushSdkUtil.getHeartbeatInterval();
        long triggerTime = System.currentTimeMillis() + interval;
        PendingIntent sender = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(strings[63]);
        // inexact means that the alarm won't be exactly on time, but it can occur at a similar time
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime, interval, sender);
        // The initial delayed connect starts only when receivers have been registered.
        if (PushInitializer.receiversRegistered) {
            startDelayedConnect(0);
        }
    }

    /**
     * PushService 关闭时释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        new StringBuilder(strings[70]).append(android.os.Process.myPid());
        JLog.debug();
        PushInitializer.serviceBound = false;
        if (handler != null) {
            // Passing null removes every pending message and callback, so no reconnect or
            // heartbeat fires after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        SystemUtil.stopStatusCheck(getApplicationContext());
        if (senderThread != null) {
            // On API 18 and above, quitSafely lets messages that are already due finish; older
            // versions use quit, which drops them.
            if (Build.VERSION.SDK_INT >= 18) {
                senderThread.quitSafely();
            } else {
                senderThread.quit();
            }
        }
        // The task is stopped only when a session exists.
        if (task != null && ConnectTask.sessionId.get() != 0) {
            task.stop();
        }
        if (executor != null) {
            if (!executor.isShutdown()) {
                shutdownExecutor(executor);
            }
        }
    }

    /**
     * 按 action 分发处理启动命令
     *
     * @param intent，Intent
     * @param flags，int
     * @param startId，int
     * @return int
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        JLog.debug(strings[1], new StringBuilder(strings[31])
                .append(intent).append(strings[32])
                .append(PushInitializer.packageName)
                .append(strings[47])
                .append(ConnectTask.sessionId.get()).toString());
        String action = null;
        // When not ready, the intent is not processed and only message 1003 is posted after 100
        // ms.
        if (!ready) {
            JLog.debug(strings[1], strings[40]);
            handler.sendEmptyMessageDelayed(1003, 100);
        } else {
            Bundle bundle = null;
            if (intent != null) {
                action = intent.getAction();
                bundle = intent.getExtras();
            }
            if (bundle != null) {
                new StringBuilder(strings[57]).append(bundle.toString());
                JLog.trace();
            }
            // Intents need both an action and extras; anything else falls through to START_STICKY
            // unhandled.
            if (action != null && bundle != null) {
                JLog.debug(strings[1], new StringBuilder(strings[43]).append(action).toString());
                if (strings[37].equals(action)) {
                    String message = bundle.getString(strings[58]);
                    int type = bundle.getInt(strings[35]);
                    // A null message or type 0 is rejected; types 3 and 4 get a 5-minute send
                    // timeout, all others 60 s.
                    if (message != null && type != 0) {
                        MessageRecord messageRecord = BaseMessage.create(message, type).toCommand(PushInitializer.appKey);
                        int timeout = 60000;
                        if (type == 3 || type == 4) {
                            timeout = 300000;
                        }
                        // Type 1 also switches push on or off depending on shouldResumePush, and
                        // resuming resets the state to 0 and starts a connection.
                        if (type == 1) {
                            if (ServiceInterface.shouldResumePush(getApplicationContext())) {
                                PushSdkUtil.setEnabled(getApplicationContext(), true);
                                PushSdkUtil.setState(getApplicationContext(), 0);
                                startConnection();
                            } else {
                                PushSdkUtil.setEnabled(getApplicationContext(), false);
                            }
                        }
                        senderThread.send(messageRecord, timeout);
                    } else {
                        JLog.error(strings[1], strings[51]);
                    }
                } else if (strings[46].equals(action)) {
                    // A wake lock is held while the heartbeat intent is handled and released
                    // afterwards.
                    SystemUtil.acquireWakeLock(this);
                    // With no session the connection is checked; otherwise a network id with
                    // duration 0 sends 1005 now unless a 1004 is pending, and a nonzero duration
                    // replaces both with a single 1004 after that many milliseconds.
                    if (ConnectTask.sessionId.get() == 0) {
                        checkConnection();
                    } else {
                        int duration = bundle.getInt(strings[48], 0);
                        String netID = bundle.getString(strings[50]);
                        if (!StringUtil.isEmpty(netID)) {
                            if (duration == 0) {
                                handler.removeMessages(1005);
                                if (!handler.hasMessages(1004)) {
                                    handler.sendEmptyMessage(1005);
                                }
                            } else {
                                handler.removeMessages(1005);
                                handler.removeMessages(1004);
                                handler.sendEmptyMessageDelayed(1004, duration);
                            }
                        } else {
                            // Without a network id the heartbeat message is sent immediately.
                            handler.sendEmptyMessage(1005);
                        }
                    }
                    SystemUtil.releaseWakeLock();
                } else if (strings[33].equals(action)) {
                    SystemUtil.acquireWakeLock(this);
                    String status = bundle.getString(strings[55]);
                    if (StringUtil.isEmpty(status)) {
                        JLog.debug();
                    } else if (status.equals(ConnectionState.CONNECTED.name())) {
                        JLog.debug();
                        if (ConnectTask.sessionId.get() == 0) {
                            checkConnection();
                        } else {
                            handler.sendEmptyMessage(1006);
                        }
                    } else {
                        status.equals(ConnectionState.DISCONNECTED.name());
                        JLog.debug();
                    }
                    SystemUtil.releaseWakeLock();
                } else if (strings[25].equals(action)) {
                    // Resets the state to 0 and connects only when no session exists, so a
                    // repeated start does not open a second connection.
                    PushSdkUtil.setState(getApplicationContext(), 0);
                    if (ConnectTask.sessionId.get() == 0) {
                        startConnection();
                    } else {
                        JLog.debug();
                    }
                } else if (strings[54].equals(action)) {
                    // Sets state 1, which makes onConnectionLost ignore the coming loss, before
                    // verifyAndConnect stops the service.
                    PushSdkUtil.setState(getApplicationContext(), 1);
                    String logKey = bundle.getString(strings[42]);
                    verifyAndConnect(logKey, PushInitializer.appKey);
                } else if (strings[27].equals(action)) {
                    bundle.getString(strings[45]);
                } else if (strings[56].equals(action)) {
                    int tag = bundle.getInt(strings[23], -1);
                    if (tag != -1) {
                        JLog.debug();
                    }
                } else if (strings[22].equals(action)) {
                    // Makes sure a connection is being started before the report is queued.
                    if (ConnectTask.sessionId.get() == 0) {
                        startConnection();
                    }
                    String appReport = bundle.getString(strings[53]);
                    String intentReport = bundle.getString(strings[52]);
                    long msgId = bundle.getLong(strings[39], 0L);
                    // Only fields that are present go into the JSON body; the message id defaults
                    // to 0 and the send timeout is 20 s.
                    if (appReport != null || intentReport != null) {
                        JSONObject payload = new JSONObject();
                        try {
                            if (appReport != null) {
                                payload.put(strings[53], appReport);
                            }
                            if (intentReport != null) {
                                payload.put(strings[52], intentReport);
                            }
                            String body = payload.toString();
                            ReportMessage message = new ReportMessage(msgId, PushInitializer.appKey, body);
                            senderThread.send(message, 20000);
                        } catch (JSONException e) {
                            new StringBuilder(strings[30]).append(e.getMessage());
                            JLog.warn();
                        }
                    }
                } else if (strings[49].equals(action)) {
                    // Same as the earlier start branch: state 0, then connect only without a
                    // session.
                    PushSdkUtil.setState(getApplicationContext(), 0);
                    if (ConnectTask.sessionId.get() == 0) {
                        startConnection();
                    } else {
                        JLog.debug();
                    }
                } else if (strings[24].equals(action) || strings[29].equals(action)) {
                    // 不做处理
                } else if (strings[34].equals(action)) {
                    // dataType selects which stored value to update: key pair, count, tags, alias,
                    // enabled flag, or adding, removing or clearing cached local notifications;
                    // unknown values are ignored.
                    int dataType = bundle.getInt(strings[20]);
                    new StringBuilder(strings[44]).append(dataType);
                    JLog.trace();
                    switch (dataType) {
                        case 1: {
                            String key = bundle.getString(strings[21]);
                            String logKey = bundle.getString(strings[36]);
                            PushSdkUtil.setKeyPair(getApplicationContext(), key, logKey);
                            break;
                        }
                        case 2: {
                            int count = bundle.getInt(strings[28]);
                            int saved = PushSdkUtil.getStoredCount(getApplicationContext());
                            // A count lower than the stored one trims the stored data first; with
                            // 10 saved and 7 requested, 3 are removed before 7 is saved.
                            if (count < saved) {
                                new StringBuilder(strings[19]).append(saved - count);
                                JLog.trace();
                                ApiHelper.trimCount(getApplicationContext(), count);
                            }
                            PushSdkUtil.setCount(getApplicationContext(), count);
                            break;
                        }
                        case 3: {
                            String tags = bundle.getString(strings[17]);
                            PushSdkUtil.setTag(getApplicationContext(), tags);
                            break;
                        }
                        case 4: {
                            String alias = bundle.getString(strings[41]);
                            PushSdkUtil.setName(getApplicationContext(), alias);
                            break;
                        }
                        case 5: {
                            boolean flag = bundle.getBoolean(strings[16]);
                            PushSdkUtil.setEnabled(getApplicationContext(), flag);
                            break;
                        }
                        case 6: {
                            JPushLocalNotification local = (JPushLocalNotification) bundle.getSerializable(strings[38]);
                            NotificationCache.getInstance(getApplicationContext()).add(getApplicationContext(), local);
                            break;
                        }
                        case 7: {
                            long nId = bundle.getLong(strings[26]);
                            NotificationCache.getInstance(getApplicationContext()).remove(getApplicationContext(), nId);
                            break;
                        }
                        case 8:
                            NotificationCache.getInstance(getApplicationContext()).clear(getApplicationContext());
                            break;
                        default:
                            break;
                    }
                } else {
                    new StringBuilder(strings[18]).append(action);
                    JLog.warn();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        JLog.error();
        return super.onUnbind(intent);
    }

    private void startDelayedConnect(long delay) {
        JLog.debug();
        // Each call starts a new thread that is not kept in any field.
        new Thread(new DelayedConnectTask(this, delay)).start();
    }
}
