/*
 * A countdown for a verification-code button: on each tick it disables the button and shows the
 * seconds left, and when it finishes it restores the send text and enables the button again.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.widget.TextView;

public class CountdownTimerOfBtn extends CountDownTimer{

    private TextView button;
    public CountdownTimerOfBtn(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button=button;
    }

    @Override
    public void onFinish() {
        button.setText("发送验证码");
        button.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division drops the remainder: 59999 ms shows as 59.
        button.setText("重新发送("+ millisUntilFinished / 1000+")");
    }

}
