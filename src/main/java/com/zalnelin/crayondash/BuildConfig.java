package com.zalnelin.crayondash;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
