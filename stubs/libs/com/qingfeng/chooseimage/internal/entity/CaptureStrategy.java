// Stand-in for the Matisse-based image chooser com.qingfeng.chooseimage (not served for android.support): where a newly taken photo is stored (public Pictures folder or the app's own) and the FileProvider authority that shares it with the camera.
package com.qingfeng.chooseimage.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
