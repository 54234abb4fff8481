/*
 * Decides the first screen after launch. If the "isAgress" flag is already stored, it runs the
 * application's afterInit and opens the given activity after a one-second delay. Otherwise it
 * shows PrivacyPolicyDialog, and when the user accepts it stores the flag, runs afterInit and
 * navigates at once, so later launches skip the dialog.
 */
package com.zenterix.common.activity;

import android.os.Handler;

import com.zenterix.common.JDApplication;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.dialog.PrivacyPolicyDialog;
import com.zenterix.common.myinterface.PrivacyPolicyInterface;
import com.zenterix.common.util.SPUtils;

public abstract class LaunchActivity extends BaseActivity {
    Handler mHandler = new Handler();

    protected void launch(final Class baseActivity) {
        if ((Boolean) SPUtils.get("isAgress", false)) {
            JDApplication.getInstance().afterInit();
            this.mHandler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    toClass(LaunchActivity.this, baseActivity);
                    LaunchActivity.this.finish();
                }
            }, 1000L);
            return;
        }
        showDialog(baseActivity);
    }

    private void showDialog(final Class baseActivity) {
        new PrivacyPolicyDialog(this, new PrivacyPolicyInterface() {
            @Override // com.zenterix.common.myinterface.PrivacyPolicyInterface
            public void onPrivacyPolicy() {
                SPUtils.put("isAgress", true);
                JDApplication.getInstance().afterInit();
                toClass(LaunchActivity.this, baseActivity);
                LaunchActivity.this.finish();
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed navigation, so a launch screen closed within that second does
        // not start the next activity after it is destroyed.
        this.mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
