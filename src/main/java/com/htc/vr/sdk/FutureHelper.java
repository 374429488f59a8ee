package com.htc.vr.sdk;

import java.util.concurrent.CompletableFuture;

final class FutureHelper {
    private FutureHelper() {}

    /** Logs a failure of the async chain once it completes, so that it is not lost. */
    static <T> void joinWhenComplete(CompletableFuture<T> future) {
        future.whenComplete((result, error) -> {
            if (error != null) {
                Logger.w("(FutureHelper) async task failed: " + error);
            }
        });
    }
}
