package com.zenterix.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenterix.common.JDApplication;
import com.zenterix.common.R;
import com.zenterix.common.dialog.LoadingDialog;
import com.zenterix.common.manager.AppManager;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;

public abstract class BaseActivity extends AppCompatActivity {
    JDApplication application;
    private LoadingDialog loadingDialog;
    protected Context mContext;
    private ProgressDialog progressDialog;
    protected String token;
    protected int pageSize = 50;
    protected int pageNum = 1;

    protected abstract void setClick();

    protected abstract void setData();

    protected abstract int setLayout();

    protected abstract void setView();

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        getWindow().setSoftInputMode(32);
        super.onCreate(bundle);
        this.token = SPUtils.get("token", "").toString();
        this.mContext = this;
        this.application = (JDApplication) getApplication();
        this.progressDialog = new ProgressDialog(this);
        setRequestedOrientation(1);
        setStatusBar();
        setContentView(setLayout());
        AppManager.getInstance().addActivity(this);
        setView();
        setData();
        setClick();
    }

    protected void show(String str, String str2) {
        this.progressDialog.setTitle(str);
        this.progressDialog.setMessage(str2);
        this.progressDialog.show();
    }

    protected void loadingGifShow(Context context, String str) {
        this.loadingDialog = new LoadingDialog(this.mContext, str);
        this.loadingDialog.show();
    }

    protected void loadingGifDismiss() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void dismiss() {
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    protected void setRightText(String str, int i, View.OnClickListener onClickListener) {
        TextView textView = (TextView) fvbi(R.id.tv_title_right);
        textView.setVisibility(0);
        if (str != null) {
            textView.setText(str);
        }
        if (i != 0) {
            textView.setTextColor(i);
        }
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    protected void setBack() {
        setBack(0);
    }

    protected void setBack(int i) {
        ImageView imageView = (ImageView) fvbi(R.id.img_back);
        imageView.setVisibility(0);
        if (i != 0) {
            imageView.setImageResource(i);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    protected void setTitle(String str) {
        setTitle(str, 0);
    }

    protected void setTitle(String str, int i) {
        TextView textView = (TextView) fvbi(R.id.tv_title);
        if (str != null) {
            textView.setText(str);
        }
        if (i != 0) {
            textView.setTextColor(i);
        }
    }

    protected void setTitleBg(int i) {
        ((LinearLayout) fvbi(R.id.ll_title_bg)).setBackgroundColor(i);
    }

    protected <T extends View> T fvbi(int i) {
        return (T) findViewById(i);
    }

    public void toClass(Class<? extends Activity> cls) {
        toClass(cls, (Bundle) null);
    }

    public void toClass(String str) {
        Intent intent = new Intent();
        intent.setClassName(this, str);
        startActivity(intent);
    }

    public void toClass(String str, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, str);
        startActivity(intent);
    }

    public void toClass(Context context, Class<? extends BaseActivity> cls) {
        toClass(context, cls, (Bundle) null);
    }

    public void toClass(Context context, Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toClass(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void toClass(Class<? extends Activity> cls, Bundle bundle, int i) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, i);
    }

    public void toCalss(String str) {
        Intent intent = new Intent();
        intent.setClassName(this, str);
        startActivity(intent);
    }

    public void toCalss(String str, int i) {
        Intent intent = new Intent();
        intent.setClassName(this, str);
        startActivityForResult(intent, i);
    }

    public void toCalss(String str, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, str);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toClass(Class<? extends Activity> cls, int i) {
        startActivityForResult(new Intent(this, cls), i);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity(this);
    }

    @Override // android.app.Activity
    public void onStart() {
        super.onStart();
    }

    @Override // android.app.Activity
    public void onStop() {
        super.onStop();
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            View currentFocus = getCurrentFocus();
            if (isShouldHideKeyboard(currentFocus, motionEvent)) {
                hideKeyboard(currentFocus.getWindowToken());
                ((EditText) currentFocus).setCursorVisible(false);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    // True when the focused view is an EditText and the touch lands outside its bounds.
    private boolean isShouldHideKeyboard(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] iArr = {0, 0};
            view.getLocationInWindow(iArr);
            ((EditText) view).setCursorVisible(true);
            int i = iArr[0];
            int i2 = iArr[1];
            int height = view.getHeight() + i2;
            int width = view.getWidth() + i;
            if (motionEvent.getX() <= i || motionEvent.getX() >= width || motionEvent.getY() <= i2 || motionEvent.getY() >= height) {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder iBinder) {
        if (iBinder != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(iBinder, 2);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        this.token = SPUtils.get("token", "").toString();
    }

    @Override // android.app.Activity, android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(getConfigurationContext(context));
    }

    // Pins the font scale so system font size settings don't affect layouts.
    private Context getConfigurationContext(Context context) {
        if (context == null) {
            return null;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }

    protected int getStatusBarColor() {
        return 16777215;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return true;
    }
}
