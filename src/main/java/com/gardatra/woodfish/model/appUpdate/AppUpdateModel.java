/*
 * Fixes the ResultBase generic payload to AppUpdateData for update checks.
 */
package com.gardatra.woodfish.model.appUpdate;

import com.zenterix.common.net.ResultBase;

public class AppUpdateModel extends ResultBase<AppUpdateData> {
}
