/*
 * Implemented by MPlayer's listener: attach is reported from onPrepared, and detach from release.
 */
package com.brarofen.JQSportsAD.videoplayer;

/**
 * Told when a player has its media ready (duration known) and when it lets it go.
 */
public interface IMPlayListener {
    void onPlayerAttached(IMPlayer player);

    void onPlayerDetached(IMPlayer player);
}
