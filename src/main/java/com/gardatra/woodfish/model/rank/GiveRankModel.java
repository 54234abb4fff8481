/*
 * Fixes the ResultBase generic payload to a list of RankInfo entries.
 */
package com.gardatra.woodfish.model.rank;

import com.zenterix.common.net.ResultBase;

import java.util.List;

public class GiveRankModel extends ResultBase<List<RankInfo>> {
}
