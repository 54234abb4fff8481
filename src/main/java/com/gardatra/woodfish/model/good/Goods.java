/*
 * One price option: an amount kept as a String and an isDefault int that PayAdapter treats as
 * default only when it equals 1. setIsDefault lets the marked option change.
 */
package com.gardatra.woodfish.model.good;

public class Goods {
    private String amount;
    private int isDefault;

    public String getAmount() {
        return amount;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
