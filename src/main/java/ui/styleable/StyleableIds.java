/*
 * Holds fixed tables of int values, one public static final array per set, with no methods, so any
 * lookup or iteration over them happens in callers. Every array is in strictly ascending order, so
 * none repeats a value and java.util.Arrays.binarySearch works on any of them. Inserting or
 * removing an element shifts the index of every element after it. Values fall in two numeric
 * bands, one near 16.8 million and one near 2.13 billion, and in arrays mixing both the lower band
 * comes first. Many values recur across sets, so changing one copy leaves the others as they were.
 */
package ui.styleable;

/**
 * Declared final so no subclass can extend these tables; with no constructor written, Java's
 * default public one still allows instances, though they hold no state.
 */
public final class StyleableIds {
    /**
     * Eight values, three lower-band then five upper-band; 2130969009 also appears in attrSet5,
     * attrSet16, attrSet18, attrSet25, attrSet38, attrSet40 and attrSet48, and each copy is
     * separate.
     */
    public static final int[] attrSet1 = new int[]{
            16842964,
            16843919,
            16844096,
            2130969009,
            2130969038,
            2130969309,
            2130969310,
            2130969645
    };

    /**
     * Three consecutive upper-band values at indices 0 to 2.
     */
    public static final int[] attrSet2 = new int[]{
            2130969302,
            2130969303,
            2130969304
    };

    /**
     * Twelve upper-band values; the run 2130968662 to 2130968667 skips 2130968664, so indices
     * there do not step with the values.
     */
    public static final int[] attrSet3 = new int[]{
            2130968652,
            2130968662,
            2130968663,
            2130968665,
            2130968666,
            2130968667,
            2130969148,
            2130969149,
            2130969379,
            2130969444,
            2130969855,
            2130969856
    };

    /**
     * Nine values with one lower-band entry at index 0, so each upper-band entry sits one index
     * above its rank within that band.
     */
    public static final int[] attrSet4 = new int[]{
            16843065,
            2130969135,
            2130969171,
            2130969393,
            2130969581,
            2130969583,
            2130969818,
            2130969821,
            2130969823
    };

    /**
     * Twelve values; the five from 2130969055 to 2130969059 are consecutive, at indices 2 to 6.
     */
    public static final int[] attrSet5 = new int[]{
            2130968660,
            2130969009,
            2130969055,
            2130969056,
            2130969057,
            2130969058,
            2130969059,
            2130969138,
            2130969436,
            2130969458,
            2130969460,
            2130969461
    };

    /**
     * Two values, one per band; 16843072 is also the second entry of attrSet8 and the sixth of
     * attrSet56.
     */
    public static final int[] attrSet6 = new int[]{
            16843072,
            2130969185
    };

    /**
     * Twenty-two values; its last ten hold all seven of attrSet22 in the same order, followed by
     * the pair that makes up attrSet33.
     */
    public static final int[] attrSet7 = new int[]{
            16843039,
            16843040,
            16843840,
            2130968660,
            2130968675,
            2130968676,
            2130968677,
            2130968678,
            2130968679,
            2130968681,
            2130968682,
            2130968683,
            2130969119,
            2130969335,
            2130969336,
            2130969337,
            2130969458,
            2130969460,
            2130969461,
            2130969464,
            2130969574,
            2130969577
    };

    /**
     * Thirteen values; the run 2130968881 to 2130968887 appears here without 2130968883 and
     * 2130968886, the two that attrSet46 includes.
     */
    public static final int[] attrSet8 = new int[]{
            16843071,
            16843072,
            2130968728,
            2130968729,
            2130968730,
            2130968732,
            2130968733,
            2130968734,
            2130968881,
            2130968882,
            2130968884,
            2130968885,
            2130968887
    };

    /**
     * Forty-two values, the largest set after attrSet54: seven lower-band entries at indices 0 to
     * 6, then thirty-five upper-band ones.
     */
    public static final int[] attrSet9 = new int[]{
            16842804,
            16842901,
            16842904,
            16842923,
            16843039,
            16843087,
            16843237,
            2130968755,
            2130968756,
            2130968760,
            2130968761,
            2130968763,
            2130968764,
            2130968765,
            2130968767,
            2130968768,
            2130968769,
            2130968770,
            2130968771,
            2130968772,
            2130968773,
            2130968778,
            2130968779,
            2130968780,
            2130968782,
            2130968802,
            2130968803,
            2130968804,
            2130968805,
            2130968806,
            2130968807,
            2130968808,
            2130969023,
            2130969136,
            2130969152,
            2130969156,
            2130969532,
            2130969574,
            2130969577,
            2130969588,
            2130969747,
            2130969763
    };

    /**
     * Seven values; 2130969571 and 2130969607 also appear in attrSet26, which opens with
     * 2130968753 where this set opens with 2130968754.
     */
    public static final int[] attrSet10 = new int[]{
            2130968754,
            2130968774,
            2130968775,
            2130968776,
            2130969571,
            2130969606,
            2130969607
    };

    /**
     * Three values; 2130969173, which falls between the first two, belongs to attrSet23 instead.
     */
    public static final int[] attrSet11 = new int[]{
            2130969172,
            2130969174,
            2130969175
    };

    /**
     * Two values three apart; 2130968799, inside that gap, belongs to attrSet13.
     */
    public static final int[] attrSet12 = new int[]{
            2130968798,
            2130968801
    };

    /**
     * Three values; the middle one, 2130969367, is also the sole entry of attrSet41.
     */
    public static final int[] attrSet13 = new int[]{
            2130968799,
            2130969367,
            2130969572
    };

    /**
     * Twenty-three upper-band values; 2130969040 to 2130969047 form an unbroken run of eight at
     * indices 4 to 11.
     */
    public static final int[] attrSet14 = new int[]{
            2130968813,
            2130968814,
            2130968815,
            2130968888,
            2130969040,
            2130969041,
            2130969042,
            2130969043,
            2130969044,
            2130969045,
            2130969046,
            2130969047,
            2130969054,
            2130969115,
            2130969383,
            2130969555,
            2130969557,
            2130969646,
            2130969789,
            2130969791,
            2130969792,
            2130969799,
            2130969804
    };

    /**
     * Two consecutive values.
     */
    public static final int[] attrSet15 = new int[]{
            2130969232,
            2130969233
    };

    /**
     * Six upper-band values, opening one below attrSet14's first entry.
     */
    public static final int[] attrSet16 = new int[]{
            2130968812,
            2130969009,
            2130969048,
            2130969136,
            2130969588,
            2130969601
    };

    /**
     * Two consecutive values; attrSet19 holds the first one alone.
     */
    public static final int[] attrSet17 = new int[]{
            2130968673,
            2130968674
    };

    /**
     * Seventeen values with one lower-band entry, 16842766, which also opens attrSet47 and
     * attrSet54.
     */
    public static final int[] attrSet18 = new int[]{
            16842766,
            2130968660,
            2130968661,
            2130968690,
            2130969009,
            2130969023,
            2130969060,
            2130969061,
            2130969136,
            2130969150,
            2130969381,
            2130969503,
            2130969532,
            2130969574,
            2130969577,
            2130969588,
            2130969848
    };

    /**
     * One-element set, so its only valid index is 0.
     */
    public static final int[] attrSet19 = new int[]{
            2130968673
    };

    public static final int[] attrSet20 = new int[]{
            2130969202,
            2130969313
    };

    /**
     * Three values, two lower-band then one upper-band.
     */
    public static final int[] attrSet21 = new int[]{
            16843017,
            16843264,
            2130969116
    };

    /**
     * Seven values, all repeated in this order inside attrSet7; attrSet39 shares 2130969458 and
     * 2130969464 with it.
     */
    public static final int[] attrSet22 = new int[]{
            2130969335,
            2130969336,
            2130969337,
            2130969458,
            2130969460,
            2130969461,
            2130969464
    };

    /**
     * Two values; 2130969172, which lies between them, is in attrSet11.
     */
    public static final int[] attrSet23 = new int[]{
            2130969169,
            2130969173
    };

    /**
     * Three values: one lower-band, then a consecutive upper-band pair.
     */
    public static final int[] attrSet24 = new int[]{
            16843296,
            2130969603,
            2130969604
    };

    /**
     * Twenty-one values; the consecutive lower-band entries 16843191 to 16843194 sit at indices 1
     * to 4 here.
     */
    public static final int[] attrSet25 = new int[]{
            16842964,
            16843191,
            16843192,
            16843193,
            16843194,
            16843237,
            2130968660,
            2130968661,
            2130968898,
            2130969009,
            2130969151,
            2130969153,
            2130969154,
            2130969155,
            2130969157,
            2130969158,
            2130969532,
            2130969574,
            2130969577,
            2130969647,
            2130969648
    };

    /**
     * Three values; the last two also appear in attrSet10.
     */
    public static final int[] attrSet26 = new int[]{
            2130968753,
            2130969571,
            2130969607
    };

    /**
     * Ten values: one lower-band, a run of four from 2130968958, two single values, then a closing
     * run of three.
     */
    public static final int[] attrSet27 = new int[]{
            16843277,
            2130968958,
            2130968959,
            2130968960,
            2130968961,
            2130969442,
            2130969514,
            2130969882,
            2130969883,
            2130969884
    };

    /**
     * Ten values opening with the same four lower-band entries as attrSet25, at indices 0 to 3
     * here rather than 1 to 4.
     */
    public static final int[] attrSet28 = new int[]{
            16843191,
            16843192,
            16843193,
            16843194,
            2130969183,
            2130969195,
            2130969196,
            2130969203,
            2130969204,
            2130969208
    };

    /**
     * Thirteen values; 2130968757 to 2130968759 are here but absent from attrSet9, which jumps
     * from 2130968756 to 2130968760.
     */
    public static final int[] attrSet29 = new int[]{
            16843237,
            2130968731,
            2130968755,
            2130968757,
            2130968758,
            2130968759,
            2130968760,
            2130969532,
            2130969574,
            2130969577,
            2130969640,
            2130969647,
            2130969648
    };

    /**
     * Three values; dropping the middle one gives attrSet32, and the last alone is attrSet49.
     */
    public static final int[] attrSet30 = new int[]{
            2130968726,
            2130968747,
            2130969849
    };

    /**
     * Five values; 2130968981 and 2130968982 also sit in attrSet40.
     */
    public static final int[] attrSet31 = new int[]{
            2130968976,
            2130968981,
            2130968982,
            2130968984,
            2130969222
    };

    /**
     * Two values, the first and last of attrSet30.
     */
    public static final int[] attrSet32 = new int[]{
            2130968726,
            2130969849
    };

    /**
     * This pair also appears adjacent and in this order in attrSet7, attrSet9, attrSet18,
     * attrSet25, attrSet29, attrSet40, attrSet46 and attrSet54.
     */
    public static final int[] attrSet33 = new int[]{
            2130969574,
            2130969577
    };

    /**
     * Three values; differs from attrSet35 only in its first entry.
     */
    public static final int[] attrSet34 = new int[]{
            16843958,
            16844159,
            2130969312
    };

    /**
     * Shares its last two entries, at indices 1 and 2, with attrSet34.
     */
    public static final int[] attrSet35 = new int[]{
            16842804,
            16844159,
            2130969312
    };

    /**
     * Five upper-band values, no two consecutive.
     */
    public static final int[] attrSet36 = new int[]{
            2130969331,
            2130969333,
            2130969436,
            2130969656,
            2130969790
    };

    /**
     * Five values, three lower-band then two upper-band; it holds 2130969574 without the
     * 2130969577 that goes with it in attrSet33.
     */
    public static final int[] attrSet37 = new int[]{
            16843093,
            16843097,
            16843173,
            2130969334,
            2130969574
    };

    /**
     * Fourteen upper-band values; 2130969206 to 2130969208 form a run at indices 9 to 11.
     */
    public static final int[] attrSet38 = new int[]{
            2130968660,
            2130969009,
            2130969181,
            2130969182,
            2130969187,
            2130969188,
            2130969192,
            2130969193,
            2130969194,
            2130969206,
            2130969207,
            2130969208,
            2130969218,
            2130969388
    };

    /**
     * Five values, two of them shared with attrSet22.
     */
    public static final int[] attrSet39 = new int[]{
            2130969127,
            2130969190,
            2130969389,
            2130969458,
            2130969464
    };

    /**
     * Thirty-five values, four lower-band then thirty-one upper-band; 2130969194 to 2130969201
     * form its longest run.
     */
    public static final int[] attrSet40 = new int[]{
            16842931,
            16842964,
            16842973,
            16843039,
            2130968693,
            2130968981,
            2130968982,
            2130969000,
            2130969009,
            2130969127,
            2130969182,
            2130969184,
            2130969186,
            2130969187,
            2130969188,
            2130969189,
            2130969194,
            2130969195,
            2130969196,
            2130969197,
            2130969198,
            2130969199,
            2130969200,
            2130969201,
            2130969205,
            2130969208,
            2130969209,
            2130969388,
            2130969574,
            2130969577,
            2130969650,
            2130969651,
            2130969652,
            2130969653,
            2130969812
    };

    /**
     * One-element set holding the middle entry of attrSet13.
     */
    public static final int[] attrSet41 = new int[]{
            2130969367
    };

    public static final int[] attrSet42 = new int[]{
            2130969394,
            2130969853
    };

    public static final int[] attrSet43 = new int[]{
            2130969177
    };

    public static final int[] attrSet44 = new int[]{
            2130968680
    };

    /**
     * Ten values that skip 2130968898, which attrSet25 holds: indices 0 to 4 equal the value minus
     * 2130968893, while from index 5 on the index is the value minus 2130968894, e.g. 2130968899
     * sits at 5.
     */
    public static final int[] attrSet45 = new int[]{
            2130968893,
            2130968894,
            2130968895,
            2130968896,
            2130968897,
            2130968899,
            2130968900,
            2130968901,
            2130968902,
            2130968903
    };

    /**
     * Eleven values; the first seven are the full run 2130968881 to 2130968887, and the last four
     * match the last four of attrSet25.
     */
    public static final int[] attrSet46 = new int[]{
            2130968881,
            2130968882,
            2130968883,
            2130968884,
            2130968885,
            2130968886,
            2130968887,
            2130969574,
            2130969577,
            2130969647,
            2130969648
    };

    /**
     * Twenty-two values, five lower-band then seventeen upper-band; 2130969771 to 2130969775 run
     * unbroken at indices 9 to 13.
     */
    public static final int[] attrSet47 = new int[]{
            16842766,
            16842788,
            16843078,
            16843486,
            16843487,
            2130969123,
            2130969124,
            2130969216,
            2130969217,
            2130969771,
            2130969772,
            2130969773,
            2130969774,
            2130969775,
            2130969779,
            2130969780,
            2130969781,
            2130969785,
            2130969818,
            2130969819,
            2130969820,
            2130969822
    };

    /**
     * Eight values, one lower-band entry first; 2130968613 at index 1 is the lowest upper-band
     * value in any set here.
     */
    public static final int[] attrSet48 = new int[]{
            16843039,
            2130968613,
            2130968633,
            2130968657,
            2130968660,
            2130968661,
            2130969009,
            2130969377
    };

    /**
     * One-element set, the last entry of attrSet30 and attrSet32.
     */
    public static final int[] attrSet49 = new int[]{
            2130969849
    };

    /**
     * Three values, all from the lower band.
     */
    public static final int[] attrSet50 = new int[]{
            16842754,
            16842994,
            16843087
    };

    /**
     * Twenty-six values; 2130969669 to 2130969690 are unbroken, so for indices 0 to 21 the index
     * is the value minus 2130969669, but 2130969691 and 2130969693 are absent, so index 22 holds
     * 2130969692.
     */
    public static final int[] attrSet51 = new int[]{
            2130969669,
            2130969670,
            2130969671,
            2130969672,
            2130969673,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680,
            2130969681,
            2130969682,
            2130969683,
            2130969684,
            2130969685,
            2130969686,
            2130969687,
            2130969688,
            2130969689,
            2130969690,
            2130969692,
            2130969694,
            2130969695,
            2130969696
    };

    /**
     * Sixteen values, twelve from the lower band then four from the upper.
     */
    public static final int[] attrSet52 = new int[]{
            16842901,
            16842902,
            16842903,
            16842904,
            16842906,
            16842907,
            16843105,
            16843106,
            16843107,
            16843108,
            16843692,
            16844165,
            2130969104,
            2130969113,
            2130969702,
            2130969757
    };

    public static final int[] attrSet53 = new int[]{
            2130969752
    };

    /**
     * Sixty-seven values, the largest set here; seven lower-band entries come first, then sixty
     * upper-band ones in short runs such as 2130968697 to 2130968707 at indices 7 to 17.
     */
    public static final int[] attrSet54 = new int[]{
            16842766,
            16842906,
            16843039,
            16843071,
            16843088,
            16843095,
            16843098,
            2130968697,
            2130968698,
            2130968699,
            2130968700,
            2130968701,
            2130968702,
            2130968703,
            2130968704,
            2130968705,
            2130968706,
            2130968707,
            2130968904,
            2130968905,
            2130968906,
            2130968907,
            2130968908,
            2130968909,
            2130969015,
            2130969016,
            2130969017,
            2130969018,
            2130969019,
            2130969020,
            2130969025,
            2130969026,
            2130969027,
            2130969028,
            2130969029,
            2130969030,
            2130969031,
            2130969039,
            2130969131,
            2130969132,
            2130969133,
            2130969134,
            2130969141,
            2130969142,
            2130969143,
            2130969144,
            2130969468,
            2130969469,
            2130969470,
            2130969471,
            2130969472,
            2130969482,
            2130969483,
            2130969484,
            2130969499,
            2130969500,
            2130969501,
            2130969574,
            2130969577,
            2130969632,
            2130969633,
            2130969634,
            2130969635,
            2130969636,
            2130969660,
            2130969661,
            2130969662
    };

    /**
     * Three values: 16842804, which also opens attrSet9, attrSet35 and attrSet56, then a
     * consecutive upper-band pair.
     */
    public static final int[] attrSet55 = new int[]{
            16842804,
            2130969021,
            2130969022
    };

    /**
     * Eight values, seven lower-band with 2130968660 last; 16843071 and 16843072 also open
     * attrSet8.
     */
    public static final int[] attrSet56 = new int[]{
            16842804,
            16842904,
            16842965,
            16842998,
            16843071,
            16843072,
            16843087,
            2130968660
    };
}
