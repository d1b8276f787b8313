package com.dortaro.liulaole;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
