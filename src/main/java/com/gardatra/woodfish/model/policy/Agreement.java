/*
 * Holds the agreement text in one string field with a getter and setter.
 */
package com.gardatra.woodfish.model.policy;

public class Agreement {
    private String agreement;

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getAgreement() {
        return agreement;
    }
}
