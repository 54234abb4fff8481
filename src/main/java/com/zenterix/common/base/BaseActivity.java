/*
 * Gives subclasses one fixed startup sequence plus shared helpers. onCreate sets the window mode,
 * orientation and status bar, inflates the layout from setLayout(), registers the activity with
 * AppManager, then calls setView, setData and setClick in that order; onDestroy unregisters it. A
 * token string is reread from SPUtils on create and on each resume. The class also hides the soft
 * keyboard on touches outside a focused EditText, pins font scale through attachBaseContext, and
 * wraps a progress dialog, a loading dialog, title bar setup and activity navigation.
 */
package com.zenterix.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
    /**
     * Holds "" when nothing is saved; it is reread in onResume, so a value saved by another screen
     * is seen on return.
     */
    protected String token;
    protected int pageSize = 50;
    protected int pageNum = 1;

    /**
     * The four hooks are called once each from onCreate after the layout is set: setLayout first,
     * then setView, setData and setClick.
     */
    protected abstract void setClick();

    protected abstract void setData();

    protected abstract int setLayout();

    protected abstract void setView();

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        // This is set before super.onCreate so the window pans its content instead of resizing it
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(bundle);
        this.token = SPUtils.get("token", "").toString();
        this.mContext = this;
        this.application = (JDApplication) getApplication();
        // Because the dialog is created here, show and dismiss are usable only after onCreate.
        this.progressDialog = new ProgressDialog(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setStatusBar();
        // The layout must be inflated before setView, because fvbi searches the content view.
        setContentView(setLayout());
        AppManager.getInstance().addActivity(this);
        setView();
        setData();
        setClick();
    }

    protected void show(String title, String message) {
        this.progressDialog.setTitle(title);
        this.progressDialog.setMessage(message);
        this.progressDialog.show();
    }

    protected void loadingGifShow(Context context, String imgUrl) {
        // Each call creates a new dialog and replaces the field, so loadingGifDismiss closes only
        // the most recent one.
        this.loadingDialog = new LoadingDialog(this.mContext, imgUrl);
        this.loadingDialog.show();
    }

    protected void loadingGifDismiss() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    protected void dismiss() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private void setStatusBar() {
        // Styling applies only on API 23 and above. With both hooks returning true by default,
        // transparencyBar and setLightStatusBar(this, true, true) run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    /**
     * This reveals the right-hand title text. A null text, a color of 0 or a null listener leaves
     * that property as the layout defines it.
     */
    protected void setRightText(String text, int color, View.OnClickListener onClickListener) {
        TextView textView = fvbi(R.id.tv_title_right);
        textView.setVisibility(View.VISIBLE);
        if (text != null) {
            textView.setText(text);
        }
        if (color != 0) {
            textView.setTextColor(color);
        }
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    protected void setBack() {
        setBack(0);
    }

    /**
     * A resId of 0 keeps the image from the layout. In every case the button is made visible and
     * finishes the activity on click.
     */
    protected void setBack(int resId) {
        ImageView imageView = fvbi(R.id.img_back);
        imageView.setVisibility(View.VISIBLE);
        if (resId != 0) {
            imageView.setImageResource(resId);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BaseActivity.this.finish();
            }
        });
    }

    protected void setTitle(String title) {
        setTitle(title, 0);
    }

    /**
     * As with setRightText, a null title or a color of 0 means no change, so setTitle(title) sets
     * only the text.
     */
    protected void setTitle(String title, int color) {
        TextView textView = fvbi(R.id.tv_title);
        if (title != null) {
            textView.setText(title);
        }
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    protected void setTitleBg(int color) {
        fvbi(R.id.ll_title_bg).setBackgroundColor(color);
    }

    /**
     * The result type is inferred at the call site, so a mismatched type surfaces there as a
     * ClassCastException.
     */
    protected <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    public void toClass(Class<? extends Activity> cls) {
        toClass(cls, null);
    }

    public void toClass(String className) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivity(intent);
    }

    public void toClass(String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, className);
        startActivity(intent);
    }

    public void toClass(Context context, Class<? extends BaseActivity> cls) {
        toClass(context, cls, null);
    }

    /**
     * The context argument only builds the Intent; the launch itself goes through this activity.
     */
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

    public void toClass(Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void toCalss(String className) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivity(intent);
    }

    public void toCalss(String className, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivityForResult(intent, requestCode);
    }

    public void toCalss(String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void toClass(Class<? extends Activity> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from AppManager, the counterpart of addActivity in onCreate.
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
        // Only a touch-down is checked, so the test runs once per gesture, and the event still
        // reaches the views through super.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            // The cast holds because isShouldHideKeyboard returns true only for an EditText.
            // Hiding the cursor here pairs with isShouldHideKeyboard showing it again on each
            // touch-down.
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
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            ((EditText) view).setCursorVisible(true);
            // Bounds are the view's position in the window plus its size. For example, left 20,
            // top 100, width 200 and height 50 give right 220 and bottom 150. A touch at x 230 is
            // then outside, and so is one exactly on an edge, since the tests include equality.
            int left = location[0];
            int top = location[1];
            int bottom = view.getHeight() + top;
            int right = view.getWidth() + left;
            if (motionEvent.getX() <= left || motionEvent.getX() >= right || motionEvent.getY() <= top || motionEvent.getY() >= bottom) {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder windowToken) {
        if (windowToken != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        this.token = SPUtils.get("token", "").toString();
    }

    @Override // android.app.Activity, android.content.ContextWrapper
    protected void attachBaseContext(Context context) {
        // This runs before onCreate, so every resource lookup in this activity sees the pinned
        // font scale.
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

    /**
     * The color is used only when isUseFullScreenMode returns false. Subclasses override these
     * three hooks to change status bar styling.
     */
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
