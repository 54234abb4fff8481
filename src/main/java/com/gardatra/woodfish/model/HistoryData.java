/*
 * Holds a count and a list of HistoryInfo records; the list has a getter and setter.
 */
package com.gardatra.woodfish.model;

import java.util.List;

public class HistoryData {

    private int count;

    private List<HistoryInfo> list;

    public void setList(List<HistoryInfo> list) {
        this.list = list;
    }

    public List<HistoryInfo> getList() {
        return list;
    }
}
