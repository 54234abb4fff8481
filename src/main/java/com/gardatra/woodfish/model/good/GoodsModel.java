/*
 * Fixes the ResultBase generic payload to GoodData for goods responses.
 */
package com.gardatra.woodfish.model.good;

import com.zenterix.common.net.ResultBase;

public class GoodsModel extends ResultBase<GoodData> {
}
