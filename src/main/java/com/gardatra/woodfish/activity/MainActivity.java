/*
 * Runs the tap counter screen: each tap, or each tick of auto mode, plays a scale animation with a
 * sound, floats a text label up and away, and raises today's count and the all-time sum kept in
 * SPUtils. Today's count is reset locally when the stored date differs from today, or taken from
 * the server when a token is present. It is uploaded after every 200 taps and, when a token is
 * present, on each pause. onResume also refreshes the skin, background, name, avatar and level
 * badge from SPUtils and MyApplication. On start the screen checks for a forced update and stops
 * PlayService.
 */
package com.gardatra.woodfish.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.dialog.PublicTextDialog;
import com.zenterix.common.dialog.TipsDialog;
import com.zenterix.common.manager.AppManager;
import com.zenterix.common.myinterface.PublicTextDialogInterface;
import com.zenterix.common.myinterface.TipsDialogInterface;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.ImageLoaderManager;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.appUpdate.AppUpdateModel;
import com.gardatra.woodfish.model.day.DailyClickModel;
import com.zenterix.common.model.PublicData;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.service.PlayService;
import com.gardatra.woodfish.utils.DateUtils;
import com.gardatra.woodfish.utils.LocalData;
import com.gardatra.woodfish.utils.PlayAudio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 项目：木鱼电子化主页面
 */
public class MainActivity extends BaseActivity  {
    private ImageView imgFish;
    /**
     * Drives auto mode; created by autoClick, and its callbacks are cleared in onPause and in
     * onResume when auto mode is off.
     */
    private Handler mHandler;
    private FrameLayout flAdd;
    private RelativeLayout flClick;
    private TextView tvCount,tvSum;
    private ImageView imgMallet;
    private TextView tvName;
    private ImageView imgIcon;
    private ImageView imgBg;
    private ImageView imgLevel;
    private RotateAnimation mRotateAnimation;
    private RotateAnimation reSet;
    private Animation imgAnimation;
    private AlertDialog alertDialog;
    private final int permissionCode = 100;
    private ImageView imgHeader;
    /**
     * All-time tap total; read from SPUtils when the activity is created, and read again in
     * onResume so changes made on other screens show up.
     */
    private int sum=(int) SPUtils.get("sum",0);

    private View headerView;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Today's tap count; set by getClick from SPUtils or by getDayClick from the server, and
     * incremented by moveAndDie.
     */
    private int today=0;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(),false,true);
        imgFish=fvbi(R.id.img_fish);
        flAdd=fvbi(R.id.fl_add);
        flClick=fvbi(R.id.cl_click);
        tvCount=fvbi(R.id.tv_count);
        tvSum=fvbi(R.id.tv_sum);
        imgMallet=fvbi(R.id.img_mallet);
        tvName=fvbi(R.id.tv_name);
        imgIcon=fvbi(R.id.img_icon_user);
        imgBg=fvbi(R.id.img_bg);
        imgLevel=fvbi(R.id.img_level);
        drawerLayout=fvbi(R.id.draw_layout);
        navigationView=fvbi(R.id.navigation_view);

        // An empty "backres" means no custom background, so the image is hidden rather than
        // loaded; a non-empty "skinres" replaces the default fish drawable.
        if (SPUtils.get("backres","").toString().isEmpty()){
            imgBg.setVisibility(View.GONE);
        }else {
            ImageLoaderManager.loadImage(mContext, (String) SPUtils.get("backres",""),imgBg);
        }

        if (SPUtils.get("skinres","").toString().isEmpty()){
            imgFish.setImageResource(R.drawable.img_fish1);
        }else {
            ImageLoaderManager.loadImage(mContext,(String) SPUtils.get("skinres",""),imgFish);
        }
    }


    @Override
    protected void setData() {
        // Runs in this order: forced-update check, then stop PlayService, then the one-time tip.
        forceUpdate();
        killService();
        showTips();
    }

    private void killService(){
        stopService(new Intent(this,PlayService.class));
    }

    private void showTips(){
        // "isShow" is set false right after show as well as on confirm, so the tip appears at most
        // once even if it is dismissed without confirming.
        if ((Boolean) SPUtils.get("isShow",true)){
            new TipsDialog(mContext, "提示", "  为防止敲击次数异常，建议您先前往登录，确保次数正确。", new TipsDialogInterface() {
                @Override
                public void confirm() {
                    SPUtils.put("isShow",false);
                }
            }).show();
            SPUtils.put("isShow",false);
        }

    }

    @Override
    protected void setClick() {
        flClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bigAndSmall();
                // The offsets are relative to the label's own position: with imgFish.getTop() at
                // 900, the label moves from 800 px to 100 px down over 2000 ms.
                moveAndDie(0,0, imgFish.getTop()-100, imgFish.getTop()-800,2000);
            }
        });
        fvbi(R.id.img_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        fvbi(R.id.img_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(SetActivity.class);

            }
        });
        fvbi(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the user area leads to login only while logged out; with a token it does
                // nothing.
                if (token.isEmpty()){
                    toClass(LoginActivity.class);
                }

            }
        });
        fvbi(R.id.ll_rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (token.isEmpty()){
                    toClass(LoginActivity.class);
                }else {
                    toClass(RankActivity.class);
                }


            }
        });
        fvbi(R.id.ll_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(ChooseActivity.class);
            }
        });
        fvbi(R.id.ll_give).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(GiveActivity.class);
            }
        });
        fvbi(R.id.ll_pk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PkActivity.class);
            }
        });
        fvbi(R.id.ll_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(MineActivity.class);
            }
        });

        fvbi(R.id.ll_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(AccountActivity.class);
            }
        });
    }

    private void moveAndDie(int X1, int x2, int y1, int y2, int millis) {
        // The check uses the count before this tap's increment, so the upload happens on the tap
        // after each multiple of 200. For example, when today is 200 the server receives 200, and
        // today then becomes 201. Zero is excluded, so the first tap never uploads.
        if(today!=0&&today%200==0){
            postClickTimes();
        }
        ++today;

        // Today's count is kept in three places: the field, MyApplication and SPUtils. "date" is
        // stamped on every tap so getClick can tell when a new day has started.
        MyApplication.getInstance().setDayClick(today);

        SPUtils.put("today",today);
        SPUtils.put("sum",++sum);
        SPUtils.put("date",DateUtils.getCurDate("yyyyMMdd"));

        // The translate and fade run together for millis; fillAfter on the set keeps the faded end
        // state until the view is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(X1, x2, y1, y2);
        translateAnimation.setDuration(millis);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(millis);
        alphaAnimation.setFillAfter(false);

        AnimationSet mAnimationSet=new AnimationSet(true);
        mAnimationSet.addAnimation(translateAnimation);
        mAnimationSet.addAnimation(alphaAnimation);
        mAnimationSet.setFillAfter(true);

        TextView textView=new TextView(mContext);
        // The label text comes from "clickText" in SPUtils, with a built-in default.
        textView.setText(SPUtils.get("clickText","功德+1").toString());
        tvCount.setText(today+"次");
        tvSum.setText(sum+"次");
        textView.setTextSize(30f);
        // A new TextView is added per tap, so several labels can float at once; each one removes
        // itself.
        flAdd.addView(textView);
        textView.setTextColor(getResources().getColor(R.color.merit));
        textView.setGravity(Gravity.CENTER);
        textView.startAnimation(mAnimationSet);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal waits 500 ms after the fade ends, then clears the animation and detaches
                // the label from flAdd.
                new Handler().postDelayed(()->{
                    if (textView!=null){
                        textView.clearAnimation();
                        flAdd.removeView(textView);
                    }
                },500);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void bigAndSmall(){
        imgAnimation = AnimationUtils.loadAnimation(this, R.anim.img_big);
        imgFish.startAnimation(imgAnimation);
        imgAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The sound starts with the animation; the clip is chosen by the "audioClick"
                // index into LocalData's audio list, which defaults to 0.
                PlayAudio.getInstance().playAudio(LocalData.getInstance().getAudioList().get((int) SPUtils.get("audioClick",0)).getAudioPath());
            }
            @Override
            public void onAnimationEnd(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void autoClick(int autoTime){
        // Each call replaces mHandler. The runnable reposts itself every autoTime ms, so one call
        // keeps tapping until its callbacks are removed.
        mHandler=new Handler();
        if (MyApplication.getInstance().isAutoClick()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bigAndSmall();
                    moveAndDie(0,0, imgFish.getTop() - 100, imgFish.getTop() - 800, 2000);
                    mHandler.postDelayed(this,autoTime);
                }
            }, autoTime);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing uploads today's count when logged in. It also ends auto mode by clearing the
        // handler and resetting the flag, so auto-tapping does not resume by itself.
        if (!token.isEmpty()){
            postClickTimes();
        }

        if (MyApplication.getInstance().isAutoClick()){
            mHandler.removeCallbacksAndMessages(null);
            MyApplication.getInstance().setAutoClick(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If PlayService is still running when this screen is destroyed, the "service" flag in
        // SPUtils is set false.
        if (isServiceRunning("com.gardatra.woodfish.service.PlayService")){
            SPUtils.put("service",false);
        }
    }

    /**
     * Compares the given name with each running service's fully qualified class name; returns
     * false when none match.
     */
    private boolean isServiceRunning(String serviceName){
        boolean isRunning=false;
        ActivityManager activityManager= (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList=activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo serviceInfo:serviceList){
            if (serviceName.equals(serviceInfo.service.getClassName())){
                isRunning=true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged in, today's count comes from the server; otherwise it comes from SPUtils
        // after a date check.
        if (!token.isEmpty()){
            getDayClick();
        } else {
            getClick();
        }
        sum=(int) SPUtils.get("sum",0);
        tvSum.setText(sum+"次");

        // In auto mode, manual taps are disabled; otherwise any pending auto runnable is removed
        // and taps are enabled again.
        if (MyApplication.getInstance().isAutoClick()){
            autoClick(MyApplication.getInstance().getAutoMillis());
            flClick.setClickable(false);
        }else {
            if (mHandler!=null){
                mHandler.removeCallbacksAndMessages(null);
            }
            flClick.setClickable(true);
        }

        // isChange signals that the skin or background was changed elsewhere; the images are
        // reloaded once and the flag cleared. Unlike setView, an empty "skinres" here leaves the
        // current fish image as it is.
        if (MyApplication.getInstance().isChange()){
            if (SPUtils.get("backres","").toString().isEmpty()){
                imgBg.setVisibility(View.GONE);
            }else {
                ImageLoaderManager.loadImage(mContext, SPUtils.get("backres","").toString(),imgBg);
            }
            if (!SPUtils.get("skinres","").toString().isEmpty()){
                ImageLoaderManager.loadImage(mContext, SPUtils.get("skinres","").toString(),imgFish);
            }
            MyApplication.getInstance().setChange(false);
        }

        if (MyApplication.getInstance().getUserInfo()==null){
            imgIcon.setImageResource(R.drawable.icon_default);
            tvName.setText("未登录");
            imgLevel.setImageResource(R.drawable.icon_level1);
        }else {
            // The level of the first beat_times_level entry indexes LocalData.levelImg; with no
            // entries, the first-level icon is used.
            if (MyApplication.getInstance().getUserInfo().getBeat_times_level().size()>0){
                imgLevel.setImageResource(LocalData.getInstance().levelImg[MyApplication.getInstance().getUserInfo().getBeat_times_level().get(0).getLevel()]);
            }else imgLevel.setImageResource(R.drawable.icon_level1);
            tvName.setText(MyApplication.getInstance().getUserInfo().getNickname());
            if (MyApplication.getInstance().getUserInfo().getAvatar()==null){
                imgIcon.setImageResource(R.drawable.icon_default);
            }else {
                ImageLoaderManager.loadRoundImage(mContext,MyApplication.getInstance().getUserInfo().getAvatar(),imgIcon,12);
            }
        }
    }

    /**
     * Rotates the mallet by toDegrees and back, about a pivot given as fractions of its own size.
     * The start of the return rotation triggers the floating label and the sound, and its end
     * clears the mallet animation.
     */
    private void imgRotate(final ImageView imgMallet, float toDegrees, int px, int py) {
        AnimationSet animationSet = new AnimationSet(true);
        mRotateAnimation = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF,  py);
        mRotateAnimation.setDuration(10);
        mRotateAnimation.setRepeatCount(0);
        reSet = new RotateAnimation(0,-toDegrees, Animation.RELATIVE_TO_SELF, px, Animation.RELATIVE_TO_SELF,  py);
        reSet.setDuration(20);
        reSet.setRepeatCount(0);
        animationSet.addAnimation(mRotateAnimation);
        animationSet.addAnimation(reSet);
        imgMallet.startAnimation(animationSet);

        reSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               //飘出功德文字
                moveAndDie(0,0,imgFish.getTop()-200,imgFish.getTop()-800,2000);
                //播放音频
                PlayAudio.getInstance().playAudio(LocalData.getInstance().getAudioList().get((int) SPUtils.get("audioClick",0)).getAudioPath());
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                //清除动画
                imgMallet.clearAnimation();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void getClick(){
        // If the stored date is today, the stored count is restored. If it differs or is missing,
        // today starts at 0 and the stored count is dropped.
        if (DateUtils.getCurDate("yyyyMMdd").equals(SPUtils.get("date",""))){
            SPUtils.put("date",DateUtils.getCurDate("yyyyMMdd"));
            today=(int)SPUtils.get("today",0);
            tvCount.setText(today+"次");
        }else {
            today=0;
            SPUtils.remove("today");
            tvCount.setText("0"+"次");
        }
    }

    String [] permissions=new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//获取写入权限
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET
    };

    private void checkPermission(){
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }

        // If any permission is missing, the whole list is requested, not only the missing ones.
        if (mPermissionList.size()>0){
            ActivityCompat.requestPermissions(this,permissions,permissionCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCode==requestCode){
            boolean b = false;
            // A single denied entry is enough to show the settings dialog.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    b = true;
                }
            }
            if (b){
                permissionDialog();
            }
        }
    }

    private void permissionDialog(){
        // The dialog is built once and reused on later denials.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("提示信息")
                    .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                            // The positive button opens this app's system details page so
                            // permissions can be granted by hand.
                            Uri packageURI = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    packageURI);
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            cancelPermissionDialog();
                        }
                    }).create();
        }
        alertDialog.show();
    }

    private void cancelPermissionDialog() {
        alertDialog.cancel();
    }

    private void forceUpdate(){
        Map<String,String > map=new HashMap<>();
        // Update query with type "0" and an empty token; errors are ignored.
        map.put("type","0");
        HttpBuiler.postFormBuilder(url.appUpdate,"",map, new GenericsCallback<AppUpdateModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {}

            @Override
            public void onResponse(AppUpdateModel response, int id) {
                if (response.getData() != null) {
                    // Only a forced upgrade shows a dialog. Cancel finishes every activity through
                    // AppManager; confirm opens the returned URL with ACTION_VIEW and exits the
                    // app.
                    if (response.getData().getIs_force_upgrade().equals("1")) {
                        new PublicTextDialog(mContext, "提示", "有新版本请更新", new PublicTextDialogInterface() {
                            @Override
                            public void cancleClick() {
                                AppManager.getInstance().finishAllActivity();
                            }

                            @Override
                            public void enterClick() {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(response.getData().getUrl());
                                intent.setData(content_url);
                                startActivity(intent);
                                AppManager.getInstance().appExit();
                            }
                        }).show();
                    }
                }
            }
        });
    }

    /**
     * 定时更新功德次数
     */
    private void postClickTimes(){
        // Sends today's count as "times" along with the current token; the result is only logged.
        Map <String,String >selectMap=new HashMap<>();
        selectMap.put("times",""+today);
        HttpBuiler.postFormBuilder(url.updateDay,token, selectMap, new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("updateClick", "onError: "+e.getMessage());
            }
            @Override
            public void onResponse(PublicData response, int id) {
                if (response.getCode()==0){
                    Log.e("updateClick", "onSuccess: "+response.getMsg());
                }else{
                    Log.e("updateClick", "onFail: "+response.getMsg());
                }
            }
        });

    }

    private void getDayClick(){
        HashMap<String,String> map=new HashMap<>();
        HttpBuiler.postFormBuilder(url.dayClick, token, map, new GenericsCallback<DailyClickModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("fail", "onError: "+e.getMessage());
            }

            @Override
            public void onResponse(DailyClickModel response, int id) {
                // The server count overrides today in the field, MyApplication, SPUtils and the
                // label; if data or userBeat is missing, the local value is kept.
                if(response.getData()!=null && response.getData().getUserBeat()!=null){
                    MyApplication.getInstance().setDayClick(response.getData().getUserBeat().getTimes());
                    SPUtils.put("today",response.getData().getUserBeat().getTimes());
                    today=response.getData().getUserBeat().getTimes();
                    tvCount.setText(response.getData().getUserBeat().getTimes()+"次");
                }

                Log.e("success", "onSuccess: "+response.getData());

            }
        });

    }

}
