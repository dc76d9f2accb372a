/*
 * Holds three consecutive int constants, 2131230720 to 2131230722, in declaration order.
 */
package com.alrelor.android.app.listen.resources;

public final class BoolResources {
    public static final int BOOL_1 = 2131230720;
    public static final int BOOL_2 = 2131230721;
    public static final int BOOL_3 = 2131230722;
}
