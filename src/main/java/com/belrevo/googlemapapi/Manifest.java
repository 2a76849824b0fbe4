package com.belrevo.googlemapapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name as a constant built on the app package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.belrevo.googlemapapi.permission.C2D_MESSAGE";
    }
}
