package com.htc.vr.sdk;

import android.util.Log;

/** Logs the bootstrap's messages to android.util.Log under one tag. */
final class Logger {
    private static final String TAG = "VRClientBootstrap";

    private Logger() {}

    static void d(String message) {
        Log.d(TAG, message);
    }

    static void i(String message) {
        Log.i(TAG, message);
    }

    static void w(String message) {
        Log.w(TAG, message);
    }
}
