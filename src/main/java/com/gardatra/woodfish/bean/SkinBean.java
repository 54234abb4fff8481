/*
 * Holds two resource ids and show and select flags, all set once by the constructor, with no
 * accessors to read them back.
 */
package com.gardatra.woodfish.bean;

/**
 * 本地皮肤：图标、图片、是否显示、是否选中
 */
public class SkinBean {
    private int icon;
    private int img;
    private boolean show;
    private boolean select;

    public SkinBean(int icon, int img, boolean show, boolean select) {
        this.icon = icon;
        this.img = img;
        this.show = show;
        this.select = select;
    }
}
