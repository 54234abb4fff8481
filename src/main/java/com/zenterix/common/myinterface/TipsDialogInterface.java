/*
 * Callback run when TipsDialog's single confirm button is tapped.
 */
package com.zenterix.common.myinterface;

public interface TipsDialogInterface{
    void confirm();
}
