/*
 * One sound entry with a type code, display name and url, plus a show flag that BgmAdapter uses as
 * its highlight; show is the only field with a setter.
 */
package com.gardatra.woodfish.model.audio;

public class AudioRes {
    private int type;
    private String attachment_name;
    private String url;
    private boolean show;

    public int getType() {
        return type;
    }

    public String getAttachment_name() {
        return attachment_name;
    }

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
