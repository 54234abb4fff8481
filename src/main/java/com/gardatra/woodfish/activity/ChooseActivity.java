/*
 * Lets the user pick a background audio track and start or stop playback in PlayService. getBgm
 * fetches one page of audio items and splits them by type into scriptList (type 0) and healList
 * (any other type). initAdapter then shows scriptList, and the two tabs swap the adapter between
 * the lists while keeping isCure in step. A row click marks that item as the only one shown, and
 * saves its url and name in SPUtils under "bgmres" and "bgmname". The play and stop buttons start,
 * bind, unbind and stop the service, and record whether it runs under "service", which setView
 * reads back to pick the visible button.
 */
package com.gardatra.woodfish.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.adapter.BgmAdapter;
import com.gardatra.woodfish.model.audio.AudioInfo;
import com.gardatra.woodfish.model.audio.AudioModel;
import com.gardatra.woodfish.model.audio.AudioRes;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.service.PlayService;
import com.gardatra.woodfish.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 音频类
 */

public class ChooseActivity extends BaseActivity {
    private TextView tvVerse;
    private TextView tvCure;
    private ImageView imgPlay;
    private ImageView imgStop;
    private TextView tvBgm;
    private RecyclerView rvAudio;
    private BgmAdapter bgmAdapter;
    /**
     * Chooses which list a row click indexes into: false means scriptList, true means healList. It
     * must always change together with the adapter data so that a position points into the list on
     * screen.
     */
    private boolean isCure = false;
    private ImageView imgVolume;
    private ImageView imgZero;
    /**
     * Null until onServiceConnected delivers the binder, and reset to null by the stop button; the
     * play and volume handlers branch on it.
     */
    private PlayService.MyBinder myBinder;
    /**
     * Assigned only by the play handler when it starts and binds the service; the stop handler's
     * else branch reuses it to stop that same service.
     */
    Intent intent;
    ServiceConnection playConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binding is asynchronous, so the volume buttons do nothing and play keeps taking the
            // start-and-bind branch until this callback has run.
            myBinder = (PlayService.MyBinder) service;
            Log.e("serviceProgress", "--->connect");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("serviceProgress", "--->disconnect");
        }
    };

    // 治疗音乐
    private List<AudioRes> healList = new ArrayList<>();
    // 经文
    private List<AudioRes> scriptList = new ArrayList<>();

    /**
     * 此处用于绑定view（控件）
     */
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(), false, true);
        tvVerse = fvbi(R.id.tv_verses);
        tvCure = fvbi(R.id.tv_cure);
        imgPlay = fvbi(R.id.img_play);
        imgStop = fvbi(R.id.img_stop);
        tvBgm = fvbi(R.id.tv_bgm);
        rvAudio = fvbi(R.id.rv_audio);
        imgVolume = fvbi(R.id.img_volume);
        imgZero = fvbi(R.id.img_volume_zero);
        // Restores which of play or stop is visible from the stored "service" flag, so a reopened
        // screen matches a service started earlier; the flag defaults to false, which shows play.
        if (((boolean) SPUtils.get("service", false))) {
            imgPlay.setVisibility(View.GONE);
            imgStop.setVisibility(View.VISIBLE);
        } else {
            imgPlay.setVisibility(View.VISIBLE);
            imgStop.setVisibility(View.GONE);
        }
        // Shows the last saved track name, or the default name when nothing has been saved yet.
        tvBgm.setText(SPUtils.get("bgmname", "大悲咒").toString());
    }

    /**
     * 此处用于传递数据并进行数据处理
     */
    @Override
    protected void setData() {
        getBgm();
    }

    /**
     * 此处用于设置点击事件
     */
    @Override
    protected void setClick() {
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no binder, the service is both started and bound, so it keeps running after
                // an unbind; with a binder, playback is resumed through it.
                if (myBinder == null) {
                    intent = new Intent(ChooseActivity.this, PlayService.class);
                    startService(intent);
                    bindService(intent, playConnection, Context.BIND_AUTO_CREATE);
                    SPUtils.put("service",true);
                } else {
                    myBinder.playStart();
                }
                imgStop.setVisibility(View.VISIBLE);
                imgPlay.setVisibility(View.GONE);
            }
        });
        imgStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgPlay.setVisibility(View.VISIBLE);
                imgStop.setVisibility(View.GONE);
                // Taken when this screen holds no binding, for example after reopening while the
                // service still runs; a fresh Intent is enough to stop the service, and this local
                // intent hides the field.
                if (myBinder == null || intent == null) {
                    Intent intent = new Intent(ChooseActivity.this, PlayService.class);
                    stopService(intent);
                    SPUtils.put("service",false);
                } else {
                    // Unbinds before stopping, and clears myBinder so that the next play click
                    // starts and binds the service again.
                    unbindService(playConnection);
                    stopService(intent);
                    myBinder = null;
                    SPUtils.put("service",false);
                }
            }
        });
        imgVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Volume toggles only act while bound; otherwise the icons stay as they are.
                if (myBinder != null) {
                    myBinder.playVolume();
                    imgVolume.setVisibility(View.GONE);
                    imgZero.setVisibility(View.VISIBLE);
                }
            }
        });
        imgZero.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myBinder != null) {
                    myBinder.resolveVolume();
                    imgVolume.setVisibility(View.VISIBLE);
                    imgZero.setVisibility(View.GONE);
                }
            }
        });
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvVerse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCure = false;
                tvVerse.setBackgroundResource(R.drawable.item_select_bg);
                tvCure.setBackgroundColor(0);
                // The adapter is handed the list object itself, so later setShow changes on that
                // list are what the adapter draws.
                bgmAdapter.setNewInstance(scriptList);
            }
        });
        tvCure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCure = true;
                tvCure.setBackgroundResource(R.drawable.item_select_bg);
                tvVerse.setBackgroundColor(0);
                bgmAdapter.setNewInstance(healList);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose;
    }

    /**
     * 获取音频列表
     */
    private void getBgm() {
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        Map<String, String> map = new HashMap<>();
        // Asks for page 1 with a limit of 20; no further pages are requested, so at most one page
        // of tracks is listed.
        map.put("page", "1");
        map.put("limit", "20");
        HttpBuiler.postFormBuilder(url.getBackAudio, "", map, new GenericsCallback<AudioModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingGifDismiss();
                UIUtils.runOnUIToast("获取资源失败，请稍后重试！");
                // A failed request closes the screen instead of showing an empty list.
                finish();
            }

            @Override
            public void onResponse(AudioModel response, int id) {
                loadingGifDismiss();
                // A missing data object and a missing list are both treated like a network
                // failure: toast, then close.
                if (response.getData() == null) {
                    UIUtils.runOnUIToast("获取资源失败，请稍后重试！");
                    finish();
                    return;
                }
                if (response.getData().getList() == null) {
                    UIUtils.runOnUIToast("获取资源失败，请稍后重试！");
                    finish();
                    return;
                }
                for (AudioRes res : response.getData().getList()) {
                    // Example: items of types 0, 1 and 2 put one item into scriptList and two into
                    // healList.
                    if (res.getType() == 0) {
                        scriptList.add(res);
                    } else {
                        healList.add(res);
                    }
                }
                // The adapter is built only after both lists are filled, so the first list it
                // shows is complete.
                initAdapter();
            }
        });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Starts on scriptList, which matches the initial isCure of false.
        bgmAdapter = new BgmAdapter(scriptList);
        rvAudio.setLayoutManager(new LinearLayoutManager(mContext));
        rvAudio.setAdapter(bgmAdapter);
        bgmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Keeps a single selection. Every item in the active list is cleared, then the
                // clicked one is marked and its name and url are saved. For example, a click at
                // position 2 with isCure true marks healList item 2 and stores its url under
                // "bgmres".
                if (isCure) {
                    for (AudioRes res : healList) {
                        res.setShow(false);
                    }
                    healList.get(position).setShow(true);
                    tvBgm.setText(healList.get(position).getAttachment_name());
                    SPUtils.put("bgmres", healList.get(position).getUrl());
                    SPUtils.put("bgmname", healList.get(position).getAttachment_name());
                } else {
                    for (AudioRes res : scriptList) {
                        res.setShow(false);
                    }
                    scriptList.get(position).setShow(true);
                    tvBgm.setText(scriptList.get(position).getAttachment_name());
                    SPUtils.put("bgmres", scriptList.get(position).getUrl());
                    SPUtils.put("bgmname", scriptList.get(position).getAttachment_name());
                }
                // A full redraw is needed because the previously marked row, wherever it is, also
                // changed.
                bgmAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinds only when this screen is bound. A service that was started with startService
        // keeps running after the unbind, so playback outlives the screen.
        if (myBinder != null) {
            unbindService(playConnection);
        }
        super.onDestroy();
    }
}
