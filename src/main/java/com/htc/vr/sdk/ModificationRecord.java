/*
 * Records each file's last-modified time by absolute path, saves and loads that map as a JSON
 * object, and checks it against the disk.
 */
package com.htc.vr.sdk;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONObject;

final class ModificationRecord {
    private HashMap<String, Long> mMap = new HashMap<>();

    /**
     * Walks directories depth first and records only regular files; a missing path adds nothing.
     */
    void scan(File parent) {
        if (!parent.exists()) return;
        if (parent.isDirectory()) {
            File[] children = parent.listFiles();
            for (File child : children) {
                scan(child);
            }
        } else {
            mMap.put(parent.getAbsolutePath(), parent.lastModified());
        }
    }

    void readFrom(File file) {
        try (Scanner in = new Scanner(file)) {
            // With \Z as the delimiter, next() returns the whole file. An empty file makes it
            // throw, which ends as a RuntimeException.
            in.useDelimiter("\\Z"); // Fetch whole file once
            JSONObject object = new JSONObject(in.next());
            Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                String k = iterator.next();
                Long v = object.getLong(k);
                mMap.put(k, v);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Overwrites the file with the current map.
     */
    void writeTo(File file) {
        JSONObject object = new JSONObject(mMap);
        try (FileWriter out = new FileWriter(file)) {
            out.write(object.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only recorded paths are checked, so a file added later goes unnoticed; an empty record
     * passes.
     */
    boolean check() {
        for (String k : mMap.keySet()) {
            long lastModified = mMap.get(k);
            File file = new File(k);
            if (!file.exists() || lastModified != file.lastModified()) {
                Logger.i("integrity check failed: " + file);
                return false;
            }
        }
        return true;
    }
}
