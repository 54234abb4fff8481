/*
 * Carries a single int count, times, read through getTimes and 0 while unset.
 */
package com.gardatra.woodfish.model.apiactivity;

public class UserBeatActivity {
    private int times;

    public int getTimes() {
        return times;
    }
}
