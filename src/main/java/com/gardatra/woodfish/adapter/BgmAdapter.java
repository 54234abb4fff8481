/*
 * Lists AudioRes entries in item_bgm rows, labelled by attachment name and highlighted while the
 * entry's show flag is set, since show is the field that marks a highlighted row.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.audio.AudioRes;

import java.util.List;

public class BgmAdapter extends BaseQuickAdapter<AudioRes, BaseViewHolder> {
    public BgmAdapter(List<AudioRes> data) {
        super(R.layout.item_bgm, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AudioRes item) {
        holder.setText(R.id.tv_name, item.getAttachment_name());
        // 0 clears the background for rows whose entry is not shown.
        holder.setBackgroundResource(R.id.ll_item, item.isShow() ? R.drawable.item_select_bg : 0);
    }
}
