package com.galravex.campaign;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int xqhy_loading = 0x7F01004E;

        private anim() {
        }
    }

    public static final class color {
        public static int colorPrimaryDark = 0x7F06003D;
        public static int color_00B56628 = 0x7F06003F;
        public static int color_222122 = 0x7F060041;
        public static int color_891D17 = 0x7F060054;
        public static int color_A63726 = 0x7F060057;
        public static int color_B56628 = 0x7F060058;
        public static int color_CBA874 = 0x7F060059;
        public static int color_F8E9AB = 0x7F060067;
        public static int color_FFE9A7 = 0x7F06006D;
        public static int half_transparent = 0x7F0600BB;
        public static int white = 0x7F060208;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_0 = 0x7F070092;
        public static int dp_05 = 0x7F070095;
        public static int dp_08 = 0x7F070096;
        public static int dp_0_3 = 0x7F070093;
        public static int dp_0_6 = 0x7F070094;
        public static int dp_1 = 0x7F070097;
        public static int dp_10 = 0x7F070098;
        public static int dp_100 = 0x7F070099;
        public static int dp_101 = 0x7F07009A;
        public static int dp_102 = 0x7F07009B;
        public static int dp_103 = 0x7F07009C;
        public static int dp_104 = 0x7F07009D;
        public static int dp_105 = 0x7F07009E;
        public static int dp_106 = 0x7F07009F;
        public static int dp_107 = 0x7F0700A0;
        public static int dp_108 = 0x7F0700A1;
        public static int dp_109 = 0x7F0700A2;
        public static int dp_11 = 0x7F0700A3;
        public static int dp_110 = 0x7F0700A4;
        public static int dp_112 = 0x7F0700A5;
        public static int dp_113 = 0x7F0700A6;
        public static int dp_114 = 0x7F0700A7;
        public static int dp_115 = 0x7F0700A8;
        public static int dp_116 = 0x7F0700A9;
        public static int dp_117 = 0x7F0700AA;
        public static int dp_118 = 0x7F0700AB;
        public static int dp_119 = 0x7F0700AC;
        public static int dp_12 = 0x7F0700AD;
        public static int dp_120 = 0x7F0700AE;
        public static int dp_122 = 0x7F0700AF;
        public static int dp_124 = 0x7F0700B0;
        public static int dp_126 = 0x7F0700B1;
        public static int dp_127 = 0x7F0700B2;
        public static int dp_128 = 0x7F0700B3;
        public static int dp_129 = 0x7F0700B4;
        public static int dp_13 = 0x7F0700B5;
        public static int dp_130 = 0x7F0700B6;
        public static int dp_132 = 0x7F0700B7;
        public static int dp_133 = 0x7F0700B8;
        public static int dp_134 = 0x7F0700B9;
        public static int dp_135 = 0x7F0700BA;
        public static int dp_136 = 0x7F0700BB;
        public static int dp_138 = 0x7F0700BC;
        public static int dp_14 = 0x7F0700BD;
        public static int dp_140 = 0x7F0700BE;
        public static int dp_142 = 0x7F0700BF;
        public static int dp_143 = 0x7F0700C0;
        public static int dp_144 = 0x7F0700C1;
        public static int dp_145 = 0x7F0700C2;
        public static int dp_146 = 0x7F0700C3;
        public static int dp_147 = 0x7F0700C4;
        public static int dp_148 = 0x7F0700C5;
        public static int dp_149 = 0x7F0700C6;
        public static int dp_15 = 0x7F0700C7;
        public static int dp_150 = 0x7F0700C8;
        public static int dp_152 = 0x7F0700C9;
        public static int dp_153 = 0x7F0700CA;
        public static int dp_154 = 0x7F0700CB;
        public static int dp_156 = 0x7F0700CC;
        public static int dp_157 = 0x7F0700CD;
        public static int dp_158 = 0x7F0700CE;
        public static int dp_159 = 0x7F0700CF;
        public static int dp_16 = 0x7F0700D0;
        public static int dp_160 = 0x7F0700D1;
        public static int dp_161 = 0x7F0700D2;
        public static int dp_163 = 0x7F0700D3;
        public static int dp_164 = 0x7F0700D4;
        public static int dp_165 = 0x7F0700D5;
        public static int dp_166 = 0x7F0700D6;
        public static int dp_168 = 0x7F0700D7;
        public static int dp_169 = 0x7F0700D8;
        public static int dp_17 = 0x7F0700D9;
        public static int dp_170 = 0x7F0700DA;
        public static int dp_171 = 0x7F0700DB;
        public static int dp_172 = 0x7F0700DC;
        public static int dp_173 = 0x7F0700DD;
        public static int dp_176 = 0x7F0700DE;
        public static int dp_177 = 0x7F0700DF;
        public static int dp_179 = 0x7F0700E0;
        public static int dp_18 = 0x7F0700E1;
        public static int dp_180 = 0x7F0700E2;
        public static int dp_181 = 0x7F0700E3;
        public static int dp_182 = 0x7F0700E4;
        public static int dp_185 = 0x7F0700E5;
        public static int dp_188 = 0x7F0700E6;
        public static int dp_189 = 0x7F0700E7;
        public static int dp_19 = 0x7F0700E8;
        public static int dp_191 = 0x7F0700E9;
        public static int dp_192 = 0x7F0700EA;
        public static int dp_194 = 0x7F0700EB;
        public static int dp_197 = 0x7F0700EC;
        public static int dp_1_5 = 0x7F0700EF;
        public static int dp_199 = 0x7F0700EE;
        public static int dp_2 = 0x7F0700F0;
        public static int dp_200 = 0x7F0700F3;
        public static int dp_201 = 0x7F0700F4;
        public static int dp_202 = 0x7F0700F5;
        public static int dp_20 = 0x7F0700F2;
        public static int dp_206 = 0x7F0700F6;
        public static int dp_207 = 0x7F0700F7;
        public static int dp_208 = 0x7F0700F8;
        public static int dp_209 = 0x7F0700F9;
        public static int dp_21 = 0x7F0700FA;
        public static int dp_210 = 0x7F0700FB;
        public static int dp_211 = 0x7F0700FC;
        public static int dp_212 = 0x7F0700FD;
        public static int dp_213 = 0x7F0700FE;
        public static int dp_216 = 0x7F0700FF;
        public static int dp_22 = 0x7F070100;
        public static int dp_220 = 0x7F070101;
        public static int dp_223 = 0x7F070103;
        public static int dp_226 = 0x7F070104;
        public static int dp_228 = 0x7F070105;
        public static int dp_229 = 0x7F070106;
        public static int dp_23 = 0x7F070107;
        public static int dp_230 = 0x7F070108;
        public static int dp_233 = 0x7F070109;
        public static int dp_234 = 0x7F07010A;
        public static int dp_236 = 0x7F07010B;
        public static int dp_237 = 0x7F07010C;
        public static int dp_238 = 0x7F07010D;
        public static int dp_24 = 0x7F07010E;
        public static int dp_240 = 0x7F07010F;
        public static int dp_242 = 0x7F070110;
        public static int dp_245 = 0x7F070111;
        public static int dp_246 = 0x7F070112;
        public static int dp_247 = 0x7F070113;
        public static int dp_248 = 0x7F070114;
        public static int dp_24_5 = 0x7F070115;
        public static int dp_2_5 = 0x7F0700F1;
        public static int dp_25 = 0x7F070116;
        public static int dp_251 = 0x7F070117;
        public static int dp_254 = 0x7F070118;
        public static int dp_256 = 0x7F070119;
        public static int dp_257 = 0x7F07011A;
        public static int dp_26 = 0x7F07011C;
        public static int dp_260 = 0x7F07011D;
        public static int dp_261 = 0x7F07011E;
        public static int dp_269 = 0x7F07011F;
        public static int dp_27 = 0x7F070120;
        public static int dp_275 = 0x7F070121;
        public static int dp_278 = 0x7F070122;
        public static int dp_28 = 0x7F070123;
        public static int dp_280 = 0x7F070124;
        public static int dp_281 = 0x7F070125;
        public static int dp_285 = 0x7F070126;
        public static int dp_29 = 0x7F070127;
        public static int dp_290 = 0x7F070128;
        public static int dp_292 = 0x7F070129;
        public static int dp_295 = 0x7F07012A;
        public static int dp_299 = 0x7F07012B;
        public static int dp_3 = 0x7F07012C;
        public static int dp_30 = 0x7F07012D;
        public static int dp_300 = 0x7F07012E;
        public static int dp_301 = 0x7F07012F;
        public static int dp_302 = 0x7F070130;
        public static int dp_307 = 0x7F070131;
        public static int dp_308 = 0x7F070132;
        public static int dp_31 = 0x7F070133;
        public static int dp_311 = 0x7F070135;
        public static int dp_317 = 0x7F070136;
        public static int dp_318 = 0x7F070137;
        public static int dp_319 = 0x7F070138;
        public static int dp_32 = 0x7F070139;
        public static int dp_320 = 0x7F07013A;
        public static int dp_322 = 0x7F07013B;
        public static int dp_323 = 0x7F07013C;
        public static int dp_326 = 0x7F07013E;
        public static int dp_327 = 0x7F07013F;
        public static int dp_329 = 0x7F070140;
        public static int dp_33 = 0x7F070141;
        public static int dp_331 = 0x7F070142;
        public static int dp_34 = 0x7F070143;
        public static int dp_342 = 0x7F070144;
        public static int dp_348 = 0x7F070145;
        public static int dp_35 = 0x7F070146;
        public static int dp_350 = 0x7F070147;
        public static int dp_356 = 0x7F070148;
        public static int dp_36 = 0x7F070149;
        public static int dp_363 = 0x7F07014A;
        public static int dp_364 = 0x7F07014B;
        public static int dp_37 = 0x7F07014C;
        public static int dp_375 = 0x7F07014D;
        public static int dp_38 = 0x7F07014E;
        public static int dp_389 = 0x7F07014F;
        public static int dp_38_5 = 0x7F070150;
        public static int dp_39 = 0x7F070151;
        public static int dp_393 = 0x7F070152;
        public static int dp_396 = 0x7F070153;
        public static int dp_4 = 0x7F070154;
        public static int dp_40 = 0x7F070156;
        public static int dp_400 = 0x7F070157;
        public static int dp_408 = 0x7F070158;
        public static int dp_41 = 0x7F070159;
        public static int dp_415 = 0x7F07015A;
        public static int dp_42 = 0x7F07015B;
        public static int dp_420 = 0x7F07015C;
        public static int dp_424 = 0x7F07015D;
        public static int dp_43 = 0x7F07015E;
        public static int dp_430 = 0x7F07015F;
        public static int dp_434 = 0x7F070160;
        public static int dp_44 = 0x7F070161;
        public static int dp_444 = 0x7F070162;
        public static int dp_45 = 0x7F070163;
        public static int dp_46 = 0x7F070164;
        public static int dp_464 = 0x7F070165;
        public static int dp_468 = 0x7F070166;
        public static int dp_47 = 0x7F070167;
        public static int dp_470 = 0x7F070168;
        public static int dp_476 = 0x7F070169;
        public static int dp_478 = 0x7F07016A;
        public static int dp_48 = 0x7F07016B;
        public static int dp_49 = 0x7F07016C;
        public static int dp_493 = 0x7F07016D;
        public static int dp_4_5 = 0x7F070155;
        public static int dp_5 = 0x7F07016E;
        public static int dp_50 = 0x7F07016F;
        public static int dp_501 = 0x7F070170;
        public static int dp_507 = 0x7F070171;
        public static int dp_51 = 0x7F070172;
        public static int dp_512 = 0x7F070173;
        public static int dp_52 = 0x7F070174;
        public static int dp_53 = 0x7F070175;
        public static int dp_535 = 0x7F070176;
        public static int dp_54 = 0x7F070177;
        public static int dp_55 = 0x7F070178;
        public static int dp_56 = 0x7F070179;
        public static int dp_57 = 0x7F07017A;
        public static int dp_58 = 0x7F07017B;
        public static int dp_59 = 0x7F07017C;
        public static int dp_6 = 0x7F07017D;
        public static int dp_60 = 0x7F07017E;
        public static int dp_600 = 0x7F07017F;
        public static int dp_61 = 0x7F070180;
        public static int dp_62 = 0x7F070181;
        public static int dp_62_5 = 0x7F070182;
        public static int dp_63 = 0x7F070183;
        public static int dp_64 = 0x7F070184;
        public static int dp_65 = 0x7F070185;
        public static int dp_66 = 0x7F070186;
        public static int dp_67 = 0x7F070187;
        public static int dp_68 = 0x7F070188;
        public static int dp_69 = 0x7F070189;
        public static int dp_6_5 = 0x7F07018A;
        public static int dp_7 = 0x7F07018B;
        public static int dp_70 = 0x7F07018C;
        public static int dp_71 = 0x7F07018D;
        public static int dp_72 = 0x7F07018E;
        public static int dp_73 = 0x7F07018F;
        public static int dp_74 = 0x7F070190;
        public static int dp_75 = 0x7F070191;
        public static int dp_76 = 0x7F070192;
        public static int dp_77 = 0x7F070193;
        public static int dp_78 = 0x7F070194;
        public static int dp_7_5 = 0x7F070195;
        public static int dp_8 = 0x7F070196;
        public static int dp_80 = 0x7F070198;
        public static int dp_81 = 0x7F070199;
        public static int dp_82 = 0x7F07019A;
        public static int dp_83 = 0x7F07019B;
        public static int dp_84 = 0x7F07019C;
        public static int dp_85 = 0x7F07019D;
        public static int dp_86 = 0x7F07019E;
        public static int dp_87 = 0x7F07019F;
        public static int dp_88 = 0x7F0701A0;
        public static int dp_89 = 0x7F0701A1;
        public static int dp_8_5 = 0x7F070197;
        public static int dp_9 = 0x7F0701A2;
        public static int dp_90 = 0x7F0701A4;
        public static int dp_91 = 0x7F0701A5;
        public static int dp_92 = 0x7F0701A6;
        public static int dp_93 = 0x7F0701A7;
        public static int dp_94 = 0x7F0701A8;
        public static int dp_95 = 0x7F0701A9;
        public static int dp_96 = 0x7F0701AA;
        public static int dp_97 = 0x7F0701AB;
        public static int dp_98 = 0x7F0701AC;
        public static int dp_99 = 0x7F0701AD;
        public static int dp_9_5 = 0x7F0701A3;
        public static int dp_n_1 = 0x7F0701AE;
        public static int dp_n_10 = 0x7F0701AF;
        public static int dp_n_15 = 0x7F0701B0;
        public static int dp_n_2 = 0x7F0701B1;
        public static int dp_n_25 = 0x7F0701B2;
        public static int dp_n_3 = 0x7F0701B4;
        public static int dp_n_3_5 = 0x7F0701B5;
        public static int dp_n_4 = 0x7F0701B6;
        public static int dp_n_4_5 = 0x7F0701B7;
        public static int dp_n_5 = 0x7F0701B8;
        public static int dp_n_6 = 0x7F0701B9;
        public static int dp_n_65 = 0x7F0701BA;
        public static int dp_n_75 = 0x7F0701BB;
        public static int dp_n_76 = 0x7F0701BC;
        public static int dp_n_8 = 0x7F0701BD;
        public static int sp_14 = 0x7F0702E6;
        public static int sp_18 = 0x7F0702E8;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int campaign_ic_btn_bg = 0x7F08006D;
        public static int campaign_ic_load = 0x7F08006E;
        public static int campaign_ic_load_bg = 0x7F08006F;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_logout = 0x7F09008A;
        public static int cl_loading = 0x7F0900AA;
        public static int iv_loading = 0x7F09017A;
        public static int tv_hint = 0x7F09035A;
        public static int webView = 0x7F0903AE;

        private id() {
        }
    }

    public static final class layout {
        public static int dialog_game_rewards_web = 0x7F0C006B;

        private layout() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7F11000E;
        public static int BaseDialog = 0x7F1100E9;

        private style() {
        }
    }
}
