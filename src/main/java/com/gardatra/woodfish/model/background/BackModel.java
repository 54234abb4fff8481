/*
 * Fixes the ResultBase generic payload to BackInfo for background responses.
 */
package com.gardatra.woodfish.model.background;

import com.zenterix.common.net.ResultBase;

public class BackModel extends ResultBase<BackInfo> {
}
