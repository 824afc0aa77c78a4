/*
 * Holds a room's int id and room_name with plain accessors; an unset id reads as 0 and an unset
 * name as null.
 */
package com.example.memoryproject.model;

/**
 * A clan's chat room, as Room_list/selList lists it.
 */
public class ChatRoomBean {

    private int id;
    private String room_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
