/*
 * A settings-style page whose views are only navigation entries. Back closes it, and three rows
 * open the agreement, privacy and feedback pages. One row opens the app store entry for this app's
 * package, and one opens the phone dialer. It holds no state and loads no data, so setData is
 * empty.
 */
package com.gardatra.woodfish.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.utils.ToAppStore;

public class MineActivity extends BaseActivity {
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(
                getWindow(),
                false,
                true);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fvbi(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              toClass(AgreementActivity.class);
            }
        });
        fvbi(R.id.ll_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            toClass(PrivacyActivity.class);
            }
        });
        fvbi(R.id.ll_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            toClass(FeedBackActivity.class);
            }
        });
        // The running context's own package name is passed, so the store opens this app's listing
        // rather than a fixed one.
        fvbi(R.id.ll_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到应用商店进行评分
                ToAppStore.launchAppDetail(MineActivity.this, mContext.getPackageName(), "");
            }
        });
        fvbi(R.id.ll_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. Because of that, the page needs no CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:00000000000"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_us;
    }
}
