package com.htc.vr.permission.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.htc.vr.permission.client";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "5.6.0-u10";
    public static final int VERSION_CODE = 5006000;
    public static final String AAR_BUILDTIME = "[Mon Dec 18 09:11:53 CST 2023]";
    public static final String VR_VERSION = "5.6.0-u10 [Mon Dec 18 09:11:53 CST 2023]";
    public static final String LIBRARY_NAME = "wvr_permission_client";
}
