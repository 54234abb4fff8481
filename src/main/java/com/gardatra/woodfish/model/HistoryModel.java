/*
 * Fixes the ResultBase generic payload to HistoryData for history responses.
 */
package com.gardatra.woodfish.model;

import com.zenterix.common.net.ResultBase;

public class HistoryModel extends ResultBase<HistoryData> {
}
