/*
 * Pairs a drawable resource id with a label for one KaramAdapter row; both are fixed at
 * construction.
 */
package com.gardatra.woodfish.bean;

/**
 * 会员功能
 */
public class KaramBean {
    private int icon;
    private String name;

    public KaramBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
