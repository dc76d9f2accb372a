/*
 * Holds fourteen int constants covering 2131296256 through 2131296269 once each; names come in
 * pairs of consecutive values placed out of numeric order, such as ID_1 and ID_2 at 2131296268 and
 * 2131296269, and ID_5 and ID_6 at the bottom.
 */
package com.alrelor.android.app.listen.resources;

public final class IdResources {
    public static final int ID_1 = 2131296268;
    public static final int ID_2 = 2131296269;
    public static final int ID_3 = 2131296266;
    public static final int ID_4 = 2131296267;
    public static final int ID_5 = 2131296256;
    public static final int ID_6 = 2131296257;
    public static final int ID_7 = 2131296258;
    public static final int ID_8 = 2131296259;
    public static final int ID_9 = 2131296264;
    public static final int ID_10 = 2131296265;
    public static final int ID_11 = 2131296262;
    public static final int ID_12 = 2131296263;
    public static final int ID_13 = 2131296260;
    public static final int ID_14 = 2131296261;
}
