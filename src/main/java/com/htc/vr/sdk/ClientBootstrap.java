package com.htc.vr.sdk;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

/** Where an app starts the client module. */
public final class ClientBootstrap {
    private ClientBootstrap() {}

    /**
     * Loads and starts the client module; the future completes with its native runtime once the
     * module is ready.
     */
    public static CompletableFuture<Long> start(Context context) {
        ClientModuleLoader.getInstance(context).load();
        return NativeHelper.runtime();
    }
}
