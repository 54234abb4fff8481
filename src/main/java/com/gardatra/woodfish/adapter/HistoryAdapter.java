/*
 * Shows each HistoryInfo as an item_history row, with its order number after a 订单号： label and its
 * amount after a ¥ sign, both as received strings.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.HistoryInfo;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryInfo, BaseViewHolder> {
    public HistoryAdapter(List<HistoryInfo> data) {
        super(R.layout.item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryInfo item) {
        // String concatenation turns a null order number into the text null rather than skipping
        // it.
        holder.setText(R.id.tv_order, "订单号：" + item.getOrder_sn());
        holder.setText(R.id.tv_amount, "¥" + item.getAmount());
    }
}
