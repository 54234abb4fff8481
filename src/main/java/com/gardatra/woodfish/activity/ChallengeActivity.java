/*
 * Runs a timed tapping challenge: after a spoken countdown the tap area is enabled, each tap adds
 * one merit with a floating animation and sound, and a 30-second timer ticks every 10 ms. When the
 * timer runs out taps are disabled and saveBest stores the score locally and, for a signed-in
 * user, on the server before the screen closes. The two Handlers carry the countdown and timer;
 * onDestroy removes their pending work so nothing runs after the activity is gone.
 */
package com.gardatra.woodfish.activity;

import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.R;
import com.zenterix.common.model.PublicData;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.PlayAudio;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ChallengeActivity extends BaseActivity {
    private FrameLayout flAdd;
    Handler mHandler;
    private Handler mHandlerPlayAudio;
    private Runnable mRunnablePlayAudio;
    private TextView tvNum;
    private TextView tvDown;
    private TextView tvTip;
    private int sum = 0;
    /**
     * Best score is read from preferences once when the activity is created and compared only at
     * the end of the run.
     */
    private int best = (int) SPUtils.get("best", 0);
    private ConstraintLayout csClick;
    private ImageView imgFish;
    /**
     * Remaining time in hundredths of a second: 3000 ticks of 10 ms give a 30.00 s run.
     */
    private int count = 3000;
    /**
     * Countdown shown before the start; each step is one second.
     */
    private int down = 3;

    @Override
    protected int setLayout() {
        return R.layout.activity_challenge;
    }

    @Override
    protected void setView() {
        tvNum = fvbi(R.id.tv_click_num);
        tvDown = fvbi(R.id.tv_time_down);
        tvTip = fvbi(R.id.tv_tip);
        flAdd = fvbi(R.id.fl_add);
        imgFish = fvbi(R.id.img_fish_c);
        csClick = fvbi(R.id.cs_click);
        //浅色状态栏
        StatusBarUtil.setLightStatusBar(getWindow(),false,true);
    }

    @Override
    protected void setData() {
        playAudio();//计时
    }

    @Override
    protected void setClick() {
        csClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveAndDie(0, 0, imgFish.getTop(), imgFish.getTop() - 600, 2000);

            }
        });
        // Tapping stays disabled until the countdown shows Go!!!, so taps during the countdown do
        // not score.
        csClick.setClickable(false);
    }

    /**
     * TranslateAnimation takes offsets from the view's own position, so the text starts offset by
     * the fish image's top and ends 600 px higher; X stays fixed at 0.
     */
    private void moveAndDie(int fromX, int toX, int fromY, int toY, int millis) {//fromY、toY为Y坐标初始位置和结束位置，向上为负
        // The score counts every tap, independent of whether its animation finishes.
        sum++;
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setDuration(millis);
        AlphaAnimation alphaAnimation = new AlphaAnimation( 1.0f, 0.0f );
        alphaAnimation.setDuration(millis );
        alphaAnimation.setFillAfter( false );
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Keeps the faded end state on screen until the view is removed, so the text does not
        // flash back at full opacity.
        animationSet.setFillAfter(true);
        TextView tvFloat = new TextView(mContext);
        tvFloat.setText("功德+1");
        tvNum.setText("功德:" + sum + "次");
        tvFloat.setTextSize(30f);
        flAdd.addView(tvFloat);
        tvFloat.setTextColor(getResources().getColor(R.color.merit));
        tvFloat.setGravity(Gravity.CENTER_HORIZONTAL);
        tvFloat.startAnimation(animationSet);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                //播放音乐
                PlayAudio.getInstance().playAudio("file:///android_asset/muyu0.mp3");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is delayed 500 ms after the fade ends; the null check never fails since
                // tvFloat is a captured local.
                new Handler().postDelayed(() -> {
                    if (tvFloat != null){
                        tvFloat.clearAnimation();
                        flAdd.removeView(tvFloat);
                    }
                },500);
            }
        });
    }

    private void countDown() {
        if (count < 0) {
            tvDown.setText("0.00s");
            csClick.setClickable(false);
            //结束页
            saveBest();//保存成绩

        } else {
            // Converts ticks to seconds with two decimals, e.g. count 2999 becomes 29.99s and
            // count 1 becomes 0.01s.
            BigDecimal seconds = new BigDecimal(count).multiply(new BigDecimal(0.01)).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvDown.setText(seconds + "s");
            count--;
        }
    }


    private void playAudio() {
        // Disabled again here so taps stay blocked for the whole lead-in.
        csClick.setClickable(false);
        mHandlerPlayAudio = new Handler();

        mRunnablePlayAudio = new Runnable() {
            @Override
            public void run() {
                //播放音乐
                PlayAudio.getInstance().playAudio("file:///android_asset/count_down.mp3");
            }
        };
        // The countdown sound and the first countdown step are both scheduled 1500 ms ahead so
        // they start together.
        mHandlerPlayAudio.postDelayed(mRunnablePlayAudio, 1500);
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Timeline: at 1.5 s it shows 3, at 2.5 s 2, at 3.5 s 1, and at 4.5 s down has
                // reached 0, so it shows Go!!! and starts the timer.
                if (down <= 0) {
                    tvTip.setText("Go!!!");
                    //开始计时
                    csClick.setClickable(true);
                    getMillis();
                } else {
                    tvTip.setText(down + "");
                    down--;
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1500);
    }


    private void getMillis() {
        // Replaces the countdown Handler; onDestroy therefore clears only this timer's pending
        // tasks.
        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                tvTip.setVisibility(View.GONE);
                //计时结束后只执行一次结束处理，不再继续调度
                boolean running = count >= 0;
                countDown();
                if (running) {
                    mHandler.postDelayed(this, 10);
                }
            }
        }, 500);
    }

    private void saveBest(){
        Map<String, String> params = new HashMap<>();
        params.put("times",""+sum);
        // A run that only equals the best score is not saved.
        if (best<sum){
            SPUtils.put("best",sum);

            // An empty token means no signed-in user, so the new best is kept only in preferences.
            if (!token.isEmpty()){
                HttpBuiler.postFormBuilder(url.updateActivity, token, params, new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("fail","onError: "+e.getMessage());
                    }

                    @Override
                    public void onResponse(PublicData bean, int id) {
                        if (bean.getCode()==0){
                            Log.e("success","onResponse: "+bean.getData());
                        }else {
                            Log.e("success","onResponse: "+bean.getData());
                        }

                        // The screen closes once the server responds, whatever the response code.
                        finish();
                    }
                });
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //清空handler中所有东西
        mHandlerPlayAudio.removeCallbacks(mRunnablePlayAudio);
        mHandler.removeCallbacksAndMessages(null);
    }
}
