/*
 * Logging entry points whose bodies are empty, so every call returns without output.
 */
package com.brarofen.JQSportsAD.utils;

public class MyLog {
    public static boolean enabled = true;

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }

    public static void logMessage(String msg) {
    }

    public static void logError(String tag, String msg) {
    }
}
