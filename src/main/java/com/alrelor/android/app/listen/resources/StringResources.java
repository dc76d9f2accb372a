/*
 * Holds 104 int constants that use every value from 2131492864 to 2131492967 exactly once
 * (2131492967 − 2131492864 + 1 = 104), while the declaration order scatters them. They are
 * compile-time constants, so readers get the numbers copied in and must be recompiled after a
 * change, and a new name needs a value outside that span to avoid repeating one.
 */
package com.alrelor.android.app.listen.resources;

public final class StringResources {
    /**
     * STRING_1 is 2131492865, one above the lowest value, which belongs to STRING_82 at
     * 2131492864.
     */
    public static final int STRING_1 = 2131492865;
    public static final int STRING_2 = 2131492867;
    public static final int STRING_3 = 2131492901;
    public static final int STRING_4 = 2131492903;
    public static final int STRING_5 = 2131492894;
    public static final int STRING_6 = 2131492895;
    public static final int STRING_7 = 2131492896;
    /**
     * STRING_8 jumps to 2131492965, near the top of the span; the highest value, 2131492967,
     * belongs to STRING_58.
     */
    public static final int STRING_8 = 2131492965;
    public static final int STRING_9 = 2131492909;
    /**
     * STRING_10 to STRING_15 form a consecutive run, 2131492926 to 2131492931, and STRING_16 sits
     * directly below it at 2131492925.
     */
    public static final int STRING_10 = 2131492926;
    public static final int STRING_11 = 2131492927;
    public static final int STRING_12 = 2131492928;
    public static final int STRING_13 = 2131492929;
    public static final int STRING_14 = 2131492930;
    public static final int STRING_15 = 2131492931;
    public static final int STRING_16 = 2131492925;
    /**
     * STRING_17 to STRING_21 run from 2131492933 to 2131492937, with STRING_22 just below at
     * 2131492932, the same shape as the run above.
     */
    public static final int STRING_17 = 2131492933;
    public static final int STRING_18 = 2131492934;
    public static final int STRING_19 = 2131492935;
    public static final int STRING_20 = 2131492936;
    public static final int STRING_21 = 2131492937;
    public static final int STRING_22 = 2131492932;
    public static final int STRING_23 = 2131492887;
    public static final int STRING_24 = 2131492892;
    public static final int STRING_25 = 2131492900;
    public static final int STRING_26 = 2131492898;
    public static final int STRING_27 = 2131492919;
    public static final int STRING_28 = 2131492954;
    public static final int STRING_29 = 2131492866;
    public static final int STRING_30 = 2131492917;
    public static final int STRING_31 = 2131492921;
    public static final int STRING_32 = 2131492916;
    public static final int STRING_33 = 2131492922;
    public static final int STRING_34 = 2131492923;
    public static final int STRING_35 = 2131492883;
    public static final int STRING_36 = 2131492884;
    public static final int STRING_37 = 2131492910;
    public static final int STRING_38 = 2131492913;
    public static final int STRING_39 = 2131492914;
    public static final int STRING_40 = 2131492915;
    public static final int STRING_41 = 2131492899;
    public static final int STRING_42 = 2131492966;
    public static final int STRING_43 = 2131492905;
    public static final int STRING_44 = 2131492962;
    public static final int STRING_45 = 2131492964;
    public static final int STRING_46 = 2131492924;
    public static final int STRING_47 = 2131492906;
    /**
     * STRING_48 to STRING_50 take 2131492946 to 2131492948, and STRING_51 again sits one below at
     * 2131492945.
     */
    public static final int STRING_48 = 2131492946;
    public static final int STRING_49 = 2131492947;
    public static final int STRING_50 = 2131492948;
    public static final int STRING_51 = 2131492945;
    public static final int STRING_52 = 2131492869;
    public static final int STRING_53 = 2131492870;
    public static final int STRING_54 = 2131492889;
    public static final int STRING_55 = 2131492890;
    public static final int STRING_56 = 2131492868;
    public static final int STRING_57 = 2131492893;
    public static final int STRING_58 = 2131492967;
    public static final int STRING_59 = 2131492878;
    public static final int STRING_60 = 2131492872;
    public static final int STRING_61 = 2131492891;
    public static final int STRING_62 = 2131492888;
    public static final int STRING_63 = 2131492920;
    public static final int STRING_64 = 2131492877;
    public static final int STRING_65 = 2131492912;
    public static final int STRING_66 = 2131492897;
    public static final int STRING_67 = 2131492918;
    public static final int STRING_68 = 2131492882;
    public static final int STRING_69 = 2131492902;
    public static final int STRING_70 = 2131492874;
    public static final int STRING_71 = 2131492956;
    public static final int STRING_72 = 2131492957;
    /**
     * STRING_73 to STRING_78 take 2131492939 to 2131492944 and STRING_79 takes 2131492938;
     * together with STRING_48 to STRING_51 these names cover 2131492938 through 2131492948 with no
     * gap.
     */
    public static final int STRING_73 = 2131492939;
    public static final int STRING_74 = 2131492940;
    public static final int STRING_75 = 2131492941;
    public static final int STRING_76 = 2131492942;
    public static final int STRING_77 = 2131492943;
    public static final int STRING_78 = 2131492944;
    public static final int STRING_79 = 2131492938;
    public static final int STRING_80 = 2131492952;
    public static final int STRING_81 = 2131492908;
    public static final int STRING_82 = 2131492864;
    public static final int STRING_83 = 2131492953;
    public static final int STRING_84 = 2131492879;
    public static final int STRING_85 = 2131492880;
    public static final int STRING_86 = 2131492881;
    /**
     * STRING_87 to STRING_90 run from 2131492958 to 2131492961, directly after STRING_71 and
     * STRING_72 at 2131492956 and 2131492957.
     */
    public static final int STRING_87 = 2131492958;
    public static final int STRING_88 = 2131492959;
    public static final int STRING_89 = 2131492960;
    public static final int STRING_90 = 2131492961;
    public static final int STRING_91 = 2131492907;
    public static final int STRING_92 = 2131492911;
    public static final int STRING_93 = 2131492871;
    public static final int STRING_94 = 2131492875;
    public static final int STRING_95 = 2131492876;
    public static final int STRING_96 = 2131492963;
    /**
     * STRING_97 to STRING_99 take 2131492949 to 2131492951, carrying on from STRING_50 at
     * 2131492948.
     */
    public static final int STRING_97 = 2131492949;
    public static final int STRING_98 = 2131492950;
    public static final int STRING_99 = 2131492951;
    public static final int STRING_100 = 2131492885;
    public static final int STRING_101 = 2131492904;
    public static final int STRING_102 = 2131492873;
    public static final int STRING_103 = 2131492955;
    /**
     * STRING_104 is declared last but holds 2131492886, near the low end of the span.
     */
    public static final int STRING_104 = 2131492886;
}
