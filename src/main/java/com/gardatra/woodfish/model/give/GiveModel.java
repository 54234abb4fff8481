/*
 * Fixes the ResultBase generic payload to a single GiveInfo object.
 */
package com.gardatra.woodfish.model.give;

import com.zenterix.common.net.ResultBase;

public class GiveModel extends ResultBase<GiveInfo> {
}
