/*
 * Fixes the ResultBase generic payload to LoginBean for login responses.
 */
package com.gardatra.woodfish.model.login;

import com.zenterix.common.net.ResultBase;

public class LoginModel extends ResultBase<LoginBean> {
}
