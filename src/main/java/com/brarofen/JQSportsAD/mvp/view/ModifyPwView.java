/*
 * Extends BaseView with one callback for a successful modification.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface ModifyPwView extends BaseView {
    void onModifySuccess();
}
