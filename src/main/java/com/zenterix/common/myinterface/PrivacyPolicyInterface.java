/*
 * Callback fired when the user accepts the privacy policy dialog.
 */
package com.zenterix.common.myinterface;

public interface PrivacyPolicyInterface {
    void onPrivacyPolicy();
}
