/*
 * Binds each AudioBean to an item_audio row: convert shows the bean's name and gives the row a
 * highlight background only while its select flag is true.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.bean.AudioBean;

import java.util.List;

public class AudioAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {
    public AudioAdapter(List<AudioBean> data) {
        super(R.layout.item_audio, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // Resource id 0 clears the background, so a recycled row that showed a selected item loses
        // its highlight.
        holder.setBackgroundResource(R.id.ll_item, item.isSelect() ? R.drawable.item_select_bg : 0);
    }
}
