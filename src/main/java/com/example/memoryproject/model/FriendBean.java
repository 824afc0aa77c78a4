package com.example.memoryproject.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A clan member (or one asking to join): the user's id, name and avatar, and jobType, the id of
 * the position held. Also the row of the local member cache.
 */
@DatabaseTable(tableName = "friend")
public class FriendBean {
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String nickname;
    @DatabaseField
    private String avatar;
    @DatabaseField(columnName = "job_type")
    private int jobType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    @Override
    public String toString() {
        return "FriendBean{id=" + id + ", nickname='" + nickname + "', jobType=" + jobType + "}";
    }
}
