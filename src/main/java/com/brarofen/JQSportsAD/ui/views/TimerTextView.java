/*
 * Runs a countdown that writes the remaining time as mm:ss into a given TextView on each tick, and
 * when the time runs out it shows a timeout text and posts an EventBus message.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("AppCompatCustomView")
public class TimerTextView extends TextView {
    public long millisInFuture=1000;     //倒计时的总时间
    public long countDownInterval=1000;  //间隔时间
    private TimeCount timeCount;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * timeRemain is in seconds, so 90 gives 90000 ms. millisInFuture must be set before TimeCount
     * is built because its constructor reads it. The given tv is updated, not this view.
     */
    public void start(TextView tv,long timeRemain) {
        millisInFuture = timeRemain * 1000;
        timeCount = new TimeCount(tv);
        timeCount.start();
    }

    public static String formatTime(Long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time is formatted in UTC so no zone offset shifts it: 90 gives 01:30, and 3661 gives
        // 01:01 because hours are not shown.
        Date date =new Date(times * 1000);
        return sdf.format(date);
    }

    class TimeCount extends CountDownTimer {
        private TextView textView;
        public TimeCount(TextView tv) {
            super(millisInFuture,countDownInterval);
            textView = tv;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, e.g. 89500 ms gives 89 seconds, shown as 01:29.
            textView.setText(formatTime(millisUntilFinished / countDownInterval));
            textView.setClickable(true);
        }

        @Override
        public void onFinish() {
            textView.setText("支付超时");
            textView.setClickable(true);
            textView.requestFocus();
            // A Message with what 22 goes to the default EventBus for subscribers to Message
            // events.
            Message msg = new Message();
            msg.what = 22;
            EventBus.getDefault().post(msg);
        }
    }
}
