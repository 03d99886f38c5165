/*
 * Extends BaseView with one callback fired after a successful reset.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface ForgetRestView extends BaseView {
    void onResetSuccess();
}
