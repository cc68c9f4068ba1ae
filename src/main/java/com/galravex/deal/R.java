package com.galravex.deal;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int xqhy_loading = 0x7f01004e;

        private anim() {
        }
    }

    public static final class color {
        public static int colorPrimaryDark = 0x7f06003d;
        public static int color_00B56628 = 0x7f06003f;
        public static int color_222122 = 0x7f060041;
        public static int color_891D17 = 0x7f060054;
        public static int color_A63726 = 0x7f060057;
        public static int color_B56628 = 0x7f060058;
        public static int color_CBA874 = 0x7f060059;
        public static int color_F8E9AB = 0x7f060067;
        public static int color_FFE9A7 = 0x7f06006d;
        public static int half_transparent = 0x7f0600bb;
        public static int white = 0x7f060208;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_0 = 0x7f070092;
        public static int dp_05 = 0x7f070095;
        public static int dp_08 = 0x7f070096;
        public static int dp_0_3 = 0x7f070093;
        public static int dp_0_6 = 0x7f070094;
        public static int dp_1 = 0x7f070097;
        public static int dp_10 = 0x7f070098;
        public static int dp_100 = 0x7f070099;
        public static int dp_101 = 0x7f07009a;
        public static int dp_102 = 0x7f07009b;
        public static int dp_103 = 0x7f07009c;
        public static int dp_104 = 0x7f07009d;
        public static int dp_105 = 0x7f07009e;
        public static int dp_106 = 0x7f07009f;
        public static int dp_107 = 0x7f0700a0;
        public static int dp_108 = 0x7f0700a1;
        public static int dp_109 = 0x7f0700a2;
        public static int dp_11 = 0x7f0700a3;
        public static int dp_110 = 0x7f0700a4;
        public static int dp_112 = 0x7f0700a5;
        public static int dp_113 = 0x7f0700a6;
        public static int dp_114 = 0x7f0700a7;
        public static int dp_115 = 0x7f0700a8;
        public static int dp_116 = 0x7f0700a9;
        public static int dp_117 = 0x7f0700aa;
        public static int dp_118 = 0x7f0700ab;
        public static int dp_119 = 0x7f0700ac;
        public static int dp_12 = 0x7f0700ad;
        public static int dp_120 = 0x7f0700ae;
        public static int dp_122 = 0x7f0700af;
        public static int dp_124 = 0x7f0700b0;
        public static int dp_126 = 0x7f0700b1;
        public static int dp_127 = 0x7f0700b2;
        public static int dp_128 = 0x7f0700b3;
        public static int dp_129 = 0x7f0700b4;
        public static int dp_13 = 0x7f0700b5;
        public static int dp_130 = 0x7f0700b6;
        public static int dp_132 = 0x7f0700b7;
        public static int dp_133 = 0x7f0700b8;
        public static int dp_134 = 0x7f0700b9;
        public static int dp_135 = 0x7f0700ba;
        public static int dp_136 = 0x7f0700bb;
        public static int dp_138 = 0x7f0700bc;
        public static int dp_14 = 0x7f0700bd;
        public static int dp_140 = 0x7f0700be;
        public static int dp_142 = 0x7f0700bf;
        public static int dp_143 = 0x7f0700c0;
        public static int dp_144 = 0x7f0700c1;
        public static int dp_145 = 0x7f0700c2;
        public static int dp_146 = 0x7f0700c3;
        public static int dp_147 = 0x7f0700c4;
        public static int dp_148 = 0x7f0700c5;
        public static int dp_149 = 0x7f0700c6;
        public static int dp_15 = 0x7f0700c7;
        public static int dp_150 = 0x7f0700c8;
        public static int dp_152 = 0x7f0700c9;
        public static int dp_153 = 0x7f0700ca;
        public static int dp_154 = 0x7f0700cb;
        public static int dp_156 = 0x7f0700cc;
        public static int dp_157 = 0x7f0700cd;
        public static int dp_158 = 0x7f0700ce;
        public static int dp_159 = 0x7f0700cf;
        public static int dp_16 = 0x7f0700d0;
        public static int dp_160 = 0x7f0700d1;
        public static int dp_161 = 0x7f0700d2;
        public static int dp_163 = 0x7f0700d3;
        public static int dp_164 = 0x7f0700d4;
        public static int dp_165 = 0x7f0700d5;
        public static int dp_166 = 0x7f0700d6;
        public static int dp_168 = 0x7f0700d7;
        public static int dp_169 = 0x7f0700d8;
        public static int dp_17 = 0x7f0700d9;
        public static int dp_170 = 0x7f0700da;
        public static int dp_171 = 0x7f0700db;
        public static int dp_172 = 0x7f0700dc;
        public static int dp_173 = 0x7f0700dd;
        public static int dp_176 = 0x7f0700de;
        public static int dp_177 = 0x7f0700df;
        public static int dp_179 = 0x7f0700e0;
        public static int dp_18 = 0x7f0700e1;
        public static int dp_180 = 0x7f0700e2;
        public static int dp_181 = 0x7f0700e3;
        public static int dp_182 = 0x7f0700e4;
        public static int dp_185 = 0x7f0700e5;
        public static int dp_188 = 0x7f0700e6;
        public static int dp_189 = 0x7f0700e7;
        public static int dp_19 = 0x7f0700e8;
        public static int dp_191 = 0x7f0700e9;
        public static int dp_192 = 0x7f0700ea;
        public static int dp_194 = 0x7f0700eb;
        public static int dp_197 = 0x7f0700ec;
        public static int dp_199 = 0x7f0700ee;
        public static int dp_1_5 = 0x7f0700ef;
        public static int dp_2 = 0x7f0700f0;
        public static int dp_20 = 0x7f0700f2;
        public static int dp_200 = 0x7f0700f3;
        public static int dp_201 = 0x7f0700f4;
        public static int dp_202 = 0x7f0700f5;
        public static int dp_206 = 0x7f0700f6;
        public static int dp_207 = 0x7f0700f7;
        public static int dp_208 = 0x7f0700f8;
        public static int dp_209 = 0x7f0700f9;
        public static int dp_21 = 0x7f0700fa;
        public static int dp_210 = 0x7f0700fb;
        public static int dp_211 = 0x7f0700fc;
        public static int dp_212 = 0x7f0700fd;
        public static int dp_213 = 0x7f0700fe;
        public static int dp_216 = 0x7f0700ff;
        public static int dp_22 = 0x7f070100;
        public static int dp_220 = 0x7f070101;
        public static int dp_223 = 0x7f070103;
        public static int dp_226 = 0x7f070104;
        public static int dp_228 = 0x7f070105;
        public static int dp_229 = 0x7f070106;
        public static int dp_23 = 0x7f070107;
        public static int dp_230 = 0x7f070108;
        public static int dp_233 = 0x7f070109;
        public static int dp_234 = 0x7f07010a;
        public static int dp_236 = 0x7f07010b;
        public static int dp_237 = 0x7f07010c;
        public static int dp_238 = 0x7f07010d;
        public static int dp_24 = 0x7f07010e;
        public static int dp_240 = 0x7f07010f;
        public static int dp_242 = 0x7f070110;
        public static int dp_245 = 0x7f070111;
        public static int dp_246 = 0x7f070112;
        public static int dp_247 = 0x7f070113;
        public static int dp_248 = 0x7f070114;
        public static int dp_24_5 = 0x7f070115;
        public static int dp_25 = 0x7f070116;
        public static int dp_251 = 0x7f070117;
        public static int dp_254 = 0x7f070118;
        public static int dp_256 = 0x7f070119;
        public static int dp_257 = 0x7f07011a;
        public static int dp_26 = 0x7f07011c;
        public static int dp_260 = 0x7f07011d;
        public static int dp_261 = 0x7f07011e;
        public static int dp_269 = 0x7f07011f;
        public static int dp_27 = 0x7f070120;
        public static int dp_275 = 0x7f070121;
        public static int dp_278 = 0x7f070122;
        public static int dp_28 = 0x7f070123;
        public static int dp_280 = 0x7f070124;
        public static int dp_281 = 0x7f070125;
        public static int dp_285 = 0x7f070126;
        public static int dp_29 = 0x7f070127;
        public static int dp_290 = 0x7f070128;
        public static int dp_292 = 0x7f070129;
        public static int dp_295 = 0x7f07012a;
        public static int dp_299 = 0x7f07012b;
        public static int dp_2_5 = 0x7f0700f1;
        public static int dp_3 = 0x7f07012c;
        public static int dp_30 = 0x7f07012d;
        public static int dp_300 = 0x7f07012e;
        public static int dp_301 = 0x7f07012f;
        public static int dp_302 = 0x7f070130;
        public static int dp_307 = 0x7f070131;
        public static int dp_308 = 0x7f070132;
        public static int dp_31 = 0x7f070133;
        public static int dp_311 = 0x7f070135;
        public static int dp_317 = 0x7f070136;
        public static int dp_318 = 0x7f070137;
        public static int dp_319 = 0x7f070138;
        public static int dp_32 = 0x7f070139;
        public static int dp_320 = 0x7f07013a;
        public static int dp_322 = 0x7f07013b;
        public static int dp_323 = 0x7f07013c;
        public static int dp_326 = 0x7f07013e;
        public static int dp_327 = 0x7f07013f;
        public static int dp_329 = 0x7f070140;
        public static int dp_33 = 0x7f070141;
        public static int dp_331 = 0x7f070142;
        public static int dp_34 = 0x7f070143;
        public static int dp_342 = 0x7f070144;
        public static int dp_348 = 0x7f070145;
        public static int dp_35 = 0x7f070146;
        public static int dp_350 = 0x7f070147;
        public static int dp_356 = 0x7f070148;
        public static int dp_36 = 0x7f070149;
        public static int dp_363 = 0x7f07014a;
        public static int dp_364 = 0x7f07014b;
        public static int dp_37 = 0x7f07014c;
        public static int dp_375 = 0x7f07014d;
        public static int dp_38 = 0x7f07014e;
        public static int dp_389 = 0x7f07014f;
        public static int dp_38_5 = 0x7f070150;
        public static int dp_39 = 0x7f070151;
        public static int dp_393 = 0x7f070152;
        public static int dp_396 = 0x7f070153;
        public static int dp_4 = 0x7f070154;
        public static int dp_40 = 0x7f070156;
        public static int dp_400 = 0x7f070157;
        public static int dp_408 = 0x7f070158;
        public static int dp_41 = 0x7f070159;
        public static int dp_415 = 0x7f07015a;
        public static int dp_42 = 0x7f07015b;
        public static int dp_420 = 0x7f07015c;
        public static int dp_424 = 0x7f07015d;
        public static int dp_43 = 0x7f07015e;
        public static int dp_430 = 0x7f07015f;
        public static int dp_434 = 0x7f070160;
        public static int dp_44 = 0x7f070161;
        public static int dp_444 = 0x7f070162;
        public static int dp_45 = 0x7f070163;
        public static int dp_46 = 0x7f070164;
        public static int dp_464 = 0x7f070165;
        public static int dp_468 = 0x7f070166;
        public static int dp_47 = 0x7f070167;
        public static int dp_470 = 0x7f070168;
        public static int dp_476 = 0x7f070169;
        public static int dp_478 = 0x7f07016a;
        public static int dp_48 = 0x7f07016b;
        public static int dp_49 = 0x7f07016c;
        public static int dp_493 = 0x7f07016d;
        public static int dp_4_5 = 0x7f070155;
        public static int dp_5 = 0x7f07016e;
        public static int dp_50 = 0x7f07016f;
        public static int dp_501 = 0x7f070170;
        public static int dp_507 = 0x7f070171;
        public static int dp_51 = 0x7f070172;
        public static int dp_512 = 0x7f070173;
        public static int dp_52 = 0x7f070174;
        public static int dp_53 = 0x7f070175;
        public static int dp_535 = 0x7f070176;
        public static int dp_54 = 0x7f070177;
        public static int dp_55 = 0x7f070178;
        public static int dp_56 = 0x7f070179;
        public static int dp_57 = 0x7f07017a;
        public static int dp_58 = 0x7f07017b;
        public static int dp_59 = 0x7f07017c;
        public static int dp_6 = 0x7f07017d;
        public static int dp_60 = 0x7f07017e;
        public static int dp_600 = 0x7f07017f;
        public static int dp_61 = 0x7f070180;
        public static int dp_62 = 0x7f070181;
        public static int dp_62_5 = 0x7f070182;
        public static int dp_63 = 0x7f070183;
        public static int dp_64 = 0x7f070184;
        public static int dp_65 = 0x7f070185;
        public static int dp_66 = 0x7f070186;
        public static int dp_67 = 0x7f070187;
        public static int dp_68 = 0x7f070188;
        public static int dp_69 = 0x7f070189;
        public static int dp_6_5 = 0x7f07018a;
        public static int dp_7 = 0x7f07018b;
        public static int dp_70 = 0x7f07018c;
        public static int dp_71 = 0x7f07018d;
        public static int dp_72 = 0x7f07018e;
        public static int dp_73 = 0x7f07018f;
        public static int dp_74 = 0x7f070190;
        public static int dp_75 = 0x7f070191;
        public static int dp_76 = 0x7f070192;
        public static int dp_77 = 0x7f070193;
        public static int dp_78 = 0x7f070194;
        public static int dp_7_5 = 0x7f070195;
        public static int dp_8 = 0x7f070196;
        public static int dp_80 = 0x7f070198;
        public static int dp_81 = 0x7f070199;
        public static int dp_82 = 0x7f07019a;
        public static int dp_83 = 0x7f07019b;
        public static int dp_84 = 0x7f07019c;
        public static int dp_85 = 0x7f07019d;
        public static int dp_86 = 0x7f07019e;
        public static int dp_87 = 0x7f07019f;
        public static int dp_88 = 0x7f0701a0;
        public static int dp_89 = 0x7f0701a1;
        public static int dp_8_5 = 0x7f070197;
        public static int dp_9 = 0x7f0701a2;
        public static int dp_90 = 0x7f0701a4;
        public static int dp_91 = 0x7f0701a5;
        public static int dp_92 = 0x7f0701a6;
        public static int dp_93 = 0x7f0701a7;
        public static int dp_94 = 0x7f0701a8;
        public static int dp_95 = 0x7f0701a9;
        public static int dp_96 = 0x7f0701aa;
        public static int dp_97 = 0x7f0701ab;
        public static int dp_98 = 0x7f0701ac;
        public static int dp_99 = 0x7f0701ad;
        public static int dp_9_5 = 0x7f0701a3;
        public static int dp_n_1 = 0x7f0701ae;
        public static int dp_n_10 = 0x7f0701af;
        public static int dp_n_15 = 0x7f0701b0;
        public static int dp_n_2 = 0x7f0701b1;
        public static int dp_n_25 = 0x7f0701b2;
        public static int dp_n_3 = 0x7f0701b4;
        public static int dp_n_3_5 = 0x7f0701b5;
        public static int dp_n_4 = 0x7f0701b6;
        public static int dp_n_4_5 = 0x7f0701b7;
        public static int dp_n_5 = 0x7f0701b8;
        public static int dp_n_6 = 0x7f0701b9;
        public static int dp_n_65 = 0x7f0701ba;
        public static int dp_n_75 = 0x7f0701bb;
        public static int dp_n_76 = 0x7f0701bc;
        public static int dp_n_8 = 0x7f0701bd;
        public static int sp_14 = 0x7f0702e6;
        public static int sp_18 = 0x7f0702e8;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int campaign_ic_btn_bg = 0x7f08006d;
        public static int campaign_ic_load = 0x7f08006e;
        public static int campaign_ic_load_bg = 0x7f08006f;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_logout = 0x7f09008a;
        public static int cl_loading = 0x7f0900aa;
        public static int iv_loading = 0x7f09017a;
        public static int tv_hint = 0x7f09035a;
        public static int webView = 0x7f0903ae;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_game_trade_hub = 0x7f0c006c;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f11000e;
        public static int BaseDialog = 0x7f1100e9;

        private style() {
        }
    }
}
