// Stand-in for the Matisse-based image chooser com.qingfeng.chooseimage (not served for android.support): loads the chooser's thumbnails.
package com.qingfeng.chooseimage.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
