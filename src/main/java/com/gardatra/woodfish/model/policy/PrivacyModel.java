/*
 * Fixes the ResultBase generic payload to Privacy for privacy responses.
 */
package com.gardatra.woodfish.model.policy;

import com.zenterix.common.net.ResultBase;

public class PrivacyModel extends ResultBase<Privacy> {
}
