package com.example.memoryproject.model;

/**
 * One chat message, as the chat server relays it in its "data": who sent it, to whom (a user or a
 * room) and the text.
 */
public class ChatMessage {

    private int send_id;
    private String send_nickname;
    private String content;
    private int receive_id;

    public int getSend_id() {
        return send_id;
    }

    public void setSend_id(int send_id) {
        this.send_id = send_id;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public void setSend_nickname(String send_nickname) {
        this.send_nickname = send_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(int receive_id) {
        this.receive_id = receive_id;
    }
}
