/*
 * Callbacks that report the logout outcome and a finished cache clear to a settings screen.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface SettingView extends BaseView {

    void onLogoutSuccess();

    void onLogoutFailed();

    void onCacheCleared();
}
