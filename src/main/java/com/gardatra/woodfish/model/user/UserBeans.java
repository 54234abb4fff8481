/*
 * Wraps one UserInfo, which getUser returns as held, or null when absent.
 */
package com.gardatra.woodfish.model.user;

public class UserBeans {
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }
}
