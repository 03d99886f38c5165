/*
 * Receives the result of a permission request made through the base activity or fragment.
 */
package com.brarofen.JQSportsAD.base;

public interface GetPermissionCallBack {
    void onPermissionGranted();

    void onPermissionDenied();
}
