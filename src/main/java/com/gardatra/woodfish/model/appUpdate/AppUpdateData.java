/*
 * Update data holding a force-upgrade flag and a url, with the flag kept as a String rather than a
 * boolean.
 */
package com.gardatra.woodfish.model.appUpdate;

public class AppUpdateData {
    private String is_force_upgrade;
    private String url;

    public String getIs_force_upgrade() {
        return is_force_upgrade;
    }

    public String getUrl() {
        return url;
    }
}
