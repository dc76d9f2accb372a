/*
 * Holds three consecutive int constants, 2131034112 to 2131034114, in declaration order.
 */
package com.alrelor.android.app.listen.resources;

public final class IntegerResources {
    public static final int INTEGER_1 = 2131034112;
    public static final int INTEGER_2 = 2131034113;
    public static final int INTEGER_3 = 2131034114;
}
