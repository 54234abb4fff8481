/*
 * Fills item_karam rows from KaramBean items, with the bean's int as the image resource and its
 * name as the label; the rows keep no selection state.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.bean.KaramBean;

import java.util.List;

public class KaramAdapter extends BaseQuickAdapter<KaramBean, BaseViewHolder> {
    public KaramAdapter(List<KaramBean> data) {
        super(R.layout.item_karam, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KaramBean item) {
        // getIcon is passed straight to setImageResource, so it must be a drawable resource id.
        holder.setImageResource(R.id.img_icon, item.getIcon());
        holder.setText(R.id.tv_name, item.getName());
    }
}
