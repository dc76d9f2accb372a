/*
 * Holds four consecutive int constants, 2131099648 to 2131099651, each one above the previous.
 */
package com.alrelor.android.app.listen.resources;

public final class ColorResources {
    public static final int COLOR_1 = 2131099648;
    public static final int COLOR_2 = 2131099649;
    public static final int COLOR_3 = 2131099650;
    public static final int COLOR_4 = 2131099651;
}
