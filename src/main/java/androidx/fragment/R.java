package androidx.fragment;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772005;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837507;
        public static int fragment_close_exit = 2130837508;
        public static int fragment_fade_enter = 2130837509;
        public static int fragment_fade_exit = 2130837510;
        public static int fragment_open_enter = 2130837511;
        public static int fragment_open_exit = 2130837512;

        private animator() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968631;
        public static int font = 2130969260;
        public static int fontProviderAuthority = 2130969263;
        public static int fontProviderCerts = 2130969264;
        public static int fontProviderFetchStrategy = 2130969265;
        public static int fontProviderFetchTimeout = 2130969266;
        public static int fontProviderPackage = 2130969267;
        public static int fontProviderQuery = 2130969268;
        public static int fontStyle = 2130969270;
        public static int fontVariationSettings = 2130969271;
        public static int fontWeight = 2130969272;
        public static int ttcIndex = 2130970193;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100345;
        public static int notification_icon_bg_color = 2131100346;
        public static int ripple_material_light = 2131100481;
        public static int secondary_text_default_material_light = 2131100484;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165979;
        public static int compat_button_inset_vertical_material = 2131165980;
        public static int compat_button_padding_horizontal_material = 2131165981;
        public static int compat_button_padding_vertical_material = 2131165982;
        public static int compat_control_corner_material = 2131165983;
        public static int compat_notification_large_icon_max_height = 2131165984;
        public static int compat_notification_large_icon_max_width = 2131165985;
        public static int notification_action_icon_size = 2131166545;
        public static int notification_action_text_size = 2131166546;
        public static int notification_big_circle_margin = 2131166547;
        public static int notification_content_margin_start = 2131166548;
        public static int notification_large_icon_height = 2131166550;
        public static int notification_large_icon_width = 2131166551;
        public static int notification_main_column_padding_top = 2131166552;
        public static int notification_media_narrow_margin = 2131166553;
        public static int notification_right_icon_size = 2131166555;
        public static int notification_right_side_padding_top = 2131166556;
        public static int notification_small_icon_background_padding = 2131166557;
        public static int notification_small_icon_size_as_large = 2131166558;
        public static int notification_subtext_size = 2131166559;
        public static int notification_top_pad = 2131166560;
        public static int notification_top_pad_large_text = 2131166561;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231650;
        public static int notification_bg = 2131231651;
        public static int notification_bg_low = 2131231652;
        public static int notification_bg_low_normal = 2131231653;
        public static int notification_bg_low_pressed = 2131231654;
        public static int notification_bg_normal = 2131231655;
        public static int notification_bg_normal_pressed = 2131231656;
        public static int notification_icon_background = 2131231657;
        public static int notification_template_icon_bg = 2131231658;
        public static int notification_template_icon_low_bg = 2131231659;
        public static int notification_tile_bg = 2131231660;
        public static int notify_panel_notification_icon_bg = 2131231661;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361838;
        public static int accessibility_custom_action_0 = 2131361839;
        public static int accessibility_custom_action_1 = 2131361840;
        public static int accessibility_custom_action_10 = 2131361841;
        public static int accessibility_custom_action_11 = 2131361842;
        public static int accessibility_custom_action_12 = 2131361843;
        public static int accessibility_custom_action_13 = 2131361844;
        public static int accessibility_custom_action_14 = 2131361845;
        public static int accessibility_custom_action_15 = 2131361846;
        public static int accessibility_custom_action_16 = 2131361847;
        public static int accessibility_custom_action_17 = 2131361848;
        public static int accessibility_custom_action_18 = 2131361849;
        public static int accessibility_custom_action_19 = 2131361850;
        public static int accessibility_custom_action_2 = 2131361851;
        public static int accessibility_custom_action_20 = 2131361852;
        public static int accessibility_custom_action_21 = 2131361853;
        public static int accessibility_custom_action_22 = 2131361854;
        public static int accessibility_custom_action_23 = 2131361855;
        public static int accessibility_custom_action_24 = 2131361856;
        public static int accessibility_custom_action_25 = 2131361857;
        public static int accessibility_custom_action_26 = 2131361858;
        public static int accessibility_custom_action_27 = 2131361859;
        public static int accessibility_custom_action_28 = 2131361860;
        public static int accessibility_custom_action_29 = 2131361861;
        public static int accessibility_custom_action_3 = 2131361862;
        public static int accessibility_custom_action_30 = 2131361863;
        public static int accessibility_custom_action_31 = 2131361864;
        public static int accessibility_custom_action_4 = 2131361865;
        public static int accessibility_custom_action_5 = 2131361866;
        public static int accessibility_custom_action_6 = 2131361867;
        public static int accessibility_custom_action_7 = 2131361868;
        public static int accessibility_custom_action_8 = 2131361869;
        public static int accessibility_custom_action_9 = 2131361870;
        public static int action_container = 2131361882;
        public static int action_divider = 2131361884;
        public static int action_image = 2131361885;
        public static int action_text = 2131361891;
        public static int actions = 2131361892;
        public static int async = 2131361957;
        public static int blocking = 2131361976;
        public static int chronometer = 2131362055;
        public static int dialog_button = 2131362254;
        public static int forever = 2131362379;
        public static int fragment_container_view_tag = 2131362380;
        public static int icon = 2131362425;
        public static int icon_group = 2131362426;
        public static int info = 2131362492;
        public static int italic = 2131362496;
        public static int line1 = 2131362690;
        public static int line3 = 2131362691;
        public static int normal = 2131362964;
        public static int notification_background = 2131362966;
        public static int notification_main_column = 2131362967;
        public static int notification_main_column_container = 2131362968;
        public static int right_icon = 2131363090;
        public static int right_side = 2131363091;
        public static int special_effects_controller_view_tag = 2131363358;
        public static int tag_accessibility_actions = 2131363403;
        public static int tag_accessibility_clickable_spans = 2131363404;
        public static int tag_accessibility_heading = 2131363405;
        public static int tag_accessibility_pane_title = 2131363406;
        public static int tag_screen_reader_focusable = 2131363410;
        public static int tag_transition_group = 2131363412;
        public static int tag_unhandled_key_event_manager = 2131363413;
        public static int tag_unhandled_key_listeners = 2131363414;
        public static int text = 2131363420;
        public static int text2 = 2131363421;
        public static int time = 2131363443;
        public static int title = 2131363449;
        public static int view_tree_lifecycle_owner = 2131364014;
        public static int view_tree_saved_state_registry_owner = 2131364015;
        public static int view_tree_view_model_store_owner = 2131364016;
        public static int visible_removing_fragment_view_tag = 2131364026;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427367;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558513;
        public static int notification_action = 2131558804;
        public static int notification_action_tombstone = 2131558805;
        public static int notification_template_custom_big = 2131558812;
        public static int notification_template_icon_group = 2131558813;
        public static int notification_template_part_chronometer = 2131558817;
        public static int notification_template_part_time = 2131558818;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131952218;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017655;
        public static int TextAppearance_Compat_Notification_Info = 2132017656;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017658;
        public static int TextAppearance_Compat_Notification_Time = 2132017661;
        public static int TextAppearance_Compat_Notification_Title = 2132017663;
        public static int Widget_Compat_NotificationActionContainer = 2132017906;
        public static int Widget_Compat_NotificationActionText = 2132017907;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969375};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = new int[]{2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269};
        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969260, 2130969270, 2130969271, 2130969272, 2130970193};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int[] Fragment = new int[]{16842755, 16842960, 16842961};
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] FragmentContainerView = new int[]{16842755, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
