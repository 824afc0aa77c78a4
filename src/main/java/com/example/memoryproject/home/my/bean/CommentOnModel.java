/*
 * Holds one comment as immutable values, set once by the constructor and read through getters.
 */
package com.example.memoryproject.home.my.bean;

/**
 * One comment on an album or a note, as api/Discuss/selList answers it: its writer, date, text
 * and like count.
 */
public class CommentOnModel {
    private final int id;
    private final String avatar;
    private final String nickname;
    private final String create_time;
    private final String content;
    /**
     * zan is a count taken as given; nothing here keeps it non-negative.
     */
    private final int zan;

    /**
     * The arguments are positional and four are Strings, so swapping avatar, nickname, create_time
     * or content compiles but shows the wrong text.
     */
    public CommentOnModel(int id, String avatar, String nickname, String create_time, String content, int zan) {
        this.id = id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.create_time = create_time;
        this.content = content;
        this.zan = zan;
    }

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public int getZan() {
        return zan;
    }
}
