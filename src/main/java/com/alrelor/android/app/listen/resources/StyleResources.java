/*
 * Holds a single int compile-time constant, 2131427328.
 */
package com.alrelor.android.app.listen.resources;

public final class StyleResources {
    public static final int STYLE_1 = 2131427328;
}
