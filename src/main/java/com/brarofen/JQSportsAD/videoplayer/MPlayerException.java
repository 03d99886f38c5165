/*
 * A checked exception, so callers must catch or declare it; the two-argument form keeps the
 * underlying failure as its cause.
 */
package com.brarofen.JQSportsAD.videoplayer;

/**
 * Thrown when a source cannot be set or played.
 */
public class MPlayerException extends Exception {
    public MPlayerException(String message) {
        super(message);
    }

    public MPlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
