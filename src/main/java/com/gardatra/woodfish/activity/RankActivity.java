/*
 * Shows two leaderboards, knock counts and gifts, in one list, plus a podium for the top three of
 * the knock board. setData starts both requests only when a token is present. The knock response
 * fills rankInfoList and fourInfoList and builds the adapter, while the gift response only stores
 * giveRankInfos. The two tab rows restyle the tab header and swap which list the single
 * rankAdapter shows. Until the knock board has loaded at least one entry, the tabs leave the list
 * untouched.
 */
package com.gardatra.woodfish.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.ImageLoaderManager;
import com.zenterix.common.util.StatusBarUtil;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.adapter.RankAdapter;
import com.gardatra.woodfish.model.rank.GiveRankModel;
import com.gardatra.woodfish.model.rank.RankData;
import com.gardatra.woodfish.model.rank.RankInfo;
import com.gardatra.woodfish.model.rank.RankModel;
import com.gardatra.woodfish.net.url;
import com.gardatra.woodfish.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RankActivity extends BaseActivity {
    private TextView tvClickNum,tvGiveNum;
    private ImageView imgWave1,imgWave2;
    private RecyclerView rvList;
    private TextView tvFirst,tvSecond,tvThird;
    private TextView tvFirstNum,tvSecondNum,tvThirdNum;
    private ImageView imgFirst,imgSecond,imgThird;
    private RankAdapter rankAdapter;
    private RankAdapter giveAdapter;
    /**
     * Holds the gift board entries. It is replaced only by a non-empty server list and shown only
     * when the gift tab is tapped.
     */
    private List<RankInfo> giveRankInfos = new ArrayList<>();
    /**
     * Holds the full knock board as returned, top three included; initClickAdapter reads its first
     * three entries for the podium.
     */
    private List<RankInfo> rankInfoList = new ArrayList<>();
    /**
     * Holds the knock board entries after the podium, from index 3 on, which the list shows on the
     * knock tab.
     */
    private List<RankInfo> fourInfoList = new ArrayList<>();
    @Override
    protected void setView() {
        StatusBarUtil.setLightStatusBar(
                getWindow(),
                false,
                true);
        tvClickNum = fvbi(R.id.tv_click_num);
        tvGiveNum = fvbi(R.id.tv_give_num);
        imgWave1 = fvbi(R.id.img_wave1);
        imgWave2 = fvbi(R.id.img_wave2);
        rvList = fvbi(R.id.rv_rank);
        tvFirst = fvbi(R.id.tv_first_name);
        tvSecond = fvbi(R.id.tv_second_name);
        tvThird = fvbi(R.id.tv_third_name);
        tvFirstNum = fvbi(R.id.tv_first_num);
        tvSecondNum = fvbi(R.id.tv_second_num);
        tvThirdNum = fvbi(R.id.tv_third_num);
        imgFirst = fvbi(R.id.img_first_icon);
        imgSecond = fvbi(R.id.img_second_icon);
        imgThird = fvbi(R.id.img_third_icon);
    }

    @Override
    protected void setData() {
        // Without a token neither board is requested, and the views stay as laid out.
        if (!token.isEmpty()){
            getClickRank();
            giveRank();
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
        fvbi(R.id.ll_click_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转敲击榜
                imgWave1.setVisibility(View.VISIBLE);
                imgWave2.setVisibility(View.GONE);
                tvClickNum.setTextColor(Color.WHITE);
                tvGiveNum.setTextColor(Color.parseColor("#898989"));
                // rankAdapter is created only after a non-empty knock board arrives, so before
                // that this tap only restyles the tabs.
                if (rankAdapter != null) rankAdapter.setNewInstance(fourInfoList);
            }
        });
        fvbi(R.id.ll_give_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //赠送榜
                imgWave2.setVisibility(View.VISIBLE);
                imgWave1.setVisibility(View.GONE);
                tvGiveNum.setTextColor(Color.WHITE);
                tvClickNum.setTextColor(Color.parseColor("#898989"));
                // Shows whatever giveRankInfos holds at tap time. If the gift request has not
                // finished or returned nothing, that is the initial empty list.
                if (rankAdapter != null) rankAdapter.setNewInstance(giveRankInfos);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_rank;
    }

    private void getClickRank(){
        loadingGifShow(mContext, "file:///android_asset/loading.gif");
        Map<String, String> map = new HashMap<>();
        // The request uses a limit of 10, so after the podium the list shows at most seven rows
        // when the server honours it.
        map.put("limit","10");
        HttpBuiler.postFormBuilder(url.getSumRank, token, map
        ,new GenericsCallback<RankModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingGifDismiss();
                UIUtils.runOnUIToast("获取资源失败，请稍后重试");
                // A failed knock board closes the page after the toast, whereas a failed gift
                // board is only logged.
                finish();
                Log.e("fail", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(RankModel response, int id) {
                loadingGifDismiss();
                if (response.getData() != null){
                    RankData rankData = response.getData();
                    // An empty list leaves the adapter unbuilt, which also keeps the tab taps from
                    // changing the list.
                    if (rankData.getRank_list().size()!=0){
                        rankInfoList = rankData.getRank_list();
                        // For example, 10 entries give subList(3, 10), which is ranks 4 to 10,
                        // seven rows. 2 entries make min return 2, giving subList(2, 2), an empty
                        // list. subList is a view backed by rankInfoList, not a copy.
                        fourInfoList = rankInfoList.subList(Math.min(3,rankInfoList.size()),rankInfoList.size());
                        initClickAdapter();
                    }
                }
                Log.e("success", "onError: "+response.getMsg() );
            }
        });
    }

    private void giveRank(){
        Map<String, String> map = new HashMap<>();
        map.put("limit","10");
        HttpBuiler.postFormBuilder(url.getGiveRank, "", map
        ,new GenericsCallback<GiveRankModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismiss();
                Log.e("fail", "onError: "+e.getMessage() );
            }

            @Override
            public void onResponse(GiveRankModel response, int id) {
                if (response.getData() != null){
                    List<RankInfo> rankInfos =  response.getData();
                    // A missing or empty gift list keeps the previous giveRankInfos.
                    if (rankInfos.size() != 0){
                        giveRankInfos = rankInfos;
                    }
                }
            }
        });
    }
    /**
     * Builds the knock-tab list and fills the podium. Index 0 is read without a size check because
     * the caller runs this only with a non-empty rankInfoList. Second and third places are set
     * only when the list is long enough; otherwise their views keep their layout contents.
     */
    private void initClickAdapter(){
        rankAdapter = new RankAdapter(fourInfoList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(rankAdapter);
        tvFirst.setText(rankInfoList.get(0).getNickname());
        if (rankInfoList.size() > 1) tvSecond.setText(rankInfoList.get(1).getNickname());
        if (rankInfoList.size() > 2) tvThird.setText(rankInfoList.get(2).getNickname());
        tvFirstNum.setText(rankInfoList.get(0).getTimes());
        if (rankInfoList.size() > 1) tvSecondNum.setText(rankInfoList.get(1).getTimes());
        if (rankInfoList.size() > 2) tvThirdNum.setText(rankInfoList.get(2).getTimes());
        ImageLoaderManager.loadCircleImage(mContext,rankInfoList.get(0).getAvatar(),imgFirst);
        if (rankInfoList.size() > 1) ImageLoaderManager.loadCircleImage(mContext,rankInfoList.get(1).getAvatar(),imgSecond);
        if (rankInfoList.size() > 2) ImageLoaderManager.loadCircleImage(mContext,rankInfoList.get(2).getAvatar(),imgThird);
        rankAdapter.notifyDataSetChanged();
    }
}
