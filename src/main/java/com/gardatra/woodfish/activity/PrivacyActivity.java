/*
 * Shows the privacy policy text fetched from the server. setView binds the text view and sets up
 * the back button and title. setData clears the text and starts the request. The callback renders
 * the returned HTML or, on failure, toasts and closes the page. setData relies on setView having
 * bound tvPrivacy first.
 */
package com.gardatra.woodfish.activity;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.policy.PrivacyModel;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.UIUtils;

import okhttp3.Call;

/**
 * @Description: 隐私政策
 */
public class PrivacyActivity extends BaseActivity {
    private TextView tvPrivacy;
    @Override
    protected void setView() {
        tvPrivacy = fvbi(R.id.tv_privacy);
        setBack();
        setTitle("隐私政策");
    }

    @Override
    protected void setData() {
        // The text is cleared before the request so that only server content ever appears.
        tvPrivacy.setText("");
        getPrivacy();
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_privacy;
    }

    private void getPrivacy(){
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        HttpBuiler.postStringBuilder(url.privacyUrl,"")
                .content("").build().execute(new GenericsCallback<PrivacyModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingGifDismiss();
                UIUtils.runOnUIToast("获取失败，请稍后重试");
                // Closing on error keeps the user from staying on an empty policy screen.
                finish();
                Log.e("fail", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(PrivacyModel response, int id) {
                loadingGifDismiss();
                // A response without data leaves the text empty, though the loading indicator is
                // still dismissed.
                if (response.getData() != null){
                    // Html.fromHtml turns the policy markup into styled text the TextView can
                    // display.
                    tvPrivacy.setText(Html.fromHtml(response.getData().getPrivacy()));
                    Log.e("success", "onResponse: "+response.getData().getPrivacy() );
                }
            }
        });
    }
}
