/*
 * Fixes the ResultBase generic payload to AudioInfo for audio responses.
 */
package com.gardatra.woodfish.model.audio;

import com.zenterix.common.net.ResultBase;

public class AudioModel extends ResultBase<AudioInfo> {
}
