/*
 * One ranking row for RankAdapter: nickname, avatar url and times, with times stored as a String
 * rather than a number.
 */
package com.gardatra.woodfish.model.rank;

public class RankInfo {
    private String nickname;
    private String avatar;
    private String times;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTimes() {
        return times;
    }
}
