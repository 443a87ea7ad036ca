/*
 * Holds integer identifiers in three nested holders: c pairs int arrays with index constants, b
 * lists style identifiers and a_2 lists attribute identifiers. Most entries in c's arrays repeat
 * values from a_2 in the same order, so an index constant in c leads to a named attribute in a_2.
 * The font arrays and font indices repeat the ones in android.support.a.a.b. Because every array
 * is written as literals, a value changed in one place is not carried to the others.
 */
package android.support.b;

public final class a {
    /**
     * Each CoordinatorLayout_* constant indexes CoordinatorLayout, each CoordinatorLayout_Layout_*
     * constant indexes CoordinatorLayout_Layout, and the Font ones index FontFamily and
     * FontFamilyFont.
     */
    public static final class c {
        public static final int CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground;
        /**
         * The font indices are set inline and so are compile-time constants. The CoordinatorLayout
         * indices are set in the static block and are not.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout;
        public static final int[] FontFamily;
        public static final int[] FontFamilyFont;

        static {
            // The seven layout indices run from 0 to 6, one for each entry of
            // CoordinatorLayout_Layout, and must stay in step with that array's order.
            CoordinatorLayout_Layout_android_layout_gravity = 0;
            CoordinatorLayout_Layout_layout_anchor = 1;
            CoordinatorLayout_Layout_layout_anchorGravity = 2;
            CoordinatorLayout_Layout_layout_behavior = 3;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
            CoordinatorLayout_Layout_layout_insetEdge = 5;
            CoordinatorLayout_Layout_layout_keyline = 6;
            CoordinatorLayout_keylines = 0;
            CoordinatorLayout_statusBarBackground = 1;
            // CoordinatorLayout_keylines is 0, which picks 2130968771, equal to a_2.keylines.
            // CoordinatorLayout_statusBarBackground is 1, which picks 2130968908, equal to
            // a_2.statusBarBackground.
            CoordinatorLayout = new int[]{2130968771, 2130968908};
            // The first entry does not appear in a_2. The other six equal a_2.layout_anchor
            // through a_2.layout_keyline in order; for example, index 4 (layout_dodgeInsetEdges)
            // picks 2130968820.
            CoordinatorLayout_Layout = new int[]{16842931, 2130968774, 2130968775, 2130968776, 2130968820, 2130968829,
                    2130968830};
            FontFamily = new int[]{2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741};
            // FontFamilyFont_fontStyle is 4, which picks 2130968742, the same value as
            // a_2.fontStyle.
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968734, 2130968742, 2130968743};
        }
    }

    /**
     * Style identifiers. Only Widget_Support_CoordinatorLayout is assigned in the static block, so
     * it alone is not a compile-time constant.
     */
    public static final class b {
        public static final int TextAppearance_Compat_Notification = 2131624174;
        public static final int TextAppearance_Compat_Notification_Info = 2131624175;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624177;
        public static final int TextAppearance_Compat_Notification_Time = 2131624180;
        public static final int TextAppearance_Compat_Notification_Title = 2131624182;
        public static final int Widget_Compat_NotificationActionContainer = 2131624301;
        public static final int Widget_Compat_NotificationActionText = 2131624302;
        public static final int Widget_Support_CoordinatorLayout;

        static {
            Widget_Support_CoordinatorLayout = 2131624314;
        }
    }

    /**
     * Attribute identifiers whose values reappear as entries of the arrays in c.
     */
    public static final class a_2 {
        public static final int coordinatorLayoutStyle;
        public static final int font = 2130968734;
        public static final int fontProviderAuthority = 2130968736;
        public static final int fontProviderCerts = 2130968737;
        public static final int fontProviderFetchStrategy = 2130968738;
        public static final int fontProviderFetchTimeout = 2130968739;
        public static final int fontProviderPackage = 2130968740;
        public static final int fontProviderQuery = 2130968741;
        public static final int fontStyle = 2130968742;
        public static final int fontWeight = 2130968743;
        public static final int keylines = 2130968771;
        public static final int layout_anchor = 2130968774;
        public static final int layout_anchorGravity = 2130968775;
        public static final int layout_behavior = 2130968776;
        public static final int layout_dodgeInsetEdges = 2130968820;
        public static final int layout_insetEdge = 2130968829;
        public static final int layout_keyline = 2130968830;
        public static final int statusBarBackground = 2130968908;

        static {
            // Assigned here rather than inline, so it cannot be used where Java requires a
            // constant expression.
            coordinatorLayoutStyle = 2130968693;
        }
    }
}
