/*
 * Holds seventeen int constants whose values run without gaps from 2130968576 to 2130968592 in
 * declaration order, so ANIM_n equals 2130968575 plus n, for example ANIM_17 = 2130968575 + 17 =
 * 2130968592.
 */
package com.alrelor.android.app.listen.resources;

public final class AnimResources {
    /**
     * Each field is a compile-time constant, so a class that reads it gets the number copied in
     * when compiled and must be recompiled to see a changed value.
     */
    public static final int ANIM_1 = 2130968576;
    public static final int ANIM_2 = 2130968577;
    public static final int ANIM_3 = 2130968578;
    public static final int ANIM_4 = 2130968579;
    public static final int ANIM_5 = 2130968580;
    public static final int ANIM_6 = 2130968581;
    public static final int ANIM_7 = 2130968582;
    public static final int ANIM_8 = 2130968583;
    public static final int ANIM_9 = 2130968584;
    public static final int ANIM_10 = 2130968585;
    public static final int ANIM_11 = 2130968586;
    public static final int ANIM_12 = 2130968587;
    public static final int ANIM_13 = 2130968588;
    public static final int ANIM_14 = 2130968589;
    public static final int ANIM_15 = 2130968590;
    public static final int ANIM_16 = 2130968591;
    public static final int ANIM_17 = 2130968592;
}
