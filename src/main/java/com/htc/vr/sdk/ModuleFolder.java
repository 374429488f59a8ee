/*
 * Keeps an installed module in one directory: the apk, its native libraries for the running ABI
 * under lib, a dexopt folder, a .last_modified record, and an update folder for a replacement apk.
 * Installing, from a stream or from that update, clears the old files, places the apk, extracts
 * the libraries and writes the record last, so a present record that passes its check marks a
 * finished install. checkIntegrity reads that record, and createClassLoader opens the apk with the
 * lib and dexopt folders.
 */
package com.htc.vr.sdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class ModuleFolder {
    private final File mModuleDir;
    private final File mApk;
    private final File mLib;
    private final File mDexOpt;
    private final File mLastModified;
    private final File mUpdateDir;
    /**
     * Matches lib/<abi>/<name>, e.g. lib/arm64-v8a/libx.so gives arm64-v8a and libx.so. The first
     * group is greedy, so lib/a/b/c.so gives a/b and c.so.
     */
    private Pattern mLibPattern =
            Pattern.compile(
                    "lib" + Pattern.quote(File.separator) + "(.+)" + Pattern.quote(File.separator) + "(.+)");

    ModuleFolder(File moduleDir) {
        mModuleDir = moduleDir;
        mApk = new File(moduleDir, "client-module.apk");
        mLib = new File(moduleDir, "lib");
        mDexOpt = new File(moduleDir, "dexopt");
        mLastModified = new File(moduleDir, ".last_modified");
        mUpdateDir = new File(moduleDir, "update");
    }

    boolean checkIntegrity() {
        if (!mLastModified.exists()) return false;
        ModificationRecord record = new ModificationRecord();
        try {
            record.readFrom(mLastModified);
        } catch (RuntimeException e) {
            // An empty or cut-off record, left by a process killed while writing it, is damage.
            return false;
        }
        return record.check();
    }

    /**
     * Returns true only when an update apk was moved into place and fully installed. clear() runs
     * before the rename, so a failed rename leaves no apk and no record, and the caller's
     * integrity check then fails.
     */
    boolean processUpdate() {
        File updateFile = new File(mUpdateDir, "client-module.apk");
        if (!updateFile.exists()) return false;
        Logger.i("(ClientModuleLoader) found update: " + updateFile);
        try {
            clear();
            if (updateFile.renameTo(mApk)) {
                extractApk();
                createTimestamp();
                return true;
            } else {
                Logger.w("(ClientModuleLoader) failed to move update: " + updateFile);
                return false;
            }
        } catch (Exception e) {
            Logger.w("(ClientModuleLoader) failed to process update: " + e);
            return false;
        }
    }

    /**
     * Throws a RuntimeException on any failure. Because the record is written last, a partial
     * install has none.
     */
    void populate(InputStream source) {
        clear();
        copyApk(source);
        extractApk();
        createTimestamp();
    }

    /**
     * The lib and dexopt folders stay but lose their contents; the update folder is not touched.
     */
    private void clear() {
        deleteRecursive(mApk);
        deleteChildren(mLib);
        deleteChildren(mDexOpt);
        deleteRecursive(mLastModified);
    }

    /**
     * Throws if a file or directory cannot be deleted, so clear() never goes on past a stuck file.
     */
    private void deleteRecursive(File file) {
        if (!file.exists()) return;
        deleteChildren(file);
        if (!file.delete()) {
            throw new RuntimeException("unable to delete file: " + file);
        }
    }

    private void deleteChildren(File directory) {
        if (!directory.isDirectory()) return;
        File[] children = directory.listFiles();
        for (File child : children) {
            deleteRecursive(child);
        }
    }

    private void copyApk(InputStream source) {
        makeDirs(mModuleDir);
        try {
            try (FileOutputStream fos = new FileOutputStream(mApk);
                    BufferedOutputStream out = new BufferedOutputStream(fos); ) {
                InputStream in = new BufferedInputStream(source);
                streamCopy(out, in);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void makeDirs(File directory) {
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                throw new RuntimeException("not a directory: " + directory);
            }
        } else {
            if (!directory.mkdirs()) {
                throw new RuntimeException("unable to create dir: " + directory);
            }
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1 (or 0).
     */
    private void streamCopy(OutputStream out, InputStream in) throws IOException {
        byte[] buf = new byte[8192];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
    }

    /**
     * Closes only the output file; the input, here the zip stream, stays open for the next entry.
     */
    private void streamCopy(File out, InputStream in) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(out);
                BufferedOutputStream bos = new BufferedOutputStream(fos); ) {
            streamCopy(bos, in);
        }
    }

    /**
     * Only entries under lib/<current ABI>/ are written, flattened into lib/ by file name; every
     * other entry, including other ABIs, is skipped.
     */
    private void extractApk() {
        Logger.d("(ClientModuleLoader) extract apk: " + mApk);
        Logger.d("(ClientModuleLoader) current ABI: " + NativeHelper.currentABI());
        try (FileInputStream fis = new FileInputStream(mApk);
                BufferedInputStream bis = new BufferedInputStream(fis);
                ZipInputStream zis = new ZipInputStream(bis); ) {
            ZipEntry zipEntry;
            while ((zipEntry = zis.getNextEntry()) != null) {
                File file = mapUnzipPath(zipEntry.getName());
                if (file == null) continue;
                Logger.d("(ClientModuleLoader) unzip: " + file.getPath());
                makeDirs(file.getParentFile());
                streamCopy(file, zis);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private File mapUnzipPath(String entryName) {
        Matcher matcher = mLibPattern.matcher(entryName);
        if (!matcher.matches()) return null;
        if (!matcher.group(1).equals(NativeHelper.currentABI())) return null;
        return new File(mModuleDir, "lib" + File.separator + matcher.group(2));
    }

    /**
     * Records the apk and the files under lib. Dexopt output is left out, so changes there never
     * fail the check.
     */
    private void createTimestamp() {
        ModificationRecord record = new ModificationRecord();
        record.scan(mApk);
        record.scan(mLib);
        record.writeTo(mLastModified);
    }

    /**
     * Creates the dexopt folder first, then passes the apk path, that folder, the lib folder and
     * the parent loader.
     */
    ClassLoader createClassLoader(ClassLoader parent) {
        makeDirs(mDexOpt);
        return new DelegateLastClassLoader(
                mApk.getAbsolutePath(), mDexOpt.getAbsolutePath(), mLib.getAbsolutePath(), parent);
    }

    /**
     * Deleting the record makes the next checkIntegrity return false, while the installed files
     * stay in place.
     */
    void invalidate() {
        deleteRecursive(mLastModified);
    }
}
