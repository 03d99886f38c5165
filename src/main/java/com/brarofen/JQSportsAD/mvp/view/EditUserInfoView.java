/*
 * Extends BaseView with a single callback for a successful save.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface EditUserInfoView extends BaseView {
    void onSaveSuccess();
}
