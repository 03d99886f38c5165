package com.brarofen.JQSportsAD.videoplayer;

/**
 * A video player as its listeners see it.
 */
public interface IMPlayer {
    void setSource(String url) throws MPlayerException;

    void play() throws MPlayerException;

    void pause();

    boolean isPlaying();

    void seekTo(int msec);

    int getDuration();

    int getCurrentPosition();
}
