/*
 * Fixes the ResultBase generic payload to SkinInfo for skin responses.
 */
package com.gardatra.woodfish.model.skin;

import com.zenterix.common.net.ResultBase;

public class SkinModel extends ResultBase<SkinInfo> {
}
