/*
 * Fills item_rank rows from RankInfo: nickname and times go into text views, and
 * ImageLoaderManager loads the avatar url as a circular image.
 */
package com.gardatra.woodfish.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardatra.woodfish.R;
import com.gardatra.woodfish.model.rank.RankInfo;
import com.zenterix.common.util.ImageLoaderManager;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankInfo, BaseViewHolder> {
    public RankAdapter(List<RankInfo> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RankInfo item) {
        holder.setText(R.id.tv_name, item.getNickname());
        // times is a String, so setText shows it as text; an int here would be taken as a string
        // resource id.
        holder.setText(R.id.tv_num, item.getTimes());
        ImageLoaderManager.loadCircleImage(getContext(), item.getAvatar(), holder.getView(R.id.img_icon));
    }
}
