// Stand-in for the Matisse-based image chooser com.qingfeng.chooseimage (not served for android.support): the settings of the choice in progress, shared by the chain that sets them and the chooser screen.
package com.qingfeng.chooseimage.internal.entity;

import android.content.pm.ActivityInfo;

import com.qingfeng.chooseimage.MimeType;
import com.qingfeng.chooseimage.engine.ImageEngine;
import com.qingfeng.chooseimage.engine.impl.GlideEngine;

import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public int themeId;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public boolean countable;
    public int maxSelectable = 1;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine = new GlideEngine();

    public static SelectionSpec getInstance() {
        return instance;
    }

    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
