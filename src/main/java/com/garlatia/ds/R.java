package com.garlatia.ds;

public final class R {
    private R() {
        // Prevent instantiation
    }

    public static final class anim {
        public static final int dj_interpolator_slight_anticipate = 0x7f010000;
        public static final int dj_interpolator_slight_overshoot = 0x7f010001;
        public static final int dj_slide_in_from_bottom = 0x7f010002;
        public static final int dj_slide_in_from_top = 0x7f010003;
        public static final int dj_slide_out_to_bottom = 0x7f010004;
        public static final int dj_slide_out_to_top = 0x7f010005;

        private anim() {
            // Prevent instantiation
        }
    }

    public static final class drawable {
        public static final int dj_btn_bg_blue = 0x7f020000;
        public static final int dj_btn_bg_shape_tran = 0x7f020001;
        public static final int dj_btn_bg_tran = 0x7f020002;
        public static final int dj_common_back_circle = 0x7f020003;
        public static final int dj_common_close_icon = 0x7f020004;
        public static final int dj_gamet_account_delect = 0x7f020005;
        public static final int dj_gamet_account_login = 0x7f020006;
        public static final int dj_gamet_account_more = 0x7f020007;
        public static final int dj_gamet_activity_bg = 0x7f020008;
        public static final int dj_gamet_edittext_bg = 0x7f020009;
        public static final int dj_gamet_edittext_normal_bg = 0x7f02000a;
        public static final int dj_gamet_float_dark = 0x7f02000b;
        public static final int dj_gamet_float_dark_left = 0x7f02000c;
        public static final int dj_gamet_float_dark_right = 0x7f02000d;
        public static final int dj_gamet_float_light = 0x7f02000e;
        public static final int dj_gamet_float_no_transparent = 0x7f02000f;
        public static final int dj_gamet_login_btn_bg = 0x7f020010;
        public static final int dj_login_layout_bg = 0x7f020011;
        public static final int dj_ui_loading_animated = 0x7f020012;
        public static final int dj_ui_loading_img = 0x7f020013;
        public static final int dj_ui_radian_layout_bg = 0x7f020014;
        public static final int ic_launcher = 0x7f020015;
        public static final int icon = 0x7f020016;
        public static final int loading_bg_01 = 0x7f020017;
        public static final int qk_game_load01 = 0x7f020018;
        public static final int qk_game_load02 = 0x7f020019;
        public static final int qk_game_load03 = 0x7f02001a;
        public static final int qk_game_load04 = 0x7f02001b;
        public static final int qk_game_load05 = 0x7f02001c;
        public static final int qk_game_load06 = 0x7f02001d;
        public static final int qk_game_load07 = 0x7f02001e;
        public static final int qk_game_load08 = 0x7f02001f;
        public static final int qk_game_loadbg = 0x7f020020;
        public static final int qk_game_loading = 0x7f020021;

        private drawable() {
            // Prevent instantiation
        }
    }

    public static final class id {
        public static final int demo_delect_account = 0x7f030000;
        public static final int demo_dialog_title_layout = 0x7f030001;
        public static final int demo_edit_user = 0x7f030002;
        public static final int demo_line = 0x7f030003;
        public static final int demo_login_account_list = 0x7f030004;
        public static final int demo_login_account_more_btn = 0x7f030005;
        public static final int demo_login_btn = 0x7f030006;
        public static final int demo_logout_btn = 0x7f030007;
        public static final int demo_pay_cancel_btn = 0x7f030008;
        public static final int demo_pay_fail_btn = 0x7f030009;
        public static final int demo_pay_success_btn = 0x7f03000a;
        public static final int demo_pay_title = 0x7f03000b;
        public static final int demo_role_info = 0x7f03000c;
        public static final int demo_switch_user_btn = 0x7f03000d;
        public static final int demo_title = 0x7f03000e;
        public static final int demo_user_info = 0x7f03000f;
        public static final int dj_btn_action = 0x7f030010;
        public static final int dj_btn_action_with_icon = 0x7f030011;
        public static final int dj_dialog_tips_content_tv = 0x7f030012;
        public static final int dj_dialog_tips_negative_btn = 0x7f030013;
        public static final int dj_dialog_tips_positive_btn = 0x7f030014;
        public static final int dj_dialog_tips_title_tv = 0x7f030015;
        public static final int dj_iv_icon = 0x7f030016;
        public static final int dj_message_bar_layout = 0x7f030017;
        public static final int dj_privacy_policy_agree_btn = 0x7f030018;
        public static final int dj_privacy_policy_btn_rl = 0x7f030019;
        public static final int dj_privacy_policy_cancel_btn = 0x7f03001a;
        public static final int dj_privacy_policy_rl = 0x7f03001b;
        public static final int dj_privacy_policy_web_back_img = 0x7f03001c;
        public static final int dj_privacy_policy_web_id = 0x7f03001d;
        public static final int dj_privacy_policy_web_title_tv = 0x7f03001e;
        public static final int dj_tv_message = 0x7f03001f;
        public static final int dj_tv_title = 0x7f030020;
        public static final int dj_user_notice_back_btn = 0x7f030021;
        public static final int dj_user_notice_confirm_btn = 0x7f030022;
        public static final int dj_user_notice_content_rl = 0x7f030023;
        public static final int dj_user_notice_head_rl = 0x7f030024;
        public static final int exit_button = 0x7f030025;
        public static final int login_button = 0x7f030026;
        public static final int logout_button = 0x7f030027;
        public static final int pay_button = 0x7f030028;
        public static final int pay_name = 0x7f030029;
        public static final int progressBar = 0x7f03002a;
        public static final int qk_img_loading = 0x7f03002b;
        public static final int rootLayout = 0x7f03002c;
        public static final int up_role_button = 0x7f03002d;
        public static final int user_info_text = 0x7f03002e;
        public static final int version_title = 0x7f03002f;
        public static final int webView = 0x7f030030;

        private id() {
            // Prevent instantiation
        }
    }

    public static final class layout {
        public static final int activity_main = 0x7f040000;
        public static final int dj_dialog_tips_layout = 0x7f040001;
        public static final int dj_gamet_float_activity = 0x7f040002;
        public static final int dj_gamet_login_activity = 0x7f040003;
        public static final int dj_gamet_login_more_account_listview = 0x7f040004;
        public static final int dj_gamet_pay_activity = 0x7f040005;
        public static final int dj_login_notice_layout = 0x7f040006;
        public static final int dj_msg_bar_layout = 0x7f040007;
        public static final int dj_privacy_policy_layout = 0x7f040008;
        public static final int qk_game_view_loading = 0x7f040009;
        public static final int sdk_demo_game_activity = 0x7f04000a;

        private layout() {
            // Prevent instantiation
        }
    }

    public static final class string {
        public static final int app_name = 0x7f050000;

        private string() {
            // Prevent instantiation
        }
    }

    public static final class style {
        public static final int DJ_DemoLogin_Dialog = 0x7f060000;
        public static final int DJ_Dialog = 0x7f060001;
        public static final int DJ_Transparent = 0x7f060002;
        public static final int dj_style_dialog_loading_transparent = 0x7f060003;
        public static final int dj_style_theme_transparent = 0x7f060004;

        private style() {
            // Prevent instantiation
        }
    }

}
