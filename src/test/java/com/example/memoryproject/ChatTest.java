/*
 * Exercises the chat end to end: the app's websocket service and MyChatActivity act for signed-in
 * user 900, and two bare socket clients act as other users on the same server. Before each test
 * the service is created and started and its socket is awaited. Binding to the service is then
 * routed to that running instance, and the two clients connect. After each test the clients close
 * and the service is destroyed, then checked to hold no wake lock and no socket. The tests check
 * who receives each message, what the open conversation lists, and which messages raise a
 * notification.
 */
package com.example.memoryproject;

import static com.example.memoryproject.Screens.click;
import static com.example.memoryproject.Screens.open;
import static com.example.memoryproject.Screens.settle;
import static com.example.memoryproject.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.memoryproject.home.activity.MyChatActivity;
import com.example.memoryproject.home.my.activity.SetActivity;
import com.example.memoryproject.home.my.activity.SodalityChatActivity;
import com.example.memoryproject.im.JWebSocketClientService;
import com.example.memoryproject.main.MainActivity;
import com.example.memoryproject.utils.SpUtils;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Another user's phone: a bare chat connection that keeps what the server relays to it. */
    static class Phone extends WebSocketClient {
        /**
         * A CopyOnWriteArrayList because onMessage adds from the client's own socket thread while
         * the test thread reads the size and entries.
         */
        final List<JSONObject> received = new CopyOnWriteArrayList<>();

        Phone(String token) throws Exception {
            // The server address comes from the chat.url system property, with the user's token as
            // the query parameter.
            super(new URI(System.getProperty("chat.url") + "/?token=" + token));
            // connectBlocking returns once the handshake succeeds or fails, so an unreachable
            // server fails the setup instead of a later step.
            assertTrue(connectBlocking());
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Every frame is parsed as a JSON object; the tests read fields such as msg and data
            // from these.
            received.add(JSON.parseObject(message));
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Held across the test so signOut destroys the same instance that signIn started.
     */
    private ServiceController<JWebSocketClientService> service;
    private Phone hong;
    private Phone gang;

    /** 小明 (900) is signed in on this phone, and the chat service runs as the sign-in starts it. */
    @Before
    public void signIn() throws Exception {
        SpUtils.putString(app, "token", "tok-9-ming");
        SpUtils.putInt(app, "current_user_id", 900);
        // create followed by startCommand with start id 1, the order in which a started service is
        // brought up.
        service = Robolectric.buildService(JWebSocketClientService.class).create().startCommand(0, 1);
        // No message is sent until the service's socketClient reports open.
        waitFor(() -> service.get().socketClient.isOpen());
        // Robolectric does not bind to real services by itself, so a bindService for this
        // component is answered with the binder of the running instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, JWebSocketClientService.class), service.get().onBind(null));
        hong = new Phone("tok-9-hong");
        gang = new Phone("tok-9-gang");
    }

    @After
    public void signOut() throws InterruptedException {
        hong.closeBlocking();
        gang.closeBlocking();
        // The checks below follow destroy, so they see the service after its teardown.
        service.destroy();
        // Destroyed, the service holds no wake lock and its heartbeat opens no new connection.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Advances the main looper by 100 seconds, so callbacks posted with delays in that span
        // run before socketClient is checked for null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertNull(service.get().socketClient);
    }

    /**
     * The intent MyChatActivity opens with: the other party's id under receive_id and the
     * conversation title under nickname.
     */
    static Intent chatWith(int userId, String nickname) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyChatActivity.class);
        intent.putExtra("receive_id", userId);
        intent.putExtra("nickname", nickname);
        return intent;
    }

    /**
     * Fills the input box and taps send, as a user would.
     */
    static void type(MyChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_chat)).setText(text);
        click(chat.findViewById(R.id.tv_chat_send));
    }

    /**
     * Counts the conversation's messages by the adapter, so rows not yet laid out still count.
     */
    static int shown(MyChatActivity chat) {
        return ((RecyclerView) chat.findViewById(R.id.rv_chat)).getAdapter().getItemCount();
    }

    /** The chat notifications (the service's own foreground one aside). */
    private List<Notification> notifications() {
        List<Notification> chat = new ArrayList<>();
        for (Notification notification : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // Notifications carrying FLAG_FOREGROUND_SERVICE are skipped, so the service's own
            // ongoing one never counts toward the expected totals.
            if ((notification.flags & Notification.FLAG_FOREGROUND_SERVICE) == 0) {
                chat.add(notification);
            }
        }
        return chat;
    }

    @Test
    public void aMessageReachesItsReceiverAloneAndOnlyAnotherUsersMessageRaisesTheNotification() throws Exception {
        MyChatActivity chat = open(MyChatActivity.class, chatWith(901, "小红"));
        // The chat screen hides the shared title bar's save button.
        assertEquals("nothing to save", View.GONE, chat.findViewById(R.id.tv_common_save).getVisibility());
        // User 901's client sends a message to 900, its JSON carrying its own token.
        hong.send("{\"token\":\"tok-9-hong\",\"receive_id\":900,\"content\":\"在吗\"}");
        // Both effects are needed: one message in the open conversation and one chat notification.
        waitFor(() -> shown(chat) == 1 && notifications().size() == 1);
        assertEquals("小红", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("在吗", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // The tap target is read from the saved intent of the notification's PendingIntent: it
        // opens MyChatActivity with sender 901.
        Intent tapped = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MyChatActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(901, tapped.getIntExtra("receive_id", 0));

        type(chat, "我在");
        // The reply is the second frame 901's client holds, so it is read at index 1.
        waitFor(() -> hong.received.size() == 2 && shown(chat) == 2);
        JSONObject reply = hong.received.get(1).getJSONObject("data");
        assertEquals(900, reply.getIntValue("send_id"));
        assertEquals("小明", reply.getString("send_nickname"));
        assertEquals("我在", reply.getString("content"));
        // Sending clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_chat)).getText().toString());
        // After settling, the user's own reply has raised no second notification, and the third
        // client, not addressed, received nothing.
        settle();
        assertEquals(1, notifications().size());
        assertEquals(0, gang.received.size());
    }

    @Test
    public void aConversationShowsOnlyItsOwnMessagesOnceWhenTheServiceIsStartedAgain() throws Exception {
        // A second startCommand, start id 2, starts the already running service again before
        // anything is sent.
        service.startCommand(0, 2);
        MyChatActivity chat = open(MyChatActivity.class, chatWith(902, "小刚"));
        // 901 writes while the conversation with 902 is open: a notification appears, but the
        // message must not join this list.
        hong.send("{\"token\":\"tok-9-hong\",\"receive_id\":900,\"content\":\"在吗\"}");
        waitFor(() -> notifications().size() == 1);
        gang.send("{\"token\":\"tok-9-gang\",\"receive_id\":900,\"content\":\"吃了吗\"}");
        waitFor(() -> shown(chat) == 1);
        // After settling, 902's message is still the only row, shown once.
        settle();
        assertEquals(1, shown(chat));
        assertEquals("吃了吗", ((TextView) ((RecyclerView) chat.findViewById(R.id.rv_chat))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_content)).getText().toString());
    }

    @Test
    public void aRoomOpensItsChatWhoseMessagesReachTheRoomsMembersAlone() throws Exception {
        // manager_id selects the clan whose room the list shows.
        SpUtils.putInt(app, "manager_id", 9000);
        SodalityChatActivity rooms = open(SodalityChatActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_chat_room);
        // Both the adapter count and the laid-out child count must be 1, so getChildAt(0) exists
        // for the tap.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        click(list.getChildAt(0));
        Intent opened = shadowOf(rooms).getNextStartedActivity();
        // The room id 9000 travels as receive_id, the same extra a one-to-one chat uses.
        assertEquals(9000, opened.getIntExtra("receive_id", 0));
        assertEquals("李氏宗亲群", opened.getStringExtra("nickname"));

        MyChatActivity chat = open(MyChatActivity.class, opened);
        type(chat, "大家好");
        waitFor(() -> hong.received.size() == 1 && shown(chat) == 1);
        // The group message reaches 901 with msg qunliao and the room id as receive_id; the other
        // client got nothing and no notification appears.
        assertEquals("qunliao", hong.received.get(0).getString("msg"));
        assertEquals(9000, hong.received.get(0).getJSONObject("data").getIntValue("receive_id"));
        settle();
        assertEquals(0, gang.received.size());
        assertEquals(0, notifications().size());
    }

    @Test
    public void theChatServiceRunsFromSignInToLogout() {
        // Opening the main screen starts the service; the set_8 entry in settings stops it.
        open(MainActivity.class);
        assertEquals(JWebSocketClientService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        click(open(SetActivity.class).findViewById(R.id.set_8));
        assertEquals(JWebSocketClientService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
