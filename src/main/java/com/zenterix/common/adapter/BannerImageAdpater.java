/*
 * Adapts the banner's image loader: each item's toString() is used as the image source and loaded
 * with rounded corners of the constructor's radius.
 */
package com.zenterix.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zenterix.common.util.ImageLoaderManager;
import com.youth.banner.loader.ImageLoaderInterface;

public class BannerImageAdpater implements ImageLoaderInterface {
    private int radius;

    public BannerImageAdpater(int radius) {
        this.radius = radius;
    }

    @Override // com.youth.banner.loader.ImageLoaderInterface
    public void displayImage(Context context, Object obj, View view) {
        // The view handed in must be an ImageView, or the cast fails.
        ImageLoaderManager.loadRoundImage(context, obj.toString(), (ImageView) view, this.radius);
    }

    @Override // com.youth.banner.loader.ImageLoaderInterface
    public View createImageView(Context context) {
        return null;
    }
}
