package com.htc.vr.sdk;

import dalvik.system.DexClassLoader;

/**
 * Looks for a class in its own dex before it asks the parent, so the module's classes win over
 * same-named classes of the host.
 */
final class DelegateLastClassLoader extends DexClassLoader {
    DelegateLastClassLoader(
            String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class<?> clz = findLoadedClass(name);
        if (clz == null) {
            try {
                clz = findClass(name);
            } catch (ClassNotFoundException e) {
                clz = getParent().loadClass(name);
            }
        }
        if (resolve) resolveClass(clz);
        return clz;
    }
}
