/*
 * Holds one int level; UserInfo keeps a list of these as beat_times_level.
 */
package com.gardatra.woodfish.model.user;

public class UserData {
    private int level;

    public int getLevel() {
        return level;
    }
}
