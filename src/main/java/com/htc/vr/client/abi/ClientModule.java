package com.htc.vr.client.abi;

import java.util.concurrent.CompletableFuture;

/**
 * Implemented by the client module. startAsync completes with true once the module is ready;
 * loadNativeRuntime then gives the handle of its native runtime.
 */
public interface ClientModule {
    CompletableFuture<Boolean> startAsync();

    long loadNativeRuntime();
}
