/*
 * Loads a module's code at run time from the app's code cache, builds it through a builder class
 * found in that code, and starts it once per loader instance. load() drives the chain:
 * loadClientModule calls loadClass, which lazily prepares the class loader by applying any pending
 * update, checking the installed files and, if they are damaged, restoring the copy bundled in
 * assets. When the module reports ready, its native runtime is handed to NativeHelper. If it is
 * not ready, the shared instance is dropped so the next getInstance starts over.
 */
package com.htc.vr.sdk;

import android.content.Context;
import android.content.res.AssetManager;

import com.htc.vr.client.abi.ClientModule;
import com.htc.vr.client.abi.ClientModuleBuilder;
import com.htc.vr.client.bootstrap.BuildConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;

final class ClientModuleLoader {
    private static final String ASSET_APK_PATH = "wavevr/client-module.apk";
    private static final String BUILDER_CLASSNAME = "com.htc.vr.client.MainClientModuleBuilder";
    private static final String MODULE_PATH = "wavevr/client";

    private static ClientModuleLoader sInstance;

    private ClientModule mClientModule;
    private ModuleFolder mModuleFolder;
    private ClassLoader mClassLoader;
    private Context mApplicationContext;
    private File mModuleDir;

    private ClientModuleLoader(Context applicationContext) {
        // Keeps the application context rather than the caller's, since the instance is held in a
        // static field.
        mApplicationContext = applicationContext.getApplicationContext();
        mModuleDir = new File(applicationContext.getCodeCacheDir(), MODULE_PATH);
        mModuleFolder = new ModuleFolder(mModuleDir);
    }

    private ClassLoader prepareClassLoader() {
        // Fall back to the bundled module when there is no update and the installed one is damaged
        boolean updated = mModuleFolder.processUpdate();
        if (!updated && !mModuleFolder.checkIntegrity()) {
            populateDefaultModule();
        }
        return mModuleFolder.createClassLoader(this.getClass().getClassLoader());
    }

    private void populateDefaultModule() {
        Logger.i("(ClientModuleLoader) populate default client module from assets");
        AssetManager assets = mApplicationContext.getAssets();
        try (InputStream s = assets.open(ASSET_APK_PATH)) {
            InputStream stream = new BufferedInputStream(s);
            mModuleFolder.populate(stream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void startClientModule() {
        // startAsync completes with a ready flag that onModuleReady receives asynchronously;
        // load() returns before that happens.
        FutureHelper.joinWhenComplete(
                mClientModule.startAsync().thenAcceptAsync(this::onModuleReady));
    }

    /**
     * The first call builds and starts the module; later calls return the same object without
     * starting it again.
     */
    ClientModule load() {
        if (mClientModule == null) {
            mClientModule = loadClientModule();
            startClientModule();
        }
        return mClientModule;
    }

    private ClientModule loadClientModule() {
        try {
            Class<?> clz = loadClass(BUILDER_CLASSNAME);
            // Class.newInstance needs a public no-argument constructor; any failure here ends as a
            // RuntimeException.
            ClientModuleBuilder builder = (ClientModuleBuilder) clz.newInstance();
            builder.setHostVersionCode(BuildConfig.VERSION_CODE);
            builder.setHostVersionName(BuildConfig.VERSION_NAME);
            builder.setModuleDir(mModuleDir);
            builder.setApplicationContext(mApplicationContext);
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Retries once. On failure the modification record is deleted, so the rebuilt class loader
     * sees a failed integrity check and restores the assets copy (unless an update is waiting)
     * before loading again. A second failure throws.
     */
    private Class loadClass(String name) {
        if (mClassLoader == null) mClassLoader = prepareClassLoader();
        try {
            return mClassLoader.loadClass(name);
        } catch (Exception e) {
            Logger.w("(ClientModuleLoader) failed to load class: " + name + ", " + e);
            mModuleFolder.invalidate();
            mClassLoader = prepareClassLoader();
            try {
                return mClassLoader.loadClass(name);
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
        }
    }

    private void onModuleReady(boolean isReady) {
        Logger.d("(ClientModuleLoader) module ready = " + isReady);
        if (!isReady) {
            sInstance = null;
            return;
        }
        Logger.d("(ClientModuleLoader) current ABI: " + NativeHelper.currentABI());
        NativeHelper.runtimeReady(mClientModule.loadNativeRuntime());
    }

    /**
     * The argument is used only on the first call, or after a failed start has cleared sInstance.
     */
    static ClientModuleLoader getInstance(Context applicationContext) {
        if (sInstance == null) {
            sInstance = new ClientModuleLoader(applicationContext);
        }
        return sInstance;
    }
}
