/*
 * Keeps track of whether a SurfaceView's surface exists and forwards each creation or destruction
 * to the attached MPlayer through onSurfaceChanged, passing the holder or null. The display
 * registers itself as the holder's callback when it is built, and setPlayer may come later. A
 * player set after the surface already exists gets no callback for it, so it has to read
 * getReadyHolder itself.
 */
package com.brarofen.JQSportsAD.videoplayer;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows a player's video on a SurfaceView. The surface comes and goes with the screen, so the
 * player is handed the holder whenever it is ready and told when it is gone.
 */
public class MinimalDisplay implements SurfaceHolder.Callback {

    private SurfaceHolder readyHolder;
    private MPlayer player;

    public MinimalDisplay(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // The callback only reports later changes, so a surface that is already valid has to be
        // recorded here or it would stay unseen until it is recreated.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            readyHolder = holder;
        }
    }

    /**
     * The holder while its surface exists, else null.
     */
    SurfaceHolder getReadyHolder() {
        return readyHolder;
    }

    void setPlayer(MPlayer player) {
        this.player = player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        readyHolder = holder;
        if (player != null) {
            player.onSurfaceChanged(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        readyHolder = null;
        if (player != null) {
            player.onSurfaceChanged(null);
        }
    }
}
