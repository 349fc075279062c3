package androidx.viewpager;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130968624;
        public static final int font = 2130969071;
        public static final int fontProviderAuthority = 2130969073;
        public static final int fontProviderCerts = 2130969074;
        public static final int fontProviderFetchStrategy = 2130969076;
        public static final int fontProviderFetchTimeout = 2130969077;
        public static final int fontProviderPackage = 2130969078;
        public static final int fontProviderQuery = 2130969079;
        public static final int fontStyle = 2130969081;
        public static final int fontVariationSettings = 2130969082;
        public static final int fontWeight = 2130969083;
        public static final int ttcIndex = 2130969820;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100281;
        public static final int notification_icon_bg_color = 2131100283;
        public static final int ripple_material_light = 2131100294;
        public static final int secondary_text_default_material_light = 2131100297;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165270;
        public static final int compat_button_inset_vertical_material = 2131165271;
        public static final int compat_button_padding_horizontal_material = 2131165272;
        public static final int compat_button_padding_vertical_material = 2131165273;
        public static final int compat_control_corner_material = 2131165274;
        public static final int compat_notification_large_icon_max_height = 2131165275;
        public static final int compat_notification_large_icon_max_width = 2131165276;
        public static final int notification_action_icon_size = 2131165944;
        public static final int notification_action_text_size = 2131165945;
        public static final int notification_big_circle_margin = 2131165946;
        public static final int notification_content_margin_start = 2131165947;
        public static final int notification_large_icon_height = 2131165948;
        public static final int notification_large_icon_width = 2131165949;
        public static final int notification_main_column_padding_top = 2131165950;
        public static final int notification_media_narrow_margin = 2131165951;
        public static final int notification_right_icon_size = 2131165952;
        public static final int notification_right_side_padding_top = 2131165953;
        public static final int notification_small_icon_background_padding = 2131165954;
        public static final int notification_small_icon_size_as_large = 2131165955;
        public static final int notification_subtext_size = 2131165956;
        public static final int notification_top_pad = 2131165957;
        public static final int notification_top_pad_large_text = 2131165958;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231116;
        public static final int notification_bg = 2131231117;
        public static final int notification_bg_low = 2131231118;
        public static final int notification_bg_low_normal = 2131231119;
        public static final int notification_bg_low_pressed = 2131231120;
        public static final int notification_bg_normal = 2131231121;
        public static final int notification_bg_normal_pressed = 2131231122;
        public static final int notification_icon_background = 2131231123;
        public static final int notification_template_icon_bg = 2131231125;
        public static final int notification_template_icon_low_bg = 2131231126;
        public static final int notification_tile_bg = 2131231127;
        public static final int notify_panel_notification_icon_bg = 2131231128;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361850;
        public static final int action_divider = 2131361852;
        public static final int action_image = 2131361853;
        public static final int action_text = 2131361859;
        public static final int actions = 2131361860;
        public static final int async = 2131361881;
        public static final int blocking = 2131361892;
        public static final int chronometer = 2131361913;
        public static final int forever = 2131362005;
        public static final int icon = 2131362028;
        public static final int icon_group = 2131362029;
        public static final int info = 2131362038;
        public static final int italic = 2131362043;
        public static final int line1 = 2131362053;
        public static final int line3 = 2131362054;
        public static final int normal = 2131362150;
        public static final int notification_background = 2131362152;
        public static final int notification_main_column = 2131362153;
        public static final int notification_main_column_container = 2131362154;
        public static final int right_icon = 2131362188;
        public static final int right_side = 2131362189;
        public static final int tag_transition_group = 2131362285;
        public static final int tag_unhandled_key_event_manager = 2131362286;
        public static final int tag_unhandled_key_listeners = 2131362287;
        public static final int text = 2131362290;
        public static final int text2 = 2131362291;
        public static final int time = 2131362306;
        public static final int title = 2131362307;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427391;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558521;
        public static final int notification_action_tombstone = 2131558522;
        public static final int notification_template_custom_big = 2131558523;
        public static final int notification_template_icon_group = 2131558524;
        public static final int notification_template_part_chronometer = 2131558525;
        public static final int notification_template_part_time = 2131558526;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887079;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952096;
        public static final int TextAppearance_Compat_Notification_Info = 2131952097;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952098;
        public static final int TextAppearance_Compat_Notification_Time = 2131952099;
        public static final int TextAppearance_Compat_Notification_Title = 2131952100;
        public static final int Widget_Compat_NotificationActionContainer = 2131952483;
        public static final int Widget_Compat_NotificationActionText = 2131952484;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968624, 2130969179};
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] FontFamily = {2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080};
        public static final int[] FontFamilyFont = new int[0];
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] GradientColor = new int[0];
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = {16843173, 16844052};
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
