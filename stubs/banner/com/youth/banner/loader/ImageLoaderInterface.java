// Stand-in for com.youth.banner:banner 1.x, which no registry serves: the image loader
// interface a banner hands each page to.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Not generic or Serializable, unlike the library's interface.
 */
public interface ImageLoaderInterface {
    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
