/*
 * Stand-in for the app's WebSocket chat server (part of the backend stand-in, same process).
 * A client connects as the user of the "token" in its address (ws://host:port/?token=...). Each
 * text message a client sends goes, in the shape that im.JWebSocketClientService reads,
 *   {"code":200,"msg":"danliao","send_id":N,"receive_id":M,
 *    "data":{"send_id":N,"send_nickname":"...","content":"...","receive_id":M}}
 * to the connections of its receiver and of its sender. A message whose "msg" is "qunliao" is for
 * the chat room M ("room_list"): it goes to the users of the room's clan ("user_clan" rows with its
 * clan_id) and to the sender, with "msg":"qunliao".
 * The sender is the user of the message's "token" field when it names one, else the message's own
 * "send_id"/"send_nickname"; "content" and "receive_id" are taken from the message (a message that
 * is not JSON is the content itself). The heartbeat {"type":"ping"} is not passed on.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public class Chat extends WebSocketServer {
    private final CountDownLatch started = new CountDownLatch(1);

    public Chat(InetSocketAddress address) {
        super(address);
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        started.await();
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String query = handshake.getResourceDescriptor();
        String token = query.contains("token=") ? query.substring(query.indexOf("token=") + 6) : null;
        synchronized (Backend.DB) {
            JSONObject user = Backend.find("users", "token", token);
            conn.setAttachment(user == null ? null : user.getIntValue("id"));
        }
        Backend.log("chat open " + conn.getRemoteSocketAddress() + " user " + conn.getAttachment());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Backend.log("chat close " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        JSONObject in;
        try {
            in = JSON.parseObject(message);
        } catch (RuntimeException e) {
            in = null;
        }
        if (in == null) {
            in = new JSONObject();
            in.put("content", message);
        }
        if ("ping".equals(in.getString("type"))) {
            return;
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("send_id", in.getIntValue("send_id"));
        data.put("send_nickname", in.getString("send_nickname"));
        synchronized (Backend.DB) {
            JSONObject user = Backend.find("users", "token", in.getString("token"));
            if (user != null) {
                data.put("send_id", user.getIntValue("id"));
                data.put("send_nickname", user.getString("nickname"));
            }
        }
        data.put("content", in.getString("content"));
        data.put("receive_id", in.getIntValue("receive_id"));
        JSONObject out = new JSONObject(new LinkedHashMap<>());
        out.put("code", 200);
        boolean room = "qunliao".equals(in.getString("msg"));
        out.put("msg", room ? "qunliao" : "danliao");
        out.put("send_id", data.get("send_id"));
        out.put("receive_id", data.get("receive_id"));
        out.put("data", data);
        String text = JSON.toJSONString(out);
        Backend.log("chat " + message + " -> " + text);
        Set<Integer> to = new HashSet<>();
        to.add(data.getIntValue("send_id"));
        synchronized (Backend.DB) {
            if (!room) {
                to.add(data.getIntValue("receive_id"));
            } else {
                JSONObject chatRoom = Backend.find("room_list", "id", data.getString("receive_id"));
                for (JSONObject member : Backend.table("user_clan")) {
                    if (chatRoom != null && chatRoom.getString("clan_id").equals(member.getString("clan_id"))) {
                        to.add(member.getIntValue("user_id"));
                    }
                }
            }
        }
        for (WebSocket other : getConnections()) {
            if (other.isOpen() && to.contains(other.<Integer>getAttachment())) {
                other.send(text);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        Backend.log("chat error " + ex);
        if (conn == null) {
            System.err.println("chat server failed: " + ex);
            System.exit(1);
        }
    }
}
