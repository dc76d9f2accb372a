/*
 * Holds sixty int constants that take every value from 2130903040 to 2130903099 once each,
 * declared in four groups that do not follow numeric order. Each is a compile-time constant, so
 * the classes that read one get the number copied in and must be recompiled after a change.
 */
package com.alrelor.android.app.listen.resources;

public final class LayoutResources {
    /**
     * LAYOUT_1 to LAYOUT_26 run from 2130903066 to 2130903091, so within this run LAYOUT_n equals
     * 2130903065 plus n; for example LAYOUT_26 = 2130903065 + 26 = 2130903091.
     */
    public static final int LAYOUT_1 = 2130903066;
    public static final int LAYOUT_2 = 2130903067;
    public static final int LAYOUT_3 = 2130903068;
    public static final int LAYOUT_4 = 2130903069;
    public static final int LAYOUT_5 = 2130903070;
    public static final int LAYOUT_6 = 2130903071;
    public static final int LAYOUT_7 = 2130903072;
    public static final int LAYOUT_8 = 2130903073;
    public static final int LAYOUT_9 = 2130903074;
    public static final int LAYOUT_10 = 2130903075;
    public static final int LAYOUT_11 = 2130903076;
    public static final int LAYOUT_12 = 2130903077;
    public static final int LAYOUT_13 = 2130903078;
    public static final int LAYOUT_14 = 2130903079;
    public static final int LAYOUT_15 = 2130903080;
    public static final int LAYOUT_16 = 2130903081;
    public static final int LAYOUT_17 = 2130903082;
    public static final int LAYOUT_18 = 2130903083;
    public static final int LAYOUT_19 = 2130903084;
    public static final int LAYOUT_20 = 2130903085;
    public static final int LAYOUT_21 = 2130903086;
    public static final int LAYOUT_22 = 2130903087;
    public static final int LAYOUT_23 = 2130903088;
    public static final int LAYOUT_24 = 2130903089;
    public static final int LAYOUT_25 = 2130903090;
    public static final int LAYOUT_26 = 2130903091;
    /**
     * LAYOUT_27 holds 2130903040, the lowest value in the class, although it is declared in the
     * middle.
     */
    public static final int LAYOUT_27 = 2130903040;
    /**
     * LAYOUT_28 to LAYOUT_35 continue upward from where LAYOUT_26 stopped, taking 2130903092 to
     * 2130903099, the top of the range.
     */
    public static final int LAYOUT_28 = 2130903092;
    public static final int LAYOUT_29 = 2130903093;
    public static final int LAYOUT_30 = 2130903094;
    public static final int LAYOUT_31 = 2130903095;
    public static final int LAYOUT_32 = 2130903096;
    public static final int LAYOUT_33 = 2130903097;
    public static final int LAYOUT_34 = 2130903098;
    public static final int LAYOUT_35 = 2130903099;
    /**
     * LAYOUT_36 to LAYOUT_60 fill 2130903041 to 2130903065, the 25 values between LAYOUT_27 and
     * LAYOUT_1, so LAYOUT_60 + 1 = 2130903066 = LAYOUT_1.
     */
    public static final int LAYOUT_36 = 2130903041;
    public static final int LAYOUT_37 = 2130903042;
    public static final int LAYOUT_38 = 2130903043;
    public static final int LAYOUT_39 = 2130903044;
    public static final int LAYOUT_40 = 2130903045;
    public static final int LAYOUT_41 = 2130903046;
    public static final int LAYOUT_42 = 2130903047;
    public static final int LAYOUT_43 = 2130903048;
    public static final int LAYOUT_44 = 2130903049;
    public static final int LAYOUT_45 = 2130903050;
    public static final int LAYOUT_46 = 2130903051;
    public static final int LAYOUT_47 = 2130903052;
    public static final int LAYOUT_48 = 2130903053;
    public static final int LAYOUT_49 = 2130903054;
    public static final int LAYOUT_50 = 2130903055;
    public static final int LAYOUT_51 = 2130903056;
    public static final int LAYOUT_52 = 2130903057;
    public static final int LAYOUT_53 = 2130903058;
    public static final int LAYOUT_54 = 2130903059;
    public static final int LAYOUT_55 = 2130903060;
    public static final int LAYOUT_56 = 2130903061;
    public static final int LAYOUT_57 = 2130903062;
    public static final int LAYOUT_58 = 2130903063;
    public static final int LAYOUT_59 = 2130903064;
    public static final int LAYOUT_60 = 2130903065;
}
