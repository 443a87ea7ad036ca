/*
 * Holds integer identifiers as static final fields in two nested holders and computes nothing, so
 * callers only read them. Holder b pairs two int arrays with index constants that pick positions
 * inside them, and a_2 lists a flat set of named identifiers.
 */
package android.support.a;

public final class a {
    /**
     * Each FontFamily_* constant indexes the FontFamily array and each FontFamilyFont_* constant
     * indexes the FontFamilyFont array. For example, FontFamilyFont_font is 3, which selects
     * 2130968734, the fourth entry of FontFamilyFont.
     */
    public static final class b {
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        /**
         * Six entries, matching index constants 0 through 5. Reordering the array without
         * renumbering those constants makes every index read the wrong entry.
         */
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;

        static {
            // Indices follow array position, not name order: android_fontWeight is 1 and
            // android_fontStyle is 2. Fields assigned in this block are not constant expressions,
            // so they cannot serve as switch case labels.
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_font = 3;
            FontFamilyFont_fontStyle = 4;
            FontFamilyFont_fontWeight = 5;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            FontFamily = new int[]{2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968734, 2130968742, 2130968743};
        }
    }

    /**
     * Every entry but one is set inline, so most of these identifiers are compile-time constants.
     */
    public static final class a_2 {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296291;
        public static final int blocking = 2131296295;
        public static final int chronometer = 2131296306;
        public static final int forever = 2131296338;
        public static final int icon = 2131296344;
        public static final int icon_group = 2131296345;
        public static final int info = 2131296352;
        public static final int italic = 2131296354;
        public static final int line1 = 2131296359;
        public static final int line3 = 2131296360;
        public static final int normal = 2131296375;
        public static final int notification_background = 2131296376;
        public static final int notification_main_column = 2131296377;
        public static final int notification_main_column_container = 2131296378;
        public static final int right_icon = 2131296392;
        public static final int right_side = 2131296393;
        public static final int tag_transition_group;
        public static final int text = 2131296437;
        public static final int text2 = 2131296438;
        public static final int time = 2131296446;
        public static final int title = 2131296447;

        static {
            // Assigned here rather than inline, so unlike its siblings it cannot be used as a
            // switch case label.
            tag_transition_group = 2131296436;
        }
    }
}
