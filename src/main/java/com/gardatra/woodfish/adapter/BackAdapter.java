/*
 * Binds each BackRes to an item_back row: ImageLoaderManager loads the entry's url into the row's
 * image view, and the row is highlighted while the entry's show flag is true.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.background.BackRes;
import com.zenterix.common.util.ImageLoaderManager;

import java.util.List;

public class BackAdapter extends BaseQuickAdapter<BackRes, BaseViewHolder> {
    public BackAdapter(List<BackRes> data) {
        super(R.layout.item_back, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BackRes item) {
        ImageLoaderManager.loadImage(getContext(), item.getUrl(), holder.getView(R.id.img_item));
        // Passing 0 removes the background, so recycled rows do not keep an earlier highlight.
        holder.setBackgroundResource(R.id.ll_item, item.isShow() ? R.drawable.item_select_bg : 0);
    }
}
