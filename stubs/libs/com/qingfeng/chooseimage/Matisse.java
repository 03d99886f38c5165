// Stand-in for the Matisse-based image chooser com.qingfeng.chooseimage (not served for android.support): starts a chooser from an activity and reads the chosen file paths from its result.
package com.qingfeng.chooseimage;

import android.app.Activity;
import android.content.Intent;

import com.qingfeng.chooseimage.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The paths the user chose, from the chooser's result Intent. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }
}
