/*
 * Wraps the list of Goods that PayAdapter shows, and getList returns the held list itself.
 */
package com.gardatra.woodfish.model.good;

import java.util.List;

public class GoodData {
    private List<Goods> list;

    public List<Goods> getList() {
        return list;
    }
}
