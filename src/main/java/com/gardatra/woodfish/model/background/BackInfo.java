/*
 * Wraps a list of BackRes entries, and getList returns the held list itself.
 */
package com.gardatra.woodfish.model.background;

import java.util.List;

public class BackInfo {
    private List<BackRes> list;

    public List<BackRes> getList() {
        return list;
    }
}
