/*
 * Callbacks for a registration screen: captcha failures, captcha sent, and completed registration.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface RegisterView extends BaseView {

    void showCaptchaError(String msg);

    void onRegisterSuccess();

    void onCaptchaSent();
}
