package com.mivovex.android.rocketbrowser;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
