package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface SettingView extends BaseView {

    void onLogoutSuccess();

    void onCacheCleared();

    /**
     * Returns nothing: a notification to the view, not a permission query.
     */
    void hasLocationAndStoragePermissions();
}
