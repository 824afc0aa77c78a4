/*
 * Keeps one chat WebSocket alive as a sticky foreground service. onStartCommand opens the
 * connection on a background thread, schedules a heartbeat on the main-thread handler, posts a
 * foreground notification and takes a partial wake lock. Every incoming frame is rebroadcast to
 * the app. A frame with code 200 and msg "danliao" from another user also becomes a tappable
 * notification that opens MyChatActivity. The heartbeat, connect, reconnect and close paths share
 * the socketClient field, which is null before the first connect and again after closeSocket.
 * Bound components reach the instance through LocalBinder and send frames with sendMessage.
 */
package com.example.memoryproject.im;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;
import com.example.memoryproject.R;
import com.example.memoryproject.app.MyApp;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.model.ChatMessage;
import com.example.memoryproject.utils.SpUtils;

import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class JWebSocketClientService extends Service {
    /**
     * Written by connectSocket on the main thread and used by the connect and reconnect threads;
     * closeSocket sets it back to null.
     */
    public ChatWebSocketClient socketClient;
    /**
     * Created while the service is constructed on the main thread, so the heartbeat runs on the
     * main thread and must not block.
     */
    private final Handler handler = new Handler();
    /**
     * Static so the static createForegroundNotification, which GrayInnerService also calls, can
     * reach a Context. It is set in onCreate, so it is null until the outer service has been
     * created.
     */
    private static Context appContext;

    /**
     * Partial wake lock held from the first onStartCommand until onDestroy releases it.
     */
    PowerManager.WakeLock wakeLock;

    private LocalBinder binder = new LocalBinder();

    /**
     * Heartbeat tick. onStartCommand first posts it 100 seconds after the first connect, and each
     * run re-posts itself until onDestroy removes it.
     */
    private Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("JWebSocketClientService", "心跳包检测websocket连接状态");
            if (socketClient != null) {
                if (socketClient.isOpen()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "ping");
                    // Produces the frame {"type":"ping"}. The map becomes a JSON string, is parsed
                    // back and is serialized again, which yields the same text.
                    JSON json = JSON.parseObject(JSON.toJSONString(map));
                    socketClient.send(json.toJSONString());
                }
                // Both checks run on the same tick. A closed socket is reopened on its own thread.
                // reconnect removes pending heartbeats, but the postDelayed at the end of this run
                // schedules the next one again.
                if (socketClient.isClosed()) {
                    reconnect();
                }
            } else {
                // 如果client已为空，重新初始化连接
                socketClient = null;
                // Builds and connects a fresh client whenever the field is null, as it is after
                // closeSocket.
                connectSocket();
            }
            //每隔100秒重复执行
            handler.postDelayed(this, 100 * 1000);
        }
    };

    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {
        // Only the first call creates and acquires the lock, so repeated starts do not stack
        // acquisitions.
        if (null == wakeLock) {
            PowerManager powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powermanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    /**
     * 唤醒屏幕并显示通知
     *
     * @param text 通知内容
     */
    private void wakeUpAndNotify(String text) {
        // 息屏状态
        if (((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            // Only when the keyguard is up and the screen is off does it take a bright lock;
            // ACQUIRE_CAUSES_WAKEUP turns the screen on. Releasing it at once means no lock keeps
            // the screen on afterwards.
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (!pm.isScreenOn()) {
                @SuppressLint("InvalidWakeLockTag")
                PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
                wl.acquire();  // 点亮屏幕
                wl.release();  // 任务结束后释放
            }
        }
        // Runs whether or not the screen was woken, so every call posts a notification.
        showChatNotification(text);
    }

    /**
     * The finally block nulls the field even if close throws, so a later connectSocket always
     * starts from a new client.
     */
    private void closeSocket() {
        try {
            if (null != socketClient) {
                socketClient.close(); // 关闭连接
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }

    /**
     * connectBlocking waits until the handshake succeeds or fails, so it runs on its own thread to
     * keep the main thread free.
     */
    private void connectInBackground() {
        // 放到单独的线程执行
        new Thread() {
            @Override
            public void run() {
                try {
                    // 去连接服务端
                    socketClient.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * From Android O it registers a high-importance channel and marks the notification
     * FLAG_NO_CLEAR; older versions get an empty Notification. It reads appContext, so the outer
     * service's onCreate must already have run.
     */
    private static Notification createForegroundNotification() {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "com.nwyp.tianqi";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel TianQi",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            notification = new Notification.Builder(appContext, CHANNEL_ID).build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
        } else {
            notification = new Notification();
        }
        return notification;
    }

    /**
     * Connects and starts the heartbeat only while socketClient is null, so repeated starts keep
     * the existing connection. The foreground and wake-lock steps run on every start. START_STICKY
     * asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (socketClient == null) {
            connectSocket();
            handler.postDelayed(heartbeatRunnable, 100 * 1000);
        }
        // 当Android版本小于7.1时
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            // Below Android 7.1 it starts a helper service that takes foreground with the same id
            // 1001.
            startService(new Intent(this, GrayInnerService.class));
        }
        startForeground(1001, createForegroundNotification());
        acquireWakeLock();
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here for the static notification builder, which both this service and
        // GrayInnerService call.
        appContext = this;
    }

    @Override
    public void onDestroy() {
        // The heartbeat is removed before the socket closes. Otherwise a later tick would find a
        // null client and connect again.
        handler.removeCallbacks(heartbeatRunnable);
        if (null != wakeLock) {
            wakeLock.release();
        }
        closeSocket();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Returns the running service itself, so bound components can call sendMessage or read
     * socketClient.
     */
    public class LocalBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    private void connectSocket() {
        // The URL comes from the chat.url system property, with a default if it is unset. The
        // stored login token is appended as a query parameter, so the server receives it in the
        // handshake URI.
        String path = System.getProperty("chat.url", "ws://203.0.113.10:8081");
        URI uri = URI.create(path + "?token=" + SpUtils.getString(MyApp.getContext(), "token"));
        // In this anonymous subclass, onMessage replaces the logging version entirely, while
        // onOpen calls super first so the log still appears.
        socketClient = new ChatWebSocketClient(uri) {
            @Override
            public void onMessage(String message) {
                Log.e("JWebSocketClientService", "收到的消息：" + message);
                // Each frame is broadcast raw under this action before any parsing, so listeners
                // get it even if the parsing below throws.
                Intent intent = new Intent();
                intent.setAction("com.nwyp.tianqi.content");
                intent.putExtra("message", message);
                sendBroadcast(intent);

                JSONObject jsonObject = JSON.parseObject(message);
                // getIntValue yields 0 for a missing key. Example: code 200, msg "danliao",
                // send_id 7 and stored user 3 leads to a notification; the same frame with send_id
                // 3 does not.
                int code = jsonObject.getIntValue("code");
                String msg = jsonObject.getString("msg");
                int send_id = jsonObject.getIntValue("send_id"); // This is userId
                int current_user_id = SpUtils.getInt(MyApp.getContext(), "current_user_id");
                if (code == 200 && TextUtils.equals(msg, "danliao")) {
                    if (current_user_id != send_id) {
                        wakeUpAndNotify(message);
                    }
                }
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                Log.e("JWebSocketClientService", "websocket连接成功");
                Intent intent = new Intent();
                intent.setAction("com.nwyp.tianqi.open.content");
                sendBroadcast(intent);
            }
        };
        // The client object exists before the thread starts, so the heartbeat sees a non-null
        // client while the handshake is still in progress.
        connectInBackground();
    }

    /**
     * Removes pending heartbeats, then calls reconnectBlocking on a new thread, which reuses the
     * same client object.
     */
    private void reconnect() {
        handler.removeCallbacks(heartbeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClientService", "开启重连");
                    socketClient.reconnectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    // 发送消息，提供给外部调用的
    public void sendMessage(String msg) {
        // The message is dropped without notice when no client exists.
        if (null != socketClient) {
            Log.e("JWebSocketClientService", "发送的消息：" + msg);
            socketClient.send(msg);
        }
    }

    private void showChatNotification(String text) {
        JSONObject jsonObject = JSON.parseObject(text);
        // Expects the frame's data object to map onto ChatMessage. The sender's id becomes
        // receive_id, so the opened chat is with that sender.
        ChatMessage chatMessage = jsonObject.getJSONObject("data").toJavaObject(ChatMessage.class);

        Intent intent = new Intent();
        intent.setClass(this, MyChatActivity.class);
        intent.putExtra("receive_id", chatMessage.getSend_id());
        intent.putExtra("nickname", chatMessage.getSend_nickname());
        // Request code 0 with FLAG_UPDATE_CURRENT lets each new message overwrite the extras of
        // the earlier pending intent. Notification id 1 replaces the previous notification, so
        // only the latest sender is shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationUtils.notify(1, new Utils.Consumer<NotificationCompat.Builder>() {
            @Override
            public void accept(NotificationCompat.Builder builder) {
                builder.setAutoCancel(true);
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
                builder.setSmallIcon(R.mipmap.ic_launcher);
                builder.setContentTitle(chatMessage.getSend_nickname());
                builder.setContentText(chatMessage.getContent());
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                builder.setWhen(System.currentTimeMillis());
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);
                builder.setContentIntent(pendingIntent);
                builder.build();
            }
        });
    }

    // 启动前台通知后立即移除并结束自身的辅助服务
    public static class GrayInnerService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Shares id 1001 with the outer service's startForeground call.
            startForeground(1001, createForegroundNotification());
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
