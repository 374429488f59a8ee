package com.htc.vr.sdk;

import android.os.Build;

import java.util.concurrent.CompletableFuture;

/**
 * The ABI that the client module's native libraries are extracted for, and the native runtime
 * that the module hands over once it is ready.
 */
final class NativeHelper {
    private static CompletableFuture<Long> sRuntime = new CompletableFuture<>();

    private NativeHelper() {}

    /** The device's primary ABI. */
    static String currentABI() {
        return Build.SUPPORTED_ABIS[0];
    }

    static void runtimeReady(long runtime) {
        Logger.d("(NativeHelper) native runtime ready: " + runtime);
        sRuntime.complete(runtime);
    }

    /** Completes with the runtime that runtimeReady was given. */
    static CompletableFuture<Long> runtime() {
        return sRuntime;
    }
}
