/*
 * Holds 265 int constants that together take every value from 2130837504 to 2130837768 exactly
 * once (2130837768 − 2130837504 + 1 = 265). Declaration order does not follow the values: names
 * come in runs of consecutive numbers, runs of 26 are placed in swapped pairs, and five lone low
 * values sit between the pairs. Each field is a compile-time constant, so any class that reads one
 * gets the number copied in at compile time and must be recompiled when a value here changes.
 */
package com.alrelor.android.app.listen.resources;

/**
 * The class is final and declares only static constants, so code uses it purely by naming a field
 * such as DrawableResources.DRAWABLE_1.
 */
public final class DrawableResources {
    /**
     * DRAWABLE_1 to DRAWABLE_26 run upward from 2130837530 to 2130837555, so within this run
     * DRAWABLE_n equals 2130837529 plus n; for example DRAWABLE_26 = 2130837529 + 26 = 2130837555.
     */
    public static final int DRAWABLE_1 = 2130837530;
    public static final int DRAWABLE_2 = 2130837531;
    public static final int DRAWABLE_3 = 2130837532;
    public static final int DRAWABLE_4 = 2130837533;
    public static final int DRAWABLE_5 = 2130837534;
    public static final int DRAWABLE_6 = 2130837535;
    public static final int DRAWABLE_7 = 2130837536;
    public static final int DRAWABLE_8 = 2130837537;
    public static final int DRAWABLE_9 = 2130837538;
    public static final int DRAWABLE_10 = 2130837539;
    public static final int DRAWABLE_11 = 2130837540;
    public static final int DRAWABLE_12 = 2130837541;
    public static final int DRAWABLE_13 = 2130837542;
    public static final int DRAWABLE_14 = 2130837543;
    public static final int DRAWABLE_15 = 2130837544;
    public static final int DRAWABLE_16 = 2130837545;
    public static final int DRAWABLE_17 = 2130837546;
    public static final int DRAWABLE_18 = 2130837547;
    public static final int DRAWABLE_19 = 2130837548;
    public static final int DRAWABLE_20 = 2130837549;
    public static final int DRAWABLE_21 = 2130837550;
    public static final int DRAWABLE_22 = 2130837551;
    public static final int DRAWABLE_23 = 2130837552;
    public static final int DRAWABLE_24 = 2130837553;
    public static final int DRAWABLE_25 = 2130837554;
    public static final int DRAWABLE_26 = 2130837555;
    /**
     * DRAWABLE_27 breaks the run with 2130837504, the lowest value in the class; it is the first
     * of five lone names (DRAWABLE_27, 80, 133, 186 and 239) that take 2130837504 to 2130837508 in
     * declaration order.
     */
    public static final int DRAWABLE_27 = 2130837504;
    /**
     * DRAWABLE_28 to DRAWABLE_53 jump up to 2130837582 through 2130837607, leaving the 26 values
     * 2130837556 to 2130837581 open for the run declared after them.
     */
    public static final int DRAWABLE_28 = 2130837582;
    public static final int DRAWABLE_29 = 2130837583;
    public static final int DRAWABLE_30 = 2130837584;
    public static final int DRAWABLE_31 = 2130837585;
    public static final int DRAWABLE_32 = 2130837586;
    public static final int DRAWABLE_33 = 2130837587;
    public static final int DRAWABLE_34 = 2130837588;
    public static final int DRAWABLE_35 = 2130837589;
    public static final int DRAWABLE_36 = 2130837590;
    public static final int DRAWABLE_37 = 2130837591;
    public static final int DRAWABLE_38 = 2130837592;
    public static final int DRAWABLE_39 = 2130837593;
    public static final int DRAWABLE_40 = 2130837594;
    public static final int DRAWABLE_41 = 2130837595;
    public static final int DRAWABLE_42 = 2130837596;
    public static final int DRAWABLE_43 = 2130837597;
    public static final int DRAWABLE_44 = 2130837598;
    public static final int DRAWABLE_45 = 2130837599;
    public static final int DRAWABLE_46 = 2130837600;
    public static final int DRAWABLE_47 = 2130837601;
    public static final int DRAWABLE_48 = 2130837602;
    public static final int DRAWABLE_49 = 2130837603;
    public static final int DRAWABLE_50 = 2130837604;
    public static final int DRAWABLE_51 = 2130837605;
    public static final int DRAWABLE_52 = 2130837606;
    public static final int DRAWABLE_53 = 2130837607;
    /**
     * DRAWABLE_54 to DRAWABLE_79 fill 2130837556 to 2130837581, the gap skipped above, so together
     * with DRAWABLE_1 to DRAWABLE_26 and DRAWABLE_28 to DRAWABLE_53 the values now run unbroken
     * from 2130837530 to 2130837607.
     */
    public static final int DRAWABLE_54 = 2130837556;
    public static final int DRAWABLE_55 = 2130837557;
    public static final int DRAWABLE_56 = 2130837558;
    public static final int DRAWABLE_57 = 2130837559;
    public static final int DRAWABLE_58 = 2130837560;
    public static final int DRAWABLE_59 = 2130837561;
    public static final int DRAWABLE_60 = 2130837562;
    public static final int DRAWABLE_61 = 2130837563;
    public static final int DRAWABLE_62 = 2130837564;
    public static final int DRAWABLE_63 = 2130837565;
    public static final int DRAWABLE_64 = 2130837566;
    public static final int DRAWABLE_65 = 2130837567;
    public static final int DRAWABLE_66 = 2130837568;
    public static final int DRAWABLE_67 = 2130837569;
    public static final int DRAWABLE_68 = 2130837570;
    public static final int DRAWABLE_69 = 2130837571;
    public static final int DRAWABLE_70 = 2130837572;
    public static final int DRAWABLE_71 = 2130837573;
    public static final int DRAWABLE_72 = 2130837574;
    public static final int DRAWABLE_73 = 2130837575;
    public static final int DRAWABLE_74 = 2130837576;
    public static final int DRAWABLE_75 = 2130837577;
    public static final int DRAWABLE_76 = 2130837578;
    public static final int DRAWABLE_77 = 2130837579;
    public static final int DRAWABLE_78 = 2130837580;
    public static final int DRAWABLE_79 = 2130837581;
    /**
     * DRAWABLE_80 takes 2130837505, the second lone value, one above DRAWABLE_27.
     */
    public static final int DRAWABLE_80 = 2130837505;
    /**
     * DRAWABLE_81 to DRAWABLE_106 take 2130837634 to 2130837659; this upper run starts 52 above
     * the previous upper run (2130837582 + 52 = 2130837634), skipping the 26 values the next run
     * uses.
     */
    public static final int DRAWABLE_81 = 2130837634;
    public static final int DRAWABLE_82 = 2130837635;
    public static final int DRAWABLE_83 = 2130837636;
    public static final int DRAWABLE_84 = 2130837637;
    public static final int DRAWABLE_85 = 2130837638;
    public static final int DRAWABLE_86 = 2130837639;
    public static final int DRAWABLE_87 = 2130837640;
    public static final int DRAWABLE_88 = 2130837641;
    public static final int DRAWABLE_89 = 2130837642;
    public static final int DRAWABLE_90 = 2130837643;
    public static final int DRAWABLE_91 = 2130837644;
    public static final int DRAWABLE_92 = 2130837645;
    public static final int DRAWABLE_93 = 2130837646;
    public static final int DRAWABLE_94 = 2130837647;
    public static final int DRAWABLE_95 = 2130837648;
    public static final int DRAWABLE_96 = 2130837649;
    public static final int DRAWABLE_97 = 2130837650;
    public static final int DRAWABLE_98 = 2130837651;
    public static final int DRAWABLE_99 = 2130837652;
    public static final int DRAWABLE_100 = 2130837653;
    public static final int DRAWABLE_101 = 2130837654;
    public static final int DRAWABLE_102 = 2130837655;
    public static final int DRAWABLE_103 = 2130837656;
    public static final int DRAWABLE_104 = 2130837657;
    public static final int DRAWABLE_105 = 2130837658;
    public static final int DRAWABLE_106 = 2130837659;
    /**
     * DRAWABLE_107 to DRAWABLE_132 fill 2130837608 to 2130837633, so the values stay unbroken from
     * 2130837530 up to 2130837659.
     */
    public static final int DRAWABLE_107 = 2130837608;
    public static final int DRAWABLE_108 = 2130837609;
    public static final int DRAWABLE_109 = 2130837610;
    public static final int DRAWABLE_110 = 2130837611;
    public static final int DRAWABLE_111 = 2130837612;
    public static final int DRAWABLE_112 = 2130837613;
    public static final int DRAWABLE_113 = 2130837614;
    public static final int DRAWABLE_114 = 2130837615;
    public static final int DRAWABLE_115 = 2130837616;
    public static final int DRAWABLE_116 = 2130837617;
    public static final int DRAWABLE_117 = 2130837618;
    public static final int DRAWABLE_118 = 2130837619;
    public static final int DRAWABLE_119 = 2130837620;
    public static final int DRAWABLE_120 = 2130837621;
    public static final int DRAWABLE_121 = 2130837622;
    public static final int DRAWABLE_122 = 2130837623;
    public static final int DRAWABLE_123 = 2130837624;
    public static final int DRAWABLE_124 = 2130837625;
    public static final int DRAWABLE_125 = 2130837626;
    public static final int DRAWABLE_126 = 2130837627;
    public static final int DRAWABLE_127 = 2130837628;
    public static final int DRAWABLE_128 = 2130837629;
    public static final int DRAWABLE_129 = 2130837630;
    public static final int DRAWABLE_130 = 2130837631;
    public static final int DRAWABLE_131 = 2130837632;
    public static final int DRAWABLE_132 = 2130837633;
    /**
     * DRAWABLE_133 takes 2130837506, the third lone value.
     */
    public static final int DRAWABLE_133 = 2130837506;
    /**
     * DRAWABLE_134 to DRAWABLE_159 start again 52 higher than the last upper run, 2130837634 + 52
     * = 2130837686, and end at 2130837711.
     */
    public static final int DRAWABLE_134 = 2130837686;
    public static final int DRAWABLE_135 = 2130837687;
    public static final int DRAWABLE_136 = 2130837688;
    public static final int DRAWABLE_137 = 2130837689;
    public static final int DRAWABLE_138 = 2130837690;
    public static final int DRAWABLE_139 = 2130837691;
    public static final int DRAWABLE_140 = 2130837692;
    public static final int DRAWABLE_141 = 2130837693;
    public static final int DRAWABLE_142 = 2130837694;
    public static final int DRAWABLE_143 = 2130837695;
    public static final int DRAWABLE_144 = 2130837696;
    public static final int DRAWABLE_145 = 2130837697;
    public static final int DRAWABLE_146 = 2130837698;
    public static final int DRAWABLE_147 = 2130837699;
    public static final int DRAWABLE_148 = 2130837700;
    public static final int DRAWABLE_149 = 2130837701;
    public static final int DRAWABLE_150 = 2130837702;
    public static final int DRAWABLE_151 = 2130837703;
    public static final int DRAWABLE_152 = 2130837704;
    public static final int DRAWABLE_153 = 2130837705;
    public static final int DRAWABLE_154 = 2130837706;
    public static final int DRAWABLE_155 = 2130837707;
    public static final int DRAWABLE_156 = 2130837708;
    public static final int DRAWABLE_157 = 2130837709;
    public static final int DRAWABLE_158 = 2130837710;
    public static final int DRAWABLE_159 = 2130837711;
    /**
     * DRAWABLE_160 to DRAWABLE_185 fill 2130837660 to 2130837685, the values between DRAWABLE_106
     * and DRAWABLE_134.
     */
    public static final int DRAWABLE_160 = 2130837660;
    public static final int DRAWABLE_161 = 2130837661;
    public static final int DRAWABLE_162 = 2130837662;
    public static final int DRAWABLE_163 = 2130837663;
    public static final int DRAWABLE_164 = 2130837664;
    public static final int DRAWABLE_165 = 2130837665;
    public static final int DRAWABLE_166 = 2130837666;
    public static final int DRAWABLE_167 = 2130837667;
    public static final int DRAWABLE_168 = 2130837668;
    public static final int DRAWABLE_169 = 2130837669;
    public static final int DRAWABLE_170 = 2130837670;
    public static final int DRAWABLE_171 = 2130837671;
    public static final int DRAWABLE_172 = 2130837672;
    public static final int DRAWABLE_173 = 2130837673;
    public static final int DRAWABLE_174 = 2130837674;
    public static final int DRAWABLE_175 = 2130837675;
    public static final int DRAWABLE_176 = 2130837676;
    public static final int DRAWABLE_177 = 2130837677;
    public static final int DRAWABLE_178 = 2130837678;
    public static final int DRAWABLE_179 = 2130837679;
    public static final int DRAWABLE_180 = 2130837680;
    public static final int DRAWABLE_181 = 2130837681;
    public static final int DRAWABLE_182 = 2130837682;
    public static final int DRAWABLE_183 = 2130837683;
    public static final int DRAWABLE_184 = 2130837684;
    public static final int DRAWABLE_185 = 2130837685;
    /**
     * DRAWABLE_186 takes 2130837507, the fourth lone value.
     */
    public static final int DRAWABLE_186 = 2130837507;
    /**
     * DRAWABLE_187 to DRAWABLE_212 follow the same step, 2130837686 + 52 = 2130837738, and reach
     * 2130837763.
     */
    public static final int DRAWABLE_187 = 2130837738;
    public static final int DRAWABLE_188 = 2130837739;
    public static final int DRAWABLE_189 = 2130837740;
    public static final int DRAWABLE_190 = 2130837741;
    public static final int DRAWABLE_191 = 2130837742;
    public static final int DRAWABLE_192 = 2130837743;
    public static final int DRAWABLE_193 = 2130837744;
    public static final int DRAWABLE_194 = 2130837745;
    public static final int DRAWABLE_195 = 2130837746;
    public static final int DRAWABLE_196 = 2130837747;
    public static final int DRAWABLE_197 = 2130837748;
    public static final int DRAWABLE_198 = 2130837749;
    public static final int DRAWABLE_199 = 2130837750;
    public static final int DRAWABLE_200 = 2130837751;
    public static final int DRAWABLE_201 = 2130837752;
    public static final int DRAWABLE_202 = 2130837753;
    public static final int DRAWABLE_203 = 2130837754;
    public static final int DRAWABLE_204 = 2130837755;
    public static final int DRAWABLE_205 = 2130837756;
    public static final int DRAWABLE_206 = 2130837757;
    public static final int DRAWABLE_207 = 2130837758;
    public static final int DRAWABLE_208 = 2130837759;
    public static final int DRAWABLE_209 = 2130837760;
    public static final int DRAWABLE_210 = 2130837761;
    public static final int DRAWABLE_211 = 2130837762;
    public static final int DRAWABLE_212 = 2130837763;
    /**
     * DRAWABLE_213 to DRAWABLE_238 fill 2130837712 to 2130837737, after which the values are
     * unbroken from 2130837530 to 2130837763.
     */
    public static final int DRAWABLE_213 = 2130837712;
    public static final int DRAWABLE_214 = 2130837713;
    public static final int DRAWABLE_215 = 2130837714;
    public static final int DRAWABLE_216 = 2130837715;
    public static final int DRAWABLE_217 = 2130837716;
    public static final int DRAWABLE_218 = 2130837717;
    public static final int DRAWABLE_219 = 2130837718;
    public static final int DRAWABLE_220 = 2130837719;
    public static final int DRAWABLE_221 = 2130837720;
    public static final int DRAWABLE_222 = 2130837721;
    public static final int DRAWABLE_223 = 2130837722;
    public static final int DRAWABLE_224 = 2130837723;
    public static final int DRAWABLE_225 = 2130837724;
    public static final int DRAWABLE_226 = 2130837725;
    public static final int DRAWABLE_227 = 2130837726;
    public static final int DRAWABLE_228 = 2130837727;
    public static final int DRAWABLE_229 = 2130837728;
    public static final int DRAWABLE_230 = 2130837729;
    public static final int DRAWABLE_231 = 2130837730;
    public static final int DRAWABLE_232 = 2130837731;
    public static final int DRAWABLE_233 = 2130837732;
    public static final int DRAWABLE_234 = 2130837733;
    public static final int DRAWABLE_235 = 2130837734;
    public static final int DRAWABLE_236 = 2130837735;
    public static final int DRAWABLE_237 = 2130837736;
    public static final int DRAWABLE_238 = 2130837737;
    /**
     * DRAWABLE_239 takes 2130837508, the last lone value; 2130837504 to 2130837508 are now all
     * used.
     */
    public static final int DRAWABLE_239 = 2130837508;
    /**
     * DRAWABLE_240 to DRAWABLE_244 take the five highest values, 2130837764 to 2130837768,
     * directly above DRAWABLE_212, and no swapped partner run follows them.
     */
    public static final int DRAWABLE_240 = 2130837764;
    public static final int DRAWABLE_241 = 2130837765;
    public static final int DRAWABLE_242 = 2130837766;
    public static final int DRAWABLE_243 = 2130837767;
    public static final int DRAWABLE_244 = 2130837768;
    /**
     * DRAWABLE_245 to DRAWABLE_265 take the 21 values 2130837509 to 2130837529, closing the gap
     * between the lone values and DRAWABLE_1.
     */
    public static final int DRAWABLE_245 = 2130837509;
    public static final int DRAWABLE_246 = 2130837510;
    public static final int DRAWABLE_247 = 2130837511;
    public static final int DRAWABLE_248 = 2130837512;
    public static final int DRAWABLE_249 = 2130837513;
    public static final int DRAWABLE_250 = 2130837514;
    public static final int DRAWABLE_251 = 2130837515;
    public static final int DRAWABLE_252 = 2130837516;
    public static final int DRAWABLE_253 = 2130837517;
    public static final int DRAWABLE_254 = 2130837518;
    public static final int DRAWABLE_255 = 2130837519;
    public static final int DRAWABLE_256 = 2130837520;
    public static final int DRAWABLE_257 = 2130837521;
    public static final int DRAWABLE_258 = 2130837522;
    public static final int DRAWABLE_259 = 2130837523;
    public static final int DRAWABLE_260 = 2130837524;
    public static final int DRAWABLE_261 = 2130837525;
    public static final int DRAWABLE_262 = 2130837526;
    public static final int DRAWABLE_263 = 2130837527;
    public static final int DRAWABLE_264 = 2130837528;
    /**
     * DRAWABLE_265 = 2130837529 is one below DRAWABLE_1, which completes the range; a new name
     * given any value from 2130837504 to 2130837768 would repeat one already taken.
     */
    public static final int DRAWABLE_265 = 2130837529;
}
