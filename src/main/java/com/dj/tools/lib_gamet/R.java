package com.dj.tools.lib_gamet;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int dj_interpolator_slight_anticipate = 2130771968;
        public static final int dj_interpolator_slight_overshoot = 2130771969;
        public static final int dj_slide_in_from_bottom = 2130771970;
        public static final int dj_slide_in_from_top = 2130771971;
        public static final int dj_slide_out_to_bottom = 2130771972;
        public static final int dj_slide_out_to_top = 2130771973;
    }

    public static final class drawable {
        private drawable() {}

        public static final int dj_btn_bg_blue = 2130837504;
        public static final int dj_btn_bg_shape_tran = 2130837505;
        public static final int dj_btn_bg_tran = 2130837506;
        public static final int dj_common_back_circle = 2130837507;
        public static final int dj_common_close_icon = 2130837508;
        public static final int dj_gamet_account_delect = 2130837509;
        public static final int dj_gamet_account_login = 2130837510;
        public static final int dj_gamet_account_more = 2130837511;
        public static final int dj_gamet_activity_bg = 2130837512;
        public static final int dj_gamet_edittext_bg = 2130837513;
        public static final int dj_gamet_edittext_normal_bg = 2130837514;
        public static final int dj_gamet_float_dark = 2130837515;
        public static final int dj_gamet_float_dark_left = 2130837516;
        public static final int dj_gamet_float_dark_right = 2130837517;
        public static final int dj_gamet_float_light = 2130837518;
        public static final int dj_gamet_float_no_transparent = 2130837519;
        public static final int dj_gamet_login_btn_bg = 2130837520;
        public static final int dj_login_layout_bg = 2130837521;
        public static final int dj_ui_loading_animated = 2130837522;
        public static final int dj_ui_loading_img = 2130837523;
        public static final int dj_ui_radian_layout_bg = 2130837524;
    }

    public static final class id {
        private id() {}

        public static final int demo_delect_account = 2130903040;
        public static final int demo_dialog_title_layout = 2130903041;
        public static final int demo_edit_user = 2130903042;
        public static final int demo_line = 2130903043;
        public static final int demo_login_account_list = 2130903044;
        public static final int demo_login_account_more_btn = 2130903045;
        public static final int demo_login_btn = 2130903046;
        public static final int demo_logout_btn = 2130903047;
        public static final int demo_pay_cancel_btn = 2130903048;
        public static final int demo_pay_fail_btn = 2130903049;
        public static final int demo_pay_success_btn = 2130903050;
        public static final int demo_pay_title = 2130903051;
        public static final int demo_role_info = 2130903052;
        public static final int demo_switch_user_btn = 2130903053;
        public static final int demo_title = 2130903054;
        public static final int demo_user_info = 2130903055;
        public static final int dj_btn_action = 2130903056;
        public static final int dj_btn_action_with_icon = 2130903057;
        public static final int dj_dialog_tips_content_tv = 2130903058;
        public static final int dj_dialog_tips_negative_btn = 2130903059;
        public static final int dj_dialog_tips_positive_btn = 2130903060;
        public static final int dj_dialog_tips_title_tv = 2130903061;
        public static final int dj_iv_icon = 2130903062;
        public static final int dj_message_bar_layout = 2130903063;
        public static final int dj_privacy_policy_agree_btn = 2130903064;
        public static final int dj_privacy_policy_btn_rl = 2130903065;
        public static final int dj_privacy_policy_cancel_btn = 2130903066;
        public static final int dj_privacy_policy_rl = 2130903067;
        public static final int dj_privacy_policy_web_back_img = 2130903068;
        public static final int dj_privacy_policy_web_id = 2130903069;
        public static final int dj_privacy_policy_web_title_tv = 2130903070;
        public static final int dj_tv_message = 2130903071;
        public static final int dj_tv_title = 2130903072;
        public static final int dj_user_notice_back_btn = 2130903073;
        public static final int dj_user_notice_confirm_btn = 2130903074;
        public static final int dj_user_notice_content_rl = 2130903075;
        public static final int dj_user_notice_head_rl = 2130903076;
        public static final int pay_name = 2130903081;
        public static final int version_title = 2130903087;
    }

    public static final class layout {
        private layout() {}

        public static final int dj_dialog_tips_layout = 2130968577;
        public static final int dj_gamet_float_activity = 2130968578;
        public static final int dj_gamet_login_activity = 2130968579;
        public static final int dj_gamet_login_more_account_listview = 2130968580;
        public static final int dj_gamet_pay_activity = 2130968581;
        public static final int dj_login_notice_layout = 2130968582;
        public static final int dj_msg_bar_layout = 2130968583;
        public static final int dj_privacy_policy_layout = 2130968584;
    }

    public static final class style {
        private style() {}

        public static final int DJ_DemoLogin_Dialog = 2131099648;
        public static final int DJ_Dialog = 2131099649;
        public static final int DJ_Transparent = 2131099650;
        public static final int dj_style_dialog_loading_transparent = 2131099651;
        public static final int dj_style_theme_transparent = 2131099652;
    }
}
