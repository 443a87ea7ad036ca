package android.support.transition;

public final class r {
    public static final class a {
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296274;
        public static final int action_text = 2131296280;
        public static final int actions = 2131296281;
        public static final int async = 2131296291;
        public static final int blocking = 2131296295;
        public static final int chronometer = 2131296306;
        public static final int forever = 2131296338;
        public static final int ghost_view = 2131296339;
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
        public static final int parent_matrix = 2131296383;
        public static final int right_icon = 2131296392;
        public static final int right_side = 2131296393;
        public static final int save_image_matrix = 2131296394;
        public static final int save_non_transition_alpha;
        public static final int save_scale_type = 2131296396;
        public static final int tag_transition_group = 2131296436;
        public static final int text = 2131296437;
        public static final int text2 = 2131296438;
        public static final int time = 2131296446;
        public static final int title = 2131296447;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int transition_position = 2131296455;
        public static final int transition_scene_layoutid_cache = 2131296456;
        public static final int transition_transform = 2131296457;

        static {
            save_non_transition_alpha = 2131296395;
            transition_current_scene = 2131296453;
            transition_layout_save = 2131296454;
        }
    }
}
