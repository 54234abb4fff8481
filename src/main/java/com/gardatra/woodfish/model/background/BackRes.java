/*
 * A background image url with a show flag; BackAdapter highlights the row while show is true, and
 * show is the only field that can be changed.
 */
package com.gardatra.woodfish.model.background;

public class BackRes {
    private String url;
    private boolean show;

    public String getUrl() {
        return url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
