/*
 * Compile-time flags, all false; as static final constants they are inlined wherever they are
 * read.
 */
package com.telrilix.utils;

public class Constants {

    public static final boolean HIDE_BANNER_AD = false;
    public static final boolean PREFER_APPBRAIN_BANNER_AD = false;
    /**
     * In demo mode the splash title zoom takes 0 ms.
     */
    public static final boolean isDemoMode = false;
}
