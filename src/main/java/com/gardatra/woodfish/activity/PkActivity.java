/*
 * A challenge lobby that shows the user's play count, best result, nickname and avatar, and opens
 * the challenge screen. play and best are kept in SPUtils under the keys "play" and "best".
 * onResume reloads both counters and the user info on every return to the front. The start button
 * increments play, persists it and then opens ChallengeActivity. When a token exists, setData also
 * posts an activity query; its result replaces the best text with the server's count, and its
 * failure closes the page.
 */
package com.gardatra.woodfish.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.ImageLoaderManager;
import com.zenterix.common.util.SPUtils;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.MyApplication;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.apiactivity.ActivityClickModel;
import com.gardatra.woodfish.net.url;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PkActivity extends BaseActivity {
    private TextView tvPlay,tvBest,tvName;
    private ImageView imgIcon;
    /**
     * These are session copies of the stored counters. Only play is written back, by the start
     * button.
     */
    private int play = 0;
    private int best = 0;
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(
                getWindow(),
                false,
                true);
        tvPlay = fvbi(R.id.tv_play);
        tvBest = fvbi(R.id.tv_best);
        tvName = fvbi(R.id.tv_name);
        imgIcon = fvbi(R.id.img_icon);
    }
    @Override
    protected void setData() {
        // The server best is fetched only when a token is present; otherwise tvBest keeps the
        // stored value.
        if (!token.isEmpty()){
            getActivityClick();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The cast to int matches the int default given to SPUtils.get. The counters are read here
        // rather than in setData, so values stored while another page was on top show up on
        // return.
        play = (int) SPUtils.get("play", 0);
        best = (int) SPUtils.get("best", 0);
        tvPlay.setText(play+"");
        tvBest.setText(best+"");
        // Without user info, the name and avatar keep their layout defaults.
        if (MyApplication.getInstance().getUserInfo() != null){
            tvName.setText(MyApplication.getInstance().getUserInfo().getNickname());
            ImageLoaderManager.loadRoundImage(mContext,MyApplication.getInstance().getUserInfo().getAvatar(),imgIcon,12);
        }
    }
    @Override
    protected void setClick() {
        fvbi(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fvbi(R.id.ll_start_challenge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 挑战
                play ++;
                tvPlay.setText(play+"");
                // The count is persisted before leaving, so onResume reads the new value when this
                // page comes back.
                SPUtils.put("play",play);
                toClass(ChallengeActivity.class);
            }
        });
    }
    @Override
    protected int setLayout() {
        return R.layout.activity_pk;
    }

    private void getActivityClick(){
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        Map<String, String> map = new HashMap<>();
        map.put("type","0");
        HttpBuiler.postFormBuilder(url.activityClick, token, map
        ,new GenericsCallback<ActivityClickModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingGifDismiss();
                // A failed request dismisses the loader and then closes the lobby.
                finish();
                Log.e("fail", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(ActivityClickModel response, int id) {
                loadingGifDismiss();
                Log.e("pksuccess", "onResponse: "+response.getData() );
                // For example, a server count of 5 shows "5次"; with no data, a stored best of 3
                // shows "3次".
                if (response.getData() != null){
                    tvBest.setText(response.getData().getUser_beat_activity().getTimes()+"次");
                }else {
                    tvBest.setText(best+"次");
                }
            }
        });
    }
}
