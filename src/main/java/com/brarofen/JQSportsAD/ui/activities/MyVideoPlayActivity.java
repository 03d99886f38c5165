/*
 * Plays one video from the intent's url on a SurfaceView, with a seek bar, a play/pause toggle and
 * a replay button. onCreate connects the player to the surface, sets the source and starts
 * playback 500 ms later. When the player attaches, the seek bar's maximum becomes the duration,
 * and MyHandler starts a message 2 that reposts itself and copies the current position into the
 * seek bar every 500 ms. An EventBus Message with what 11 switches the controls to the ended
 * state, and lifecycle callbacks are passed on to the player.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.videoplayer.IMPlayListener;
import com.brarofen.JQSportsAD.videoplayer.IMPlayer;
import com.brarofen.JQSportsAD.videoplayer.MPlayer;
import com.brarofen.JQSportsAD.videoplayer.MPlayerException;
import com.brarofen.JQSportsAD.videoplayer.MinimalDisplay;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyVideoPlayActivity extends BaseActivity {
    /**
     * The first Message event received is dropped; only later ones reach the what check in
     * onEvent.
     */
    private boolean skipFirstEvent = true;
    private String url;
    private MyHandler handler;
    private ImageView replayBtn;
    MPlayer player;
    SurfaceView surfaceView;
    SeekBar seekBar;
    ImageView pauseBtn;
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek; the polling loop's setProgress arrives with fromUser
            // false, so it never feeds back into seekTo.
            if (fromUser) {
                player.seekTo(seekBar.getProgress());
            }
        }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_video_play_layout);
        surfaceView = findViewById(R.id.SurfaceView);
        seekBar = findViewById(R.id.seekBar);
        pauseBtn = findViewById(R.id.pause_btn);
        replayBtn = findViewById(R.id.replay);
        replayBtn.setVisibility(View.GONE);
        url = getIntent().getStringExtra("url");
        handler = new MyHandler(this);
        player = new MPlayer(this);
        player.setDisplay(new MinimalDisplay(surfaceView));
        try {
            // A failed setSource is only printed; the delayed play below still runs and may fail
            // and print as well.
            player.setSource(url);
        } catch (MPlayerException e) {
            e.printStackTrace();
        }
        initListeners();
        // The first play runs 500 ms after onCreate on the main thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    player.play();
                } catch (MPlayerException e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }
    private void initListeners() {
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        player.setPlayListener(new IMPlayListener() {
            @Override
            public void onPlayerAttached(IMPlayer mp) {
                // The maximum is the player's duration and progress is the player's position, so a
                // seek bar value passes straight to seekTo.
                seekBar.setMax(player.getDuration());
                // Starts the position loop; each message 2 posts the next one in MyHandler.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onPlayerDetached(IMPlayer mp) { }
        });

        replayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    replayBtn.setVisibility(View.GONE);
                    player.play();
                    pauseBtn.setImageResource(R.drawable.pause_image);
                } catch (MPlayerException e) {
                    e.printStackTrace();
                }
            }
        });

        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Any tap on the toggle hides the replay button before playback switches state.
               if(replayBtn.getVisibility() == View.VISIBLE) replayBtn.setVisibility(View.GONE);
               if(player.isPlaying()){
                   player.pause();
                   pauseBtn.setImageResource(R.drawable.play_image);
               }else{
                   try {
                       player.play();
                       pauseBtn.setImageResource(R.drawable.pause_image);
                   } catch (MPlayerException e) {
                       e.printStackTrace();
                   }
               }
            }
        });

        findViewById(R.id.back1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registration is skipped if it is already in place, since EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe
    public void onEvent(Message msg) {
        if (skipFirstEvent) {
            skipFirstEvent = false;
            return;
        }
        // what 11 leaves the play icon showing and brings up the replay button.
        if (msg.what == 11) {
            pauseBtn.setImageResource(R.drawable.play_image);
            replayBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(player != null){
            player.onResume();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if(player != null){
            player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Dropping every pending message ends the 500 ms position loop, which would otherwise keep
        // reading the released player.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    private void releasePlayer(){
        if(player != null){
            player.onDestroy();
        }
    }
    /**
     * The handler is static and holds the activity only weakly, so queued messages do not keep it
     * alive; it returns early once the activity is collected.
     */
    private static class MyHandler extends Handler {
        private WeakReference<MyVideoPlayActivity> activityRef;
        public MyHandler(MyVideoPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    activityRef.get().seekBar.setMax(activityRef.get().player.getDuration());
                    break;
                case 2:
                    // Any error while reading the position is printed, and the loop still
                    // schedules the next tick below.
                    try{
                        activityRef.get().seekBar.setProgress(activityRef.get().player.getCurrentPosition());
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    activityRef.get().handler.sendEmptyMessageDelayed(2, 500);
                    break;
            }
        }
    }
}
