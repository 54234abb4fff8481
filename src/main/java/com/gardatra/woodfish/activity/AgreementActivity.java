/*
 * Shows the user agreement: on setData it posts to the agreement endpoint with a loading animation
 * and renders the returned HTML into a single TextView. The loading animation is dismissed on both
 * the error and response paths.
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
import com.gardatra.woodfish.model.policy.AgreementModel;
import com.gardatra.woodfish.net.url;

import okhttp3.Call;

public class AgreementActivity extends BaseActivity {
    private TextView tvAgreement;
    @Override
    protected int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void setView() {
        tvAgreement=fvbi(R.id.tv_agreement);
        setBack();
        setTitle("用户协议");
    }

    @Override
    protected void setData() {
        getAgreement();
    }

    @Override
    protected void setClick() {

    }

    private void getAgreement(){
        // The animated GIF is loaded from the app's assets folder and stays up until one of the
        // callbacks dismisses it.
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        HttpBuiler.postStringBuilder(url.userUrl, token).content("").build().execute(new GenericsCallback<AgreementModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the error is only logged and the text view keeps its layout default.
                loadingGifDismiss();
                Log.e("fail","onError: "+e.getMessage());
            }

            @Override
            public void onResponse(AgreementModel bean, int id) {
                loadingGifDismiss();
                    // A response without data leaves the text unchanged rather than failing on a
                    // null agreement.
                    if (bean.getData()!=null){
                        // Html.fromHtml turns the server's markup into styled text for the
                        // TextView.
                        tvAgreement.setText(Html.fromHtml(bean.getData().getAgreement()));

                        Log.e("success","onError: "+bean.getData().getAgreement());
                    }
            }
        });
    }
}
