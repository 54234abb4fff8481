/*
 * Fixes the ResultBase generic payload to UserData for daily clicks.
 */
package com.gardatra.woodfish.model.day;

import com.zenterix.common.net.ResultBase;

public class DailyClickModel extends ResultBase<UserData> {

}
