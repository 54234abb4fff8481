/*
 * Wraps a list of SkinRes entries, and getList returns the held list itself.
 */
package com.gardatra.woodfish.model.skin;

import java.util.List;

public class SkinInfo {
    private List<SkinRes> list;

    public List<SkinRes> getList() {
        return list;
    }
}
