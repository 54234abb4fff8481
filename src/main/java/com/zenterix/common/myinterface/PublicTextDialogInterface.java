/*
 * Callback for PublicTextDialog's confirm and cancel buttons, taking no arguments.
 */
package com.zenterix.common.myinterface;

public interface PublicTextDialogInterface {

    void enterClick();

    void cancleClick();
}
