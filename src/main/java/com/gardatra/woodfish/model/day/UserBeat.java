/*
 * Holds one int count, times, read through getTimes and 0 while unset.
 */
package com.gardatra.woodfish.model.day;

public class UserBeat {
    private int times;

    public int getTimes() {
        return times;
    }
}
