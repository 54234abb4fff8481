/*
 * Holds one UserBeat in user_beat, exposed as getUserBeat and setUserBeat.
 */
package com.gardatra.woodfish.model.day;

public class UserData {

    private UserBeat user_beat;

    public UserBeat getUserBeat() {
        return user_beat;
    }

    public void setUserBeat(UserBeat user_beat) {
        this.user_beat = user_beat;
    }
}
