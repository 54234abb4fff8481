/*
 * Callback with two methods, one receiving a payment flag, one a login flag.
 */
package com.gardatra.woodfish.myinterface;

public interface PayInterface {
   void paySuccess(boolean issuccess);
   void loginSuccess(boolean isLogin);
}
