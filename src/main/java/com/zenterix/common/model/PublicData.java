/*
 * Response wrapper whose data payload is left as an untyped Object.
 */
package com.zenterix.common.model;

import com.zenterix.common.net.ResultBase;

public class PublicData extends ResultBase<Object> {
}
