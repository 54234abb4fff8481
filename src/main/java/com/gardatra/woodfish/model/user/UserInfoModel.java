/*
 * Fixes the ResultBase generic payload to UserBeans for user info.
 */
package com.gardatra.woodfish.model.user;

import com.zenterix.common.net.ResultBase;

public class UserInfoModel extends ResultBase<UserBeans> {
}
