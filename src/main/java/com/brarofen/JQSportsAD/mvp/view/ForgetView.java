/*
 * Extends BaseView with callbacks for a captcha message and a captcha error message.
 */
package com.brarofen.JQSportsAD.mvp.view;

import com.brarofen.JQSportsAD.mvp.base.BaseView;

public interface ForgetView extends BaseView {
    void showCaptcha(String msg);

    void showCaptchaError(String msg);
}
