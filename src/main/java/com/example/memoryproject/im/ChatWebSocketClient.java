/*
 * Java-WebSocket client whose four callbacks each write one debug log line.
 * JWebSocketClientService subclasses it anonymously, and its onOpen calls up to this logging
 * version.
 */
package com.example.memoryproject.im;

import com.orhanobut.logger.Logger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public class ChatWebSocketClient extends WebSocketClient {
    /**
     * Passes the URI, including any query string, straight to the base client.
     */
    public ChatWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.d("onOpen");
    }

    @Override
    public void onMessage(String message) {
        Logger.d("onMessage");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.d("onClose");
    }

    @Override
    public void onError(Exception ex) {
        Logger.d("onError");
    }
}
