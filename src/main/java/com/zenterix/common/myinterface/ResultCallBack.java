/*
 * Callback that receives a string along with an AlertDialog instance.
 */
package com.zenterix.common.myinterface;

import android.app.AlertDialog;

public interface ResultCallBack {
    void setString(String content, AlertDialog alertDialog);
}
