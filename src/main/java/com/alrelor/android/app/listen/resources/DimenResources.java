/*
 * Holds sixteen int constants that cover 2131165184 through 2131165199 once each, in an order that
 * differs from their numbering.
 */
package com.alrelor.android.app.listen.resources;

public final class DimenResources {
    /**
     * DIMEN_1 and DIMEN_16 hold the two lowest values, 2131165184 and 2131165185; later names
     * mostly come in descending runs, such as DIMEN_12 to DIMEN_15 at 2131165199 down to
     * 2131165196.
     */
    public static final int DIMEN_1 = 2131165184;
    public static final int DIMEN_2 = 2131165186;
    public static final int DIMEN_3 = 2131165188;
    public static final int DIMEN_4 = 2131165187;
    public static final int DIMEN_5 = 2131165190;
    public static final int DIMEN_6 = 2131165189;
    public static final int DIMEN_7 = 2131165192;
    public static final int DIMEN_8 = 2131165191;
    public static final int DIMEN_9 = 2131165195;
    public static final int DIMEN_10 = 2131165194;
    public static final int DIMEN_11 = 2131165193;
    public static final int DIMEN_12 = 2131165199;
    public static final int DIMEN_13 = 2131165198;
    public static final int DIMEN_14 = 2131165197;
    public static final int DIMEN_15 = 2131165196;
    public static final int DIMEN_16 = 2131165185;
}
