/*
 * Holds one boolean compile-time constant set to true, which is copied into each reader.
 */
package com.alrelor.android.app.listen.resources;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
