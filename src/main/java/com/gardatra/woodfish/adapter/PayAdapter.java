/*
 * Shows Goods as ¥-prefixed price rows in item_pay and gives the row whose isDefault equals 1 the
 * select_bg background; every other row gets item_select_bg.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.good.Goods;

import java.util.List;

public class PayAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public PayAdapter(List<Goods> data) {
        super(R.layout.item_pay, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        holder.setText(R.id.tv_amount, "¥" + item.getAmount());
        // Only the value 1 counts as default; 0 or any other number takes the plain item
        // background.
        holder.setBackgroundResource(R.id.ll_item, item.getIsDefault() == 1 ? R.drawable.select_bg : R.drawable.item_select_bg);
    }
}
