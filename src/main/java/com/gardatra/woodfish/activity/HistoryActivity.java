/*
 * Lists the user's recharge records and opens the refund screen for one of them. getHistory posts
 * page 1, limit 10 with the user token. A successful response builds the adapter from the returned
 * list. A tap on a row's tv_apply view passes that record's order_sn and amount in a Bundle to
 * RefundActivity.
 */
package com.gardatra.woodfish.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.zenterix.common.base.BaseActivity;
import com.zenterix.common.net.GenericsCallback;
import com.zenterix.common.net.HttpBuiler;
import com.zenterix.common.net.JsonGenericsSerializator;
import com.zenterix.common.util.ToastUtil;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.adapter.HistoryAdapter;
import com.gardatra.woodfish.model.HistoryData;
import com.gardatra.woodfish.model.HistoryInfo;
import com.gardatra.woodfish.model.HistoryModel;
import com.gardatra.woodfish.net.url;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 充值记录类
 */

public class HistoryActivity extends BaseActivity {
    private RecyclerView rvHistory;
    private List<HistoryInfo> historyInfoList;
    private HistoryAdapter historyAdapter;

    /**
     * 此处用于绑定view（控件）
     */
    @Override
    protected void setView() {
        setBack();
        setTitle("充值记录");
        rvHistory = fvbi(R.id.rv_history);
    }

    /**
     * 此处用于传递数据并进行数据处理
     */
    @Override
    protected void setData() {
        getHistory();
    }

    /**
     * 此处用于设置点击事件
     */
    @Override
    protected void setClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_history;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(List<HistoryInfo> historyInfoList) {
        historyAdapter = new HistoryAdapter(historyInfoList);
        rvHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rvHistory.setAdapter(historyAdapter);
        // Only the registered tv_apply child starts a refund; taps elsewhere in the row do
        // nothing.
        historyAdapter.addChildClickViewIds(R.id.tv_apply);
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle =new Bundle();
                // The refund screen receives the values under the keys "order_sn" and "amount",
                // both kept as strings.
                bundle.putString("order_sn",historyInfoList.get(position).getOrder_sn());
                bundle.putString("amount",historyInfoList.get(position).getAmount());
                toClass(RefundActivity.class,bundle);
            }
        });

    }

    /**
     * 获取充值记录
     */
    private void getHistory() {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "10");
        // Unlike the goods list, this call sends the token, since the records belong to the user.
        HttpBuiler.postFormBuilder(url.payHistory, token, map, new GenericsCallback<HistoryModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("获取失败");
                // A failed request closes the screen.
                finish();
            }

            @Override
            public void onResponse(HistoryModel response, int id) {
                // A response without data leaves the list empty and shows no message.
                if (response.getData() != null) {
                    initAdapter(response.getData().getList());
                    Log.e("historyAct", "onResponse: " + response.getData().getList());
                }
            }
        });
    }
}
