/*
 * Fixes the ResultBase generic payload to Agreement for agreement responses.
 */
package com.gardatra.woodfish.model.policy;

import com.zenterix.common.net.ResultBase;

public class AgreementModel extends ResultBase<Agreement> {
}
