/*
 * Wraps a list of AudioRes entries; getList returns the held list itself, or null if none was set.
 */
package com.gardatra.woodfish.model.audio;

import java.util.List;

public class AudioInfo {
    private List<AudioRes> list;

    public List<AudioRes> getList() {
        return list;
    }
}
