/*
 * Fixes the ResultBase generic payload to ActivityClickData for click responses.
 */
package com.gardatra.woodfish.model.apiactivity;

import com.zenterix.common.net.ResultBase;

public class ActivityClickModel extends ResultBase<ActivityClickData> {
}
