/*
 * Fixes the ResultBase generic payload to PayData for payment responses.
 */
package com.gardatra.woodfish.model.pay;

import com.zenterix.common.net.ResultBase;

public class PayModel extends ResultBase<PayData> {
}
