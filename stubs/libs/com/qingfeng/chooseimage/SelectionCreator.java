// Stand-in for the Matisse-based image chooser com.qingfeng.chooseimage (not served for android.support): sets up one image choice and starts the chooser screen for a result.
package com.qingfeng.chooseimage;

import android.app.Activity;
import android.content.Intent;

import com.qingfeng.chooseimage.engine.ImageEngine;
import com.qingfeng.chooseimage.internal.entity.CaptureStrategy;
import com.qingfeng.chooseimage.internal.entity.SelectionSpec;
import com.qingfeng.chooseimage.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    /** Selected pictures show their order number instead of a tick. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = Math.max(1, maxSelectable);
        return this;
    }

    /** Offers taking a new photo as the first cell. */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    /** An ActivityInfo.SCREEN_ORIENTATION_* value for the chooser screen. */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        activity.startActivityForResult(new Intent(activity, MatisseActivity.class), requestCode);
    }
}
