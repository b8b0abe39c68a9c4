package com.ralterex.loan;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
