package com.htc.vr.client.abi;

import android.content.Context;

import java.io.File;

/**
 * Implemented by the client module; the host loads it by class name and builds the module with it.
 */
public interface ClientModuleBuilder {
    void setHostVersionCode(int versionCode);

    void setHostVersionName(String versionName);

    void setModuleDir(File moduleDir);

    void setApplicationContext(Context context);

    ClientModule build();
}
