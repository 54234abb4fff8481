/*
 * Holds the privacy text in one string field with accessors.
 */
package com.gardatra.woodfish.model.policy;

public class Privacy {
    private String privacy;

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public String getPrivacy() {
        return privacy;
    }
}
