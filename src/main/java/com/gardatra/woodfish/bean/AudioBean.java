/*
 * Holds one local tap sound: its display name, audio path and two flags. AudioAdapter reads name
 * and select to label and highlight a row, and select is the only field that can change after
 * construction.
 */
package com.gardatra.woodfish.bean;

/**
 * 敲击音效
 */
public class AudioBean {
    private String name;
    private String audioPath;
    private boolean select;
    private boolean show;

    public AudioBean(String name, String audioPath, boolean select, boolean show) {
        this.name = name;
        this.audioPath = audioPath;
        this.select = select;
        this.show = show;
    }

    public String getName() {
        return name;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
