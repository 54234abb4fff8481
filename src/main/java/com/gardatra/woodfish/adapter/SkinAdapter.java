/*
 * Shows SkinRes images in item_skin rows, loading each url through ImageLoaderManager and
 * highlighting the row while show is true, the same way the background list works.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.skin.SkinRes;
import com.zenterix.common.util.ImageLoaderManager;

import java.util.List;

public class SkinAdapter extends BaseQuickAdapter<SkinRes, BaseViewHolder> {
    public SkinAdapter(List<SkinRes> data) {
        super(R.layout.item_skin, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkinRes item) {
        ImageLoaderManager.loadImage(getContext(), item.getUrl(), holder.getView(R.id.img_item));
        // 0 clears the background, so rows that are not shown carry no highlight.
        holder.setBackgroundResource(R.id.ll_item, item.isShow() ? R.drawable.item_select_bg : 0);
    }
}
