/*
 * Holds one string field, refund_sn, with a plain getter and setter.
 */
package com.gardatra.woodfish.model;

public class ApplyData {
    private String refund_sn;

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }
}
