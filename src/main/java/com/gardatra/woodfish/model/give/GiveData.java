/*
 * Holds an int count and a list of GiveInfo entries, each read and replaced through its own getter
 * and setter. The count is a separate field and is not derived from the list's size.
 */
package com.gardatra.woodfish.model.give;

import java.util.List;

public class GiveData {
    private int count;
    private List<GiveInfo> giveInfoList;

    public List<GiveInfo> getGiveInfoList() {
        return giveInfoList;
    }

    public void setGiveInfoList(List<GiveInfo> giveInfoList) {
        this.giveInfoList = giveInfoList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
