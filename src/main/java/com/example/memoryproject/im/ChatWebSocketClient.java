package com.example.memoryproject.im;

import d.q.a.f_2;

import i.a.f.b_2;
import i.a.l.h_2;

import java.net.URI;

public class ChatWebSocketClient extends b_2 {
    public ChatWebSocketClient(URI serverUri) {
        super(serverUri);
    }

    @Override
    public void V(h_2 handshakedata) {
        f_2.c("onOpen");
    }

    @Override
    public void P(int code, String reason, boolean remote) {
        f_2.c("onClose");
    }

    @Override
    public void S(Exception ex) {
        f_2.c("onError");
    }
}
