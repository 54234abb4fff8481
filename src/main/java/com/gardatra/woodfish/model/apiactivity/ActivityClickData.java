/*
 * Holds a single UserBeatActivity in user_beat_activity, read and replaced only through its getter
 * and setter; ActivityClickModel uses it as its payload.
 */
package com.gardatra.woodfish.model.apiactivity;

public class ActivityClickData {

    private UserBeatActivity user_beat_activity;

    public UserBeatActivity getUser_beat_activity() {
        return user_beat_activity;
    }

    public void setUser_beat_activity(UserBeatActivity user_beat_activity) {
        this.user_beat_activity = user_beat_activity;
    }
}
