/*
 * Shows a loading dialog whose image view plays a GIF that ImageLoaderManager loads from the given
 * URL; the image is requested as soon as the dialog is constructed.
 */
package com.zenterix.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.zenterix.common.R;
import com.zenterix.common.util.ImageLoaderManager;

/**
 * 自定义加载中弹窗
 */
public class LoadingDialog extends Dialog {
    private Context context;

    public LoadingDialog(Context context,String imgUrl) {
        super(context, R.style.mydialog);
        this.context = context;
        setContentView(R.layout.dialog_loading);
        ImageLoaderManager.loadGifImage(context, imgUrl, (ImageView) findViewById(R.id.img_loading));
    }
}
