package com.lorritix.parrot;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
