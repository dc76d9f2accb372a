/*
 * Holds nine int constants that fill 2131361792 through 2131361800 once each, but not in
 * declaration order: ARRAY_6 has the lowest value and ARRAY_4 the highest.
 */
package com.alrelor.android.app.listen.resources;

public final class ArrayResources {
    public static final int ARRAY_1 = 2131361793;
    public static final int ARRAY_2 = 2131361798;
    public static final int ARRAY_3 = 2131361799;
    public static final int ARRAY_4 = 2131361800;
    public static final int ARRAY_5 = 2131361797;
    public static final int ARRAY_6 = 2131361792;
    public static final int ARRAY_7 = 2131361796;
    public static final int ARRAY_8 = 2131361794;
    public static final int ARRAY_9 = 2131361795;
}
