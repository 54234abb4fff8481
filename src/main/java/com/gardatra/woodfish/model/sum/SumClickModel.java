/*
 * Fixes the ResultBase generic payload to a list of SumClick entries.
 */
package com.gardatra.woodfish.model.sum;

import com.zenterix.common.net.ResultBase;

import java.util.List;

public class SumClickModel extends ResultBase<List<SumClick>> {
}
