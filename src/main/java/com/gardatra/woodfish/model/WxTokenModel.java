/*
 * Fixes the ResultBase generic payload to a list of WxToken objects.
 */
package com.gardatra.woodfish.model;

import com.zenterix.common.net.ResultBase;

import java.util.List;

public class WxTokenModel extends ResultBase<List<WxToken>> {
}
