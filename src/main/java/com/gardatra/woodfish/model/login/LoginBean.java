/*
 * Holds the token string of a login result, read through getToken.
 */
package com.gardatra.woodfish.model.login;

public class LoginBean {
    private String token;

    public String getToken() {
        return token;
    }
}
