package com.bravo.soft.tools;

/**
 * Writes the scene's messages to the Android log.
 */
public class Log {
    public static void log(String message) {
        android.util.Log.d("EarthLWP", message);
    }
}
