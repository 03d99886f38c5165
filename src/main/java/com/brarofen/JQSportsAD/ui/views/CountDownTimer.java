/*
 * Counts down using elapsedRealtime through a Handler's self-posted messages. It calls onTick
 * about once per interval and onFinish when the stop time passes. start() sets the stop time and
 * posts the first message. cancel() removes any pending message and sets a flag, so a tick that is
 * already running does not post another.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInMillis;
    private boolean cancelled = false;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final void cancel() {
        handler.removeMessages(MSG);
        cancelled = true;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    private static final int MSG = 1;


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer.this) {
                // Works from the fixed stop time, so late messages do not add up to drift.
                final long millisLeft = stopTimeInMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    // When less than one interval is left, it waits out the rest without a tick
                    // and then finishes.
                    sendMessageDelayed(obtainMessage(MSG), millisLeft); // no tick, just wait for finish!
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // Subtracts the time onTick took. For example, with a 1000 ms interval and a
                    // 1300 ms tick, delay is -300; the loop adds 1000 to get 700, so missed ticks
                    // are skipped.
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    while (delay < 0) delay += countDownInterval;
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(MSG), delay);
                    }
                }
            }
        }
    };

    public synchronized final CountDownTimer start() {
        // A zero or negative duration calls onFinish right away and posts nothing.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG));
        cancelled = false;
        return this;
    }
}
