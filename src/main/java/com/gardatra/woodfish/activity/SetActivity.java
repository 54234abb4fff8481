/*
 * A settings screen where the user picks the click mode, the auto-click interval, the floating
 * click text, a skin, a background and a sound. setView binds the views and fills the text field
 * from preferences. setData paints the mode toggle from the application's auto-click flag, starts
 * the network fetches for skins and backgrounds, and builds the sound grid at once from local
 * data. setClick wires the listeners. Each picker saves its choice to preferences and raises the
 * application's change flag. Every picker needs a logged-in user, and every background, and each
 * skin or sound past the first, also needs membership.
 */
package com.gardatra.woodfish.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.dialog.LoadingDialog;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.zenterix.common.util.ToastUtil;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.adapter.AudioAdapter;
import com.gardatra.woodfish.adapter.BackAdapter;
import com.gardatra.woodfish.adapter.SkinAdapter;
import com.gardatra.woodfish.bean.AudioBean;
import com.gardatra.woodfish.model.audio.AudioInfo;
import com.gardatra.woodfish.model.audio.AudioModel;
import com.gardatra.woodfish.model.background.BackInfo;
import com.gardatra.woodfish.model.background.BackModel;
import com.gardatra.woodfish.model.background.BackRes;
import com.gardatra.woodfish.model.skin.SkinInfo;
import com.gardatra.woodfish.model.skin.SkinModel;
import com.gardatra.woodfish.model.skin.SkinRes;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.LocalData;
import com.gardatra.woodfish.utils.PlayAudio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SetActivity extends BaseActivity {
    /**
     * tvMillis shows the auto-click interval that the seek bar sets; tvAuto and tvHand act as a
     * two-way toggle.
     */
    private TextView tvAuto, tvHand, tvMillis;//  点击方式
    private RecyclerView rvBack;//  背景
    private RecyclerView rvSkin;//  皮肤
    private RecyclerView rvAudio;//  音频
    private AudioAdapter audioAdapter;//  音频
    private BackAdapter backAdapter;
    private SkinAdapter skinAdapter;
    /**
     * This list starts empty and is replaced whole by getSkinList's response, so the skin adapter
     * does not exist until that fetch succeeds with a non-empty list.
     */
    private List<SkinRes> skinList = new ArrayList<>();
    private List<BackRes> backList = new ArrayList<>();
    /**
     * Read from the LocalData singleton when the activity is built, not from the network. The same
     * list object goes to initAudioAdapter, so the click handler's loop over audioList and its use
     * of audioResList touch the same items.
     */
    private List<AudioBean> audioList = LocalData.getInstance().getAudioList();
    private LoadingDialog loadingDialog;
    private SeekBar sbBar;
    private LinearLayout llSpace;
    private EditText etText;

    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(getWindow(), false, true);
        sbBar = fvbi(R.id.sb_time);
        tvMillis = fvbi(R.id.tv_millis);
        llSpace = fvbi(R.id.ll_space);
        tvAuto = fvbi(R.id.tv_auto);
        tvHand = fvbi(R.id.tv_hand);
        rvBack = fvbi(R.id.recycler_back);
        rvSkin = fvbi(R.id.recycler_skin);
        rvAudio = fvbi(R.id.recycler_audio);
        etText = fvbi(R.id.et_click_text);
        // When nothing has been saved under clickText, the default text is shown; the value read
        // back is turned into a String with toString.
        etText.setText(SPUtils.get("clickText","功德+1").toString());
    }

    @Override
    protected void setData() {
        // This toggle setup repeats what the tvAuto and tvHand click handlers do, so the two must
        // be changed together; the interval row is visible only in auto mode.
        if (MyApplication.getInstance().isAutoClick()) {
            llSpace.setVisibility(View.VISIBLE);
            tvAuto.setBackgroundResource(R.drawable.select_bg);
            tvHand.setBackgroundColor(0);
        } else {
            tvHand.setBackgroundResource(R.drawable.select_bg);
            tvAuto.setBackgroundColor(0);
            llSpace.setVisibility(View.GONE);
        }
        // The skin and background grids are built later, in the network callbacks; the audio grid
        // is built right away.
        getSkinList();//皮肤
        getBackList();//背景
        initAudioAdapter(audioList);//音频
    }

    @Override
    protected void setClick() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit is saved at once, an empty text included, so the stored text always
                // matches the field.
                SPUtils.put("clickText", etText.getText().toString());
            }
        });
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().setAutoClick(true);
                llSpace.setVisibility(View.VISIBLE);
                tvAuto.setBackgroundResource(R.drawable.select_bg);
                tvHand.setBackgroundColor(0);
            }
        });
        tvHand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().setAutoClick(false);
                tvHand.setBackgroundResource(R.drawable.select_bg);
                tvAuto.setBackgroundColor(0);
                llSpace.setVisibility(View.GONE);
            }
        });
        // Progress counts tenths of a second. A value of 23 shows "2.3s" and stores 2300 ms. Any
        // value of 5 or less, 0 included, is clamped to "0.5s" and 500 ms, so the interval never
        // drops below half a second.
        sbBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                if (progress <= 5) {
                    tvMillis.setText("0.5s");
                    MyApplication.getInstance().setAutoMillis(500);
                } else {
                    tvMillis.setText(progress / 10f + "s");
                    MyApplication.getInstance().setAutoMillis(progress * 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /*
     * 音频
     * */
    private void initAudioAdapter(List<AudioBean> audioResList) {
        audioAdapter = new AudioAdapter(audioResList);
        rvAudio.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvAudio.setAdapter(audioAdapter);
        audioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A guest is sent to login, and the grid is redrawn without any selection or saved
                // value changing.
                if (MyApplication.getInstance().getUserInfo() == null) {
                    toClass(LoginActivity.class);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Position 0 is free to any logged-in user; every other position needs is_member
                // == 1. Otherwise the user goes to GiveActivity and the saved sound stays as it
                // was.
                if (position == 0 || MyApplication.getInstance().getUserInfo().getIs_member() == 1) {
                    // Every flag is cleared before the tapped one is set, so only one sound is
                    // selected; the tapped sound's path is also played as a preview.
                    for (AudioBean b : audioList) {
                        b.setSelect(false);
                    }
                    PlayAudio.getInstance().playAudio(audioResList.get(position).getAudioPath());
                    audioList.get(position).setSelect(true);
                    // The index is stored, not the path, so the saved choice relies on LocalData
                    // keeping its list order.
                    SPUtils.put("audioClick", position);
                    MyApplication.getInstance().setChange(true);
                } else {
                    toClass(GiveActivity.class);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 背景
     * */
    private void initBackAdapter(List<BackRes> backResList) {
        backAdapter = new BackAdapter(backResList);
        rvBack.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvBack.setAdapter(backAdapter);
        backAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (MyApplication.getInstance().getUserInfo() == null) {
                    toClass(LoginActivity.class);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // No background is free: unlike skins and sounds, even position 0 needs
                // membership.
                if (MyApplication.getInstance().getUserInfo().getIs_member() == 1) {
                    for (BackRes b : backResList) {
                        b.setShow(false);
                    }
                    backResList.get(position).setShow(true);
                    // The index is saved under backClick and the image URL under backres, and then
                    // the application-wide change flag is raised.
                    SPUtils.put("backClick", position);
                    SPUtils.put("backres", backResList.get(position).getUrl());
                    MyApplication.getInstance().setChange(true);
                } else {
                    toClass(GiveActivity.class);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 皮肤
     * */
    private void initSkinAdapter(List<SkinRes> skinResList) {
        skinAdapter = new SkinAdapter(skinResList);
        rvSkin.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvSkin.setAdapter(skinAdapter);
        skinAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (MyApplication.getInstance().getUserInfo() == null) {
                    toClass(LoginActivity.class);
                    adapter.notifyDataSetChanged();
                    return;
                }
                if (position == 0 || MyApplication.getInstance().getUserInfo().getIs_member() == 1) {
                    // This loop walks the skinList field, which getSkinList set to the same list
                    // passed in here, so it clears the flags on skinResList's items.
                    for (SkinRes s : skinList) {
                        s.setShow(false);
                    }
                    skinResList.get(position).setShow(true);
                    SPUtils.put("skinClick", position);
                    SPUtils.put("skinres", skinResList.get(position).getUrl());
                    MyApplication.getInstance().setChange(true);
                } else {
                    toClass(GiveActivity.class);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取背景列表
     */
    private void getBackList() {
        // Only the first page of up to ten backgrounds is requested, so items past ten never show
        // in the grid.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "10");
        // The loading GIF stays up until the response arrives; on failure a toast is shown and the
        // whole settings screen closes.
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        HttpBuiler.postFormBuilder(url.getBack, token, params, new GenericsCallback<BackModel>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                ToastUtil.showShortToast("加载失败");
                finish();
                Log.e("fail", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(BackModel response, int id) {
                loadingGifDismiss();
                // The adapter is built from the returned list, so the background grid exists only
                // after a successful response.
                initBackAdapter(response.getData().getList());
                Log.e("success", "onBack: " + response.getData().getList());
            }
        });
    }

    /**
     * 获取音频列表
     */
    private void getAudioList() {
        // This posts the same first-page request for sounds, but the response only closes the
        // dialog and is logged; the sound grid is fed from LocalData.
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "10");
        show("提示", "正在加载···");
        HttpBuiler.postFormBuilder(url.getBackAudio, token, params, new GenericsCallback<AudioModel>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                Log.e("fail", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(AudioModel response, int id) {
                dismiss();
                Log.e("success", "onAudio: " + response.getData().getList());
            }
        });
    }

    /**
     * 获取皮肤列表
     */
    private void getSkinList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "10");
        // No loading indicator is shown, and a failure is only logged, which leaves the skin
        // section without an adapter.
        HttpBuiler.postFormBuilder(url.getSkin, token, params, new GenericsCallback<SkinModel>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("fail", "onError: " + e.getMessage());
            }

            @Override
            public void onResponse(SkinModel response, int id) {
                // Missing data or an empty list keeps the initial empty skinList and skips
                // building the adapter.
                if (response.getData() != null && response.getData().getList().size() != 0) {
                    skinList = response.getData().getList();
                    initSkinAdapter(skinList);
                }
                Log.e("success", "onSkin: " + response.getData());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_set;
    }
}
