/*
 * A single no-argument method; the caller invokes onLogin and the implementer decides what that
 * does.
 */
package com.brarofen.JQSportsAD.callback;

/*登录触发动作接口*/
public interface OnLoginCallback {
    public void onLogin();
}
