package androidx.coordinatorlayout;

public final class R {

    public static final class attr {
        public static final int alpha = dk.ok.android.obrono.R.attr.alpha;
        public static final int coordinatorLayoutStyle;
        public static final int font = dk.ok.android.obrono.R.attr.font;
        public static final int fontProviderAuthority = dk.ok.android.obrono.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = dk.ok.android.obrono.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = dk.ok.android.obrono.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = dk.ok.android.obrono.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = dk.ok.android.obrono.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = dk.ok.android.obrono.R.attr.fontProviderQuery;
        public static final int fontStyle = dk.ok.android.obrono.R.attr.fontStyle;
        public static final int fontVariationSettings = dk.ok.android.obrono.R.attr.fontVariationSettings;
        public static final int fontWeight = dk.ok.android.obrono.R.attr.fontWeight;
        public static final int keylines = dk.ok.android.obrono.R.attr.keylines;
        public static final int layout_anchor = dk.ok.android.obrono.R.attr.layout_anchor;
        public static final int layout_anchorGravity = dk.ok.android.obrono.R.attr.layout_anchorGravity;
        public static final int layout_behavior = dk.ok.android.obrono.R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges = dk.ok.android.obrono.R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge = dk.ok.android.obrono.R.attr.layout_insetEdge;
        public static final int layout_keyline = dk.ok.android.obrono.R.attr.layout_keyline;
        public static final int statusBarBackground = dk.ok.android.obrono.R.attr.statusBarBackground;
        public static final int ttcIndex = dk.ok.android.obrono.R.attr.ttcIndex;

        static {
            coordinatorLayoutStyle = dk.ok.android.obrono.R.attr.coordinatorLayoutStyle;
        }

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101069;
        public static final int notification_icon_bg_color = 2131101070;
        public static final int ripple_material_light = 2131101540;
        public static final int secondary_text_default_material_light = 2131101544;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165279;
        public static final int compat_button_inset_vertical_material = 2131165280;
        public static final int compat_button_padding_horizontal_material = 2131165281;
        public static final int compat_button_padding_vertical_material = 2131165282;
        public static final int compat_control_corner_material = 2131165283;
        public static final int compat_notification_large_icon_max_height = 2131165284;
        public static final int compat_notification_large_icon_max_width = 2131165285;
        public static final int notification_action_icon_size = 2131166297;
        public static final int notification_action_text_size = 2131166298;
        public static final int notification_big_circle_margin = 2131166299;
        public static final int notification_content_margin_start = 2131166300;
        public static final int notification_large_icon_height = 2131166301;
        public static final int notification_large_icon_width = 2131166302;
        public static final int notification_main_column_padding_top = 2131166303;
        public static final int notification_media_narrow_margin = 2131166304;
        public static final int notification_right_icon_size = 2131166305;
        public static final int notification_right_side_padding_top = 2131166306;
        public static final int notification_small_icon_background_padding = 2131166307;
        public static final int notification_small_icon_size_as_large = 2131166308;
        public static final int notification_subtext_size = 2131166309;
        public static final int notification_top_pad = 2131166310;
        public static final int notification_top_pad_large_text = 2131166311;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232141;
        public static final int notification_bg = 2131232142;
        public static final int notification_bg_low = 2131232143;
        public static final int notification_bg_low_normal = 2131232144;
        public static final int notification_bg_low_pressed = 2131232145;
        public static final int notification_bg_normal = 2131232146;
        public static final int notification_bg_normal_pressed = 2131232147;
        public static final int notification_icon_background = 2131232148;
        public static final int notification_template_icon_bg = 2131232150;
        public static final int notification_template_icon_low_bg = 2131232151;
        public static final int notification_tile_bg = 2131232152;
        public static final int notify_panel_notification_icon_bg = 2131232153;

        private drawable() {
        }
    }

    public static final class id {
        public static final int accessibility_action_clickable_span = 2131427354;
        public static final int accessibility_custom_action_0 = 2131427355;
        public static final int accessibility_custom_action_1 = 2131427356;
        public static final int accessibility_custom_action_10 = 2131427357;
        public static final int accessibility_custom_action_11 = 2131427358;
        public static final int accessibility_custom_action_12 = 2131427359;
        public static final int accessibility_custom_action_13 = 2131427360;
        public static final int accessibility_custom_action_14 = 2131427361;
        public static final int accessibility_custom_action_15 = 2131427362;
        public static final int accessibility_custom_action_16 = 2131427363;
        public static final int accessibility_custom_action_17 = 2131427364;
        public static final int accessibility_custom_action_18 = 2131427365;
        public static final int accessibility_custom_action_19 = 2131427366;
        public static final int accessibility_custom_action_2 = 2131427367;
        public static final int accessibility_custom_action_20 = 2131427368;
        public static final int accessibility_custom_action_21 = 2131427369;
        public static final int accessibility_custom_action_22 = 2131427370;
        public static final int accessibility_custom_action_23 = 2131427371;
        public static final int accessibility_custom_action_24 = 2131427372;
        public static final int accessibility_custom_action_25 = 2131427373;
        public static final int accessibility_custom_action_26 = 2131427374;
        public static final int accessibility_custom_action_27 = 2131427375;
        public static final int accessibility_custom_action_28 = 2131427376;
        public static final int accessibility_custom_action_29 = 2131427377;
        public static final int accessibility_custom_action_3 = 2131427378;
        public static final int accessibility_custom_action_30 = 2131427379;
        public static final int accessibility_custom_action_31 = 2131427380;
        public static final int accessibility_custom_action_4 = 2131427381;
        public static final int accessibility_custom_action_5 = 2131427382;
        public static final int accessibility_custom_action_6 = 2131427383;
        public static final int accessibility_custom_action_7 = 2131427384;
        public static final int accessibility_custom_action_8 = 2131427385;
        public static final int accessibility_custom_action_9 = 2131427386;
        public static final int action_container = 2131427402;
        public static final int action_divider = 2131427404;
        public static final int action_image = 2131427406;
        public static final int action_text = 2131427414;
        public static final int actions = 2131427415;
        public static final int async = 2131427453;
        public static final int blocking = 2131427495;
        public static final int bottom = 2131427499;
        public static final int chronometer = 2131427660;
        public static final int dialog_button = 2131427742;
        public static final int end = 2131427806;
        public static final int forever = 2131427955;
        public static final int icon = 2131428012;
        public static final int icon_group = 2131428013;
        public static final int info = 2131428044;
        public static final int italic = 2131428057;
        public static final int left = 2131428068;
        public static final int line1 = 2131428092;
        public static final int line3 = 2131428093;
        public static final int none = 2131428268;
        public static final int normal = 2131428269;
        public static final int notification_background = 2131428277;
        public static final int notification_main_column = 2131428278;
        public static final int notification_main_column_container = 2131428279;
        public static final int right = 2131428520;
        public static final int right_icon = 2131428523;
        public static final int right_side = 2131428524;
        public static final int start = 2131428639;
        public static final int tag_accessibility_actions = 2131428681;
        public static final int tag_accessibility_clickable_spans = 2131428682;
        public static final int tag_accessibility_heading = 2131428683;
        public static final int tag_accessibility_pane_title = 2131428684;
        public static final int tag_screen_reader_focusable = 2131428690;
        public static final int tag_transition_group = 2131428693;
        public static final int tag_unhandled_key_event_manager = 2131428694;
        public static final int tag_unhandled_key_listeners = 2131428695;
        public static final int text = 2131428710;
        public static final int text2 = 2131428711;
        public static final int time = 2131428766;
        public static final int title = 2131428768;
        public static final int top = 2131428777;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131492944;

        private integer() {
        }
    }

    public static final class layout {
        public static final int custom_dialog = 2131624312;
        public static final int notification_action = 2131624838;
        public static final int notification_action_tombstone = 2131624839;
        public static final int notification_template_custom_big = 2131624854;
        public static final int notification_template_icon_group = 2131624855;
        public static final int notification_template_part_chronometer = 2131624859;
        public static final int notification_template_part_time = 2131624860;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132020037;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132083299;
        public static final int TextAppearance_Compat_Notification_Info = 2132083300;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132083302;
        public static final int TextAppearance_Compat_Notification_Time = 2132083305;
        public static final int TextAppearance_Compat_Notification_Title = 2132083307;
        public static final int Widget_Compat_NotificationActionContainer = 2132083726;
        public static final int Widget_Compat_NotificationActionText = 2132083727;
        public static final int Widget_Support_CoordinatorLayout;

        static {
            Widget_Support_CoordinatorLayout = 2132084066;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = dk.ok.android.obrono.R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha = dk.ok.android.obrono.R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color = dk.ok.android.obrono.R.styleable.ColorStateListItem_android_color;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = dk.ok.android.obrono.R.styleable.ColorStateListItem_lStar;
        public static final int CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline;
        public static final int CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground;
        public static final int FontFamilyFont_android_font = dk.ok.android.obrono.R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle = dk.ok.android.obrono.R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings = dk.ok.android.obrono.R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight = dk.ok.android.obrono.R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex = dk.ok.android.obrono.R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font = dk.ok.android.obrono.R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle = dk.ok.android.obrono.R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings = dk.ok.android.obrono.R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight = dk.ok.android.obrono.R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex = dk.ok.android.obrono.R.styleable.FontFamilyFont_ttcIndex;
        public static final int FontFamily_fontProviderAuthority = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFallbackQuery = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderFallbackQuery;
        public static final int FontFamily_fontProviderFetchStrategy = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderQuery;
        public static final int FontFamily_fontProviderSystemFontFamily = dk.ok.android.obrono.R.styleable.FontFamily_fontProviderSystemFontFamily;
        public static final int GradientColorItem_android_color = dk.ok.android.obrono.R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset = dk.ok.android.obrono.R.styleable.GradientColorItem_android_offset;
        public static final int GradientColor_android_centerColor = dk.ok.android.obrono.R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX = dk.ok.android.obrono.R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY = dk.ok.android.obrono.R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor = dk.ok.android.obrono.R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX = dk.ok.android.obrono.R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY = dk.ok.android.obrono.R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius = dk.ok.android.obrono.R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor = dk.ok.android.obrono.R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX = dk.ok.android.obrono.R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY = dk.ok.android.obrono.R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode = dk.ok.android.obrono.R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type = dk.ok.android.obrono.R.styleable.GradientColor_android_type;
        public static final int[] ColorStateListItem = dk.ok.android.obrono.R.styleable.ColorStateListItem;
        public static final int[] CoordinatorLayout = dk.ok.android.obrono.R.styleable.CoordinatorLayout;
        public static final int[] CoordinatorLayout_Layout = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout;
        public static final int[] FontFamily = dk.ok.android.obrono.R.styleable.FontFamily;
        public static final int[] FontFamilyFont = dk.ok.android.obrono.R.styleable.FontFamilyFont;
        public static final int[] GradientColor = dk.ok.android.obrono.R.styleable.GradientColor;
        public static final int[] GradientColorItem = dk.ok.android.obrono.R.styleable.GradientColorItem;

        static {
            CoordinatorLayout_Layout_android_layout_gravity = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
            CoordinatorLayout_Layout_layout_anchor = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_anchor;
            CoordinatorLayout_Layout_layout_anchorGravity = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
            CoordinatorLayout_Layout_layout_behavior = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_behavior;
            CoordinatorLayout_Layout_layout_dodgeInsetEdges = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
            CoordinatorLayout_Layout_layout_insetEdge = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
            CoordinatorLayout_Layout_layout_keyline = dk.ok.android.obrono.R.styleable.CoordinatorLayout_Layout_layout_keyline;
            CoordinatorLayout_keylines = dk.ok.android.obrono.R.styleable.CoordinatorLayout_keylines;
            CoordinatorLayout_statusBarBackground = dk.ok.android.obrono.R.styleable.CoordinatorLayout_statusBarBackground;
        }

        private styleable() {
        }
    }

    private R() {
    }
}
