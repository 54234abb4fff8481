/*
 * Fixes the ResultBase generic payload to RankData for rank responses.
 */
package com.gardatra.woodfish.model.rank;

import com.zenterix.common.net.ResultBase;

public class RankModel extends ResultBase<RankData> {
}
