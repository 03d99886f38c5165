/*
 * Extends BaseView with one callback for a successful login.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess();
}
