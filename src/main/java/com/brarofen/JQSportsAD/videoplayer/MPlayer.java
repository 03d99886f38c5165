/*
 * Drives one MediaPlayer through open, prepare, play and release, steered by the caller and by
 * MediaPlayer's callbacks. Besides mediaPlayer, three flags hold the state: prepared,
 * playWhenPrepared for a start queued until onPrepared, and pausedByLifecycle across onPause and
 * onResume. The caller sets a source and a display, calls play(), and forwards the host's onPause,
 * onResume and onDestroy. A new source, an error or onDestroy releases the player.
 */
package com.brarofen.JQSportsAD.videoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays one video source with android.media.MediaPlayer on a MinimalDisplay. The media is
 * prepared on the first play(); once ready the listener is attached and a Message with what 10 is
 * posted on EventBus; at the end of playback a Message with what 11 is posted.
 */
public class MPlayer implements IMPlayer, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private Context context;
    private MinimalDisplay display;
    private IMPlayListener playListener;
    private MediaPlayer mediaPlayer;
    private String source;
    /**
     * True from onPrepared until release(); the controls and getters check it before touching
     * mediaPlayer.
     */
    private boolean prepared;
    /**
     * A start asked for before preparation ended; onPrepared honours it once and clears it.
     */
    private boolean playWhenPrepared;
    /**
     * Set when onPause stopped a playing video, so onResume goes on with it.
     */
    private boolean pausedByLifecycle;

    public MPlayer(Context context) {
        this.context = context;
    }

    public void setDisplay(MinimalDisplay display) {
        // The old display is told first, so it no longer points at this player.
        if (this.display != null) {
            this.display.setPlayer(null);
        }
        this.display = display;
        display.setPlayer(this);
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(display.getReadyHolder());
        }
    }

    public void setPlayListener(IMPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * A new source drops any media already loaded.
     */
    public void setSource(String url) throws MPlayerException {
        if (TextUtils.isEmpty(url)) {
            throw new MPlayerException("The video source is empty");
        }
        // release() resets the flags and, if the old media was prepared, reports a detach, so
        // nothing of the old source carries over.
        release();
        source = url;
    }

    public void play() throws MPlayerException {
        if (source == null) {
            throw new MPlayerException("No video source set");
        }
        // Three cases: with no player yet, open and prepare the source; if prepared, start now; if
        // still preparing, only queue the start.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            try {
                mediaPlayer.setDataSource(context, Uri.parse(source));
            } catch (IOException | RuntimeException e) {
                release();
                throw new MPlayerException("Cannot open " + source, e);
            }
            if (display != null) {
                mediaPlayer.setDisplay(display.getReadyHolder());
            }
            playWhenPrepared = true;
            mediaPlayer.prepareAsync();
        } else if (prepared) {
            mediaPlayer.start();
        } else {
            playWhenPrepared = true;
        }
    }

    public void pause() {
        // Cleared first so that a start queued during preparation is cancelled as well.
        playWhenPrepared = false;
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (prepared) {
            mediaPlayer.seekTo(msec);
        }
    }

    public int getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void onResume() {
        // Resumes only what onPause stopped; a video the user paused stays paused.
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            if (prepared) {
                mediaPlayer.start();
            } else if (mediaPlayer != null) {
                playWhenPrepared = true;
            }
        }
    }

    public void onPause() {
        // Example: a playing video, or one still preparing with a start queued, sets the flag and
        // pauses; a video the user paused does nothing.
        if (isPlaying() || (mediaPlayer != null && !prepared && playWhenPrepared)) {
            pausedByLifecycle = true;
            pause();
        }
    }

    public void onDestroy() {
        release();
        if (display != null) {
            display.setPlayer(null);
        }
    }

    /**
     * Called by the display when its surface appears (holder) or goes (null).
     */
    void onSurfaceChanged(SurfaceHolder holder) {
        // A null holder takes the video output off a surface that has gone.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playListener != null) {
            playListener.onPlayerAttached(this);
        }
        // The listener runs first, then message 10 is posted, then playback starts, so both hear
        // of the ready media before playback begins.
        postMessage(10);
        if (playWhenPrepared) {
            playWhenPrepared = false;
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player stays prepared, so the next play() takes the prepared branch and starts
        // again.
        postMessage(11);
    }

    /**
     * The broken player is let go, so the next play() opens the source afresh.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        release();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    private void postMessage(int what) {
        Message message = new Message();
        message.what = what;
        EventBus.getDefault().post(message);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            // Read before the reset, so only a player that reached onPrepared reports a detach,
            // pairing it with its attach.
            boolean wasAttached = prepared;
            prepared = false;
            playWhenPrepared = false;
            pausedByLifecycle = false;
            if (wasAttached && playListener != null) {
                playListener.onPlayerDetached(this);
            }
        }
    }
}
