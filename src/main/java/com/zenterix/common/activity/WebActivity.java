/*
 * Shows a web page in a WebView under a title bar. The URL and title arrive as intent extras under
 * the keys WEBURL and WEBTITLE. Followed links keep loading in the same view, a progress bar
 * tracks loading, and Back walks the page history before closing the screen.
 */
package com.zenterix.common.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenterix.common.R;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.util.StatusBarUtil;

public class WebActivity extends BaseActivity {
    public static String WEBTITLE = "title";
    public static String WEBURL = "url";
    private ProgressBar pg1;
    private TextView tvTitle;
    private WebView webView;

    @Override // com.zenterix.common.base.BaseActivity
    protected int setLayout() {
        return R.layout.activity_web;
    }

    @Override // com.zenterix.common.base.BaseActivity
    protected void setView() {
        this.tvTitle = fvbi(R.id.tv_title);
        this.webView = fvbi(R.id.webview1);
        this.pg1 = fvbi(R.id.progressBar1);
    }

    /**
     * Runs after setView in BaseActivity.onCreate, so webView and tvTitle are already found here.
     * initWebView must come before loadUrl so the client and JavaScript settings apply to the
     * first page.
     */
    @Override // com.zenterix.common.base.BaseActivity
    protected void setData() {
        StatusBarUtil.setLightStatusBar(this, false, isUseFullScreenMode());
        initWebView();
        Intent intent = getIntent();
        if (intent != null) {
            String stringExtra = intent.getStringExtra(WEBURL);
            // With no URL extra the view stays blank; the title is set independently of the URL.
            if (stringExtra != null) {
                this.webView.loadUrl(stringExtra);
            }
            if (intent.getStringExtra(WEBTITLE) != null) {
                this.tvTitle.setText(intent.getStringExtra(WEBTITLE));
            }
        }
    }

    @Override // com.zenterix.common.base.BaseActivity
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                WebActivity.this.finish();
            }
        });
    }

    private void initWebView() {
        this.webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every navigation is loaded into this same WebView and reported as handled by
                // returning true, so links never leave the activity.
                webView.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Each load bypasses the cache and fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public void onProgressChanged(WebView webView, int newProgress) {
                // At 100 the bar hides; any lower value shows it again and sets its progress, e.g.
                // 40 shows the bar at 40.
                if (newProgress == 100) {
                    WebActivity.this.pg1.setVisibility(View.GONE);
                    return;
                }
                WebActivity.this.pg1.setVisibility(View.VISIBLE);
                WebActivity.this.pg1.setProgress(newProgress);
            }
        });
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps through page history first and consumes the key; with no history the
            // activity finishes and the key still goes on to super.
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
