package com.fp.app.smc2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
