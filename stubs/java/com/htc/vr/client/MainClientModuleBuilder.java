/*
 * Stand-in for the client module, the maker's code that ships as the asset
 * wavevr/client-module.apk and that these machines do not have. The loader builds it by this
 * class name. Its module is ready once its module dir holds extracted native libraries, and its
 * native runtime is a checksum of the names and contents of those libraries. The stand-in asset
 * is zipped at build time from stubs/client-module.
 */
package com.htc.vr.client;

import android.content.Context;

import com.htc.vr.client.abi.ClientModule;
import com.htc.vr.client.abi.ClientModuleBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;
import java.util.zip.CRC32;

public class MainClientModuleBuilder implements ClientModuleBuilder {
    private int mHostVersionCode;
    private String mHostVersionName;
    private File mModuleDir;
    private Context mContext;

    @Override
    public void setHostVersionCode(int versionCode) {
        mHostVersionCode = versionCode;
    }

    @Override
    public void setHostVersionName(String versionName) {
        mHostVersionName = versionName;
    }

    @Override
    public void setModuleDir(File moduleDir) {
        mModuleDir = moduleDir;
    }

    @Override
    public void setApplicationContext(Context context) {
        mContext = context;
    }

    @Override
    public ClientModule build() {
        if (mHostVersionCode <= 0 || mHostVersionName == null || mModuleDir == null || mContext == null) {
            throw new IllegalStateException("the host left the module unconfigured");
        }
        return new Module(new File(mModuleDir, "lib"));
    }

    private static final class Module implements ClientModule {
        private final File mLibDir;

        Module(File libDir) {
            mLibDir = libDir;
        }

        private File[] libraries() {
            File[] files = mLibDir.listFiles(File::isFile);
            if (files == null) return new File[0];
            Arrays.sort(files);
            return files;
        }

        @Override
        public CompletableFuture<Boolean> startAsync() {
            return CompletableFuture.supplyAsync(() -> libraries().length > 0);
        }

        @Override
        public long loadNativeRuntime() {
            CRC32 crc = new CRC32();
            try {
                for (File library : libraries()) {
                    crc.update(library.getName().getBytes(StandardCharsets.UTF_8));
                    crc.update(Files.readAllBytes(library.toPath()));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return crc.getValue();
        }
    }
}
