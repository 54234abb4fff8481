/*
 * Fixes the ResultBase generic payload to ApplyData for refund responses.
 */
package com.gardatra.woodfish.model;

import com.zenterix.common.net.ResultBase;

public class ApplyModel extends ResultBase<ApplyData> {
}
