/*
 * Profile of one user: nickname, avatar url, a beat count, membership as an int rather than a
 * boolean, and a list of UserData level entries. The class has getters only, so its values come
 * from whatever fills the fields.
 */
package com.gardatra.woodfish.model.user;

import java.util.List;

public class UserInfo {
    private String nickname;
    private String avatar;
    private int beat_times;
    private int is_member;
    private List<UserData> beat_times_level;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBeat_times() {
        return beat_times;
    }

    public int getIs_member() {
        return is_member;
    }

    public List<UserData> getBeat_times_level() {
        return beat_times_level;
    }
}
