package com.IxroZa.EarthLWP;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.IxroZa.EarthLWP";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 22;
    public static final String VERSION_NAME = "20.3";
}
