/*
 * One order record read by HistoryAdapter, with the order number and the amount both kept as
 * strings.
 */
package com.gardatra.woodfish.model;

public class HistoryInfo {
    private String order_sn;
    private String amount;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getAmount() {
        return amount;
    }
}
