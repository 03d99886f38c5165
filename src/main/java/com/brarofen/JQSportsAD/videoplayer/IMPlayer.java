package com.brarofen.JQSportsAD.videoplayer;

/**
 * A video player as its listeners see it.
 */
public interface IMPlayer {
}
