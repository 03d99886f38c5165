/*
 * Wraps Glide calls so that a screen can load a picture with one line. Every method ties the
 * request to the given context through Glide.with and writes the result straight into the view.
 * The variants differ only in their request options: none, a placeholder that also stands in on
 * error, a circle crop, or a center crop followed by rounded corners.
 */
package com.brarofen.JQSportsAD.manager;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brarofen.JQSportsAD.R;

/**
 * Loads pictures into image views through Glide: plain, circle-cropped or with rounded corners,
 * from a URL or a drawable resource.
 */
public class ImageLoaderManager {

    /**
     * Corner radius of cropped-corner pictures, in dp.
     */
    private static final int CORNER_RADIUS_DP = 5;

    public static void loadNetImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadResourceImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadNetImageWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        // The same resource shows while the picture loads and after a failed load, so the view is
        // never left blank.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleResourceImage(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * A head portrait: circle-cropped, with the default head while loading or when it fails.
     */
    public static void loadCircleHeadImage(Context context, String url, ImageView imageView) {
        loadCircleNetImageWithPlaceholder(context, url, R.drawable.qf_head_default, imageView);
    }

    public static void loadCircleNetImageWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        // circleCrop() and the placeholders sit in one RequestOptions, so the crop applies to the
        // loaded picture and the placeholder resource is shown as given.
        Glide.with(context).load(url)
                .apply(new RequestOptions().circleCrop().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Fills the view (center crop), then rounds the corners.
     */
    public static void loadCroppedCornerImage(Context context, String url, ImageView imageView) {
        // Converts dp to pixels, rounded to the nearest pixel. At density 3.0, 5 * 3.0 + 0.5 =
        // 15.5, which becomes 15 px. At density 1.5, 7.5 + 0.5 = 8 px.
        int radius = (int) (CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        // The order matters: center crop first fits the picture to the view, so the rounded
        // corners land on the visible edges and are not cut off afterwards.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
