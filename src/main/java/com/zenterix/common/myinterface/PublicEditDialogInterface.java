/*
 * Callback for EditDialog: enterClick gets the non-empty input, and cancleClick signals cancel.
 */
package com.zenterix.common.myinterface;

public interface PublicEditDialogInterface {
    void enterClick(String content);

    void cancleClick();
}
