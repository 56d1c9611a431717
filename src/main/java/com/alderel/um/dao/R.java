package com.alderel.um.dao;

public final class R {
    /**
     * Resource ID constants that must match the app's packaged resource table.
     */
    public static final class anim {
        public static final int progress_animation_list = 2130968576;
    }
    /**
     * Compile-time constants are inlined into callers, so changing a value needs a full rebuild.
     */
    public static final class array {
        public static final int auto_bestphoto_count_name = 2131230720;
        public static final int auto_bestphoto_count_value = 2131230721;
        public static final int surface_size_name = 2131230722;
        public static final int surface_size_value = 2131230723;
    }
    /**
     * Empty: this package has no attribute IDs to look up.
     */
    public static final class attr {
    }
    /**
     * Declared in name order, not ID order: padding_top is 2131099650, yet it is listed after
     * padding_5 (2131099651).
     */
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int corner_height = 2131099656;
        public static final int padding_2 = 2131099652;
        public static final int padding_5 = 2131099651;
        public static final int padding_top = 2131099650;
        public static final int text_size_big1 = 2131099653;
        public static final int text_size_big2 = 2131099654;
        public static final int text_size_big3 = 2131099655;
    }
    /**
     * Thirty-eight drawables with IDs running without gaps from 2130837504 to 2130837541, numbered in
     * the same order as the names.
     */
    public static final class drawable {
        public static final int alert = 2130837504;
        public static final int button_click = 2130837505;
        public static final int button_normal = 2130837506;
        public static final int camera_face = 2130837507;
        public static final int check = 2130837508;
        public static final int check2_disable = 2130837509;
        public static final int check2_enable = 2130837510;
        public static final int dark_dot = 2130837511;
        public static final int error = 2130837512;
        public static final int face_photo = 2130837513;
        public static final int face_reg = 2130837514;
        public static final int headshadow = 2130837515;
        /**
         * The loading frames are sorted as text, so loading10 to loading12 sit between loading1 and
         * loading2. loading2 is 2130837520, not loading1 (2130837516) plus one, so frame IDs can't be
         * computed from loading1.
         */
        public static final int ic_customer_loading1 = 2130837516;
        public static final int ic_customer_loading10 = 2130837517;
        public static final int ic_customer_loading11 = 2130837518;
        public static final int ic_customer_loading12 = 2130837519;
        public static final int ic_customer_loading2 = 2130837520;
        public static final int ic_customer_loading3 = 2130837521;
        public static final int ic_customer_loading4 = 2130837522;
        public static final int ic_customer_loading5 = 2130837523;
        public static final int ic_customer_loading6 = 2130837524;
        public static final int ic_customer_loading7 = 2130837525;
        public static final int ic_customer_loading8 = 2130837526;
        public static final int ic_customer_loading9 = 2130837527;
        public static final int icn_alert_info = 2130837528;
        public static final int icn_alert_warning = 2130837529;
        public static final int nextnormal = 2130837530;
        public static final int nextover = 2130837531;
        public static final int photonormal = 2130837532;
        public static final int photoover = 2130837533;
        public static final int rephotonormal = 2130837534;
        public static final int rephotoover = 2130837535;
        public static final int shape_corner_line = 2130837536;
        public static final int success = 2130837537;
        public static final int uncheck = 2130837538;
        public static final int view = 2130837539;
        public static final int warning = 2130837540;
        public static final int white_dot = 2130837541;
    }
    /**
     * Thirty-one IDs from 2131361792 to 2131361822 with no gaps, but not in listing order: hint_msg is
     * the lowest even though it appears mid-list.
     */
    public static final class id {
        /**
         * Java names are case-sensitive, so RelativeLayout02 and relativelayout01 are separate
         * constants.
         */
        public static final int CameraActivity_TakeInfo = 2131361806;
        public static final int CountTime_Warning = 2131361807;
        public static final int GreenSurface = 2131361819;
        public static final int RelativeLayout02 = 2131361808;
        public static final int SurfaceView1 = 2131361818;
        public static final int TextView01 = 2131361810;
        public static final int TextView02 = 2131361812;
        public static final int auth_result = 2131361816;
        public static final int camera_btn = 2131361817;
        public static final int hint_msg = 2131361792;
        public static final int id_tv_loadingmsg = 2131361821;
        public static final int left_grid = 2131361794;
        public static final int loadingImageView = 2131361820;
        public static final int login_btn_next = 2131361814;
        public static final int middle_Linear = 2131361793;
        public static final int middle_grid = 2131361797;
        public static final int operation_action = 2131361795;
        public static final int operation_action_range = 2131361796;
        public static final int operation_count = 2131361798;
        public static final int operation_count_range = 2131361799;
        public static final int operation_count_time = 2131361805;
        public static final int operation_fail = 2131361803;
        public static final int operation_fail_count = 2131361804;
        public static final int operation_success = 2131361801;
        public static final int operation_success_count = 2131361802;
        public static final int person_id = 2131361811;
        public static final int person_name = 2131361809;
        public static final int reg_btn = 2131361822;
        public static final int relativelayout01 = 2131361815;
        public static final int relativelayout3 = 2131361813;
        public static final int right_grid = 2131361800;
    }
    /**
     * Eight IDs, 2130903040 through 2130903047, numbered in the same order as the names.
     */
    public static final class layout {
        public static final int activity_auth = 2130903040;
        public static final int activity_auth_main = 2130903041;
        public static final int activity_auth_result = 2130903042;
        public static final int activity_picture = 2130903043;
        public static final int childactivity_camera_view = 2130903044;
        public static final int custom_dialog_progress = 2130903045;
        public static final int face_reg_auth = 2130903046;
        public static final int face_reg_picture = 2130903047;
    }
    /**
     * Ten IDs from 2131034112 to 2131034121. check here (2131034114) is distinct from the drawable
     * check (2130837508).
     */
    public static final class raw {
        public static final int anear = 2131034112;
        public static final int beep = 2131034113;
        public static final int check = 2131034114;
        public static final int eye = 2131034115;
        public static final int failed = 2131034116;
        public static final int front = 2131034117;
        public static final int mouth = 2131034118;
        public static final int succeed = 2131034119;
        public static final int tick = 2131034120;
        public static final int up = 2131034121;
    }
    /**
     * 106 IDs with no gaps, from 2131165184 to 2131165289, but listed by name. app_name holds the
     * lowest value even though it is sixth. Compile-time constants are inlined, so changing a value
     * means rebuilding every caller.
     */
    public static final class string {
        public static final int action_exit = 2131165186;
        public static final int action_finish = 2131165200;
        public static final int action_next = 2131165199;
        public static final int action_restart = 2131165201;
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int auto_bestphoto_count_defvalue = 2131165276;
        public static final int auto_bestphoto_count_summary = 2131165260;
        public static final int auto_bestphoto_count_title = 2131165254;
        public static final int auto_frame_show_setting_summary = 2131165262;
        public static final int auto_frame_show_switch_summary_off = 2131165264;
        public static final int auto_frame_show_switch_summary_on = 2131165263;
        public static final int auto_frame_show_switch_title = 2131165253;
        /**
         * The seven *_key IDs are consecutive, from 2131165268 (frame_show_key) to 2131165274
         * (surface_size_key), although the name order scatters them through the list.
         */
        public static final int bestphoto_count_key = 2131165269;
        public static final int blank_space = 2131165281;
        public static final int camera_capture_btn = 2131165280;
        public static final int camera_preview_btn = 2131165279;
        public static final int cancel = 2131165248;
        public static final int debug = 2131165250;
        public static final int frame_show_defvalue = 2131165277;
        public static final int frame_show_key = 2131165268;
        /**
         * The hint_msg_* IDs fill 2131165220 to 2131165226. nodo_warn is the lowest, and timeout is
         * the highest.
         */
        public static final int hint_msg_close_camera = 2131165223;
        public static final int hint_msg_moreface = 2131165225;
        public static final int hint_msg_nobody = 2131165224;
        public static final int hint_msg_nodo_fail = 2131165221;
        public static final int hint_msg_nodo_warn = 2131165220;
        public static final int hint_msg_straight_camera = 2131165222;
        public static final int hint_msg_timeout = 2131165226;
        public static final int isneilflag_key = 2131165270;
        public static final int isneilflag_title = 2131165256;
        /**
         * The label_auth_* IDs cover 2131165231 (success) to 2131165244 (notaskguid), but not in the
         * order they are listed.
         */
        public static final int label_auth_body_fail = 2131165238;
        public static final int label_auth_compare_error = 2131165236;
        public static final int label_auth_fail = 2131165232;
        public static final int label_auth_id_service_result = 2131165241;
        public static final int label_auth_idphoto_fail = 2131165239;
        public static final int label_auth_name_notsame = 2131165240;
        public static final int label_auth_nobestphoto = 2131165243;
        public static final int label_auth_noidphoto = 2131165242;
        public static final int label_auth_notaskguid = 2131165244;
        public static final int label_auth_police_error = 2131165237;
        public static final int label_auth_success = 2131165231;
        public static final int label_auth_timeout = 2131165235;
        public static final int label_auth_unknown = 2131165233;
        public static final int label_auth_unqualified = 2131165234;
        public static final int label_hint_result = 2131165198;
        public static final int label_id = 2131165197;
        public static final int label_loading_txt1 = 2131165246;
        public static final int label_name = 2131165196;
        public static final int label_result_fail = 2131165229;
        public static final int label_result_notsure = 2131165230;
        public static final int label_result_success = 2131165228;
        /**
         * one, two and three are 2131165217, 2131165218 and 2131165219. Name order puts three before
         * two, so their ID order differs from the listing.
         */
        public static final int one = 2131165217;
        public static final int operation_action_closeeye = 2131165208;
        public static final int operation_action_downhead = 2131165210;
        public static final int operation_action_lefthead = 2131165205;
        public static final int operation_action_openmouth = 2131165207;
        public static final int operation_action_righthead = 2131165206;
        public static final int operation_action_uphead = 2131165209;
        /**
         * operation_count1 to 3 are 2131165202 to 2131165204, and operation_done_count0 to 3 are
         * 2131165213 to 2131165216, each set increasing by one.
         */
        public static final int operation_count1 = 2131165202;
        public static final int operation_count2 = 2131165203;
        public static final int operation_count3 = 2131165204;
        public static final int operation_default = 2131165245;
        public static final int operation_done_count0 = 2131165213;
        public static final int operation_done_count1 = 2131165214;
        public static final int operation_done_count2 = 2131165215;
        public static final int operation_done_count3 = 2131165216;
        public static final int operation_fail = 2131165212;
        public static final int operation_success = 2131165211;
        public static final int password_key = 2131165272;
        public static final int password_summary = 2131165266;
        public static final int password_title = 2131165258;
        public static final int permission = 2131165249;
        public static final int picture_error = 2131165288;
        public static final int picture_face_more = 2131165287;
        public static final int picture_face_none = 2131165286;
        public static final int picture_face_pose = 2131165284;
        public static final int picture_face_position = 2131165285;
        public static final int picture_face_size = 2131165283;
        public static final int picture_next = 2131165289;
        public static final int picture_none = 2131165282;
        public static final int prompt_id = 2131165195;
        public static final int prompt_name = 2131165194;
        public static final int server_address_defvalue = 2131165275;
        public static final int server_address_key = 2131165273;
        public static final int server_address_summary = 2131165261;
        public static final int server_address_title = 2131165255;
        public static final int setting = 2131165251;
        public static final int settings_camera_frame_show = 2131165247;
        public static final int settings_system = 2131165252;
        public static final int surface_size_defvalue = 2131165278;
        public static final int surface_size_key = 2131165274;
        public static final int surface_size_summary = 2131165267;
        public static final int surface_size_title = 2131165259;
        public static final int three = 2131165219;
        public static final int title_activity_auth = 2131165188;
        public static final int title_activity_input = 2131165189;
        public static final int title_activity_picture = 2131165190;
        public static final int title_activity_result = 2131165227;
        public static final int title_activity_settings = 2131165187;
        public static final int title_section1 = 2131165191;
        public static final int title_section2 = 2131165192;
        public static final int title_section3 = 2131165193;
        public static final int two = 2131165218;
        public static final int username_key = 2131165271;
        public static final int username_summary = 2131165265;
        public static final int username_title = 2131165257;
    }
    /**
     * IDs 2131296256 to 2131296260. customer_progerss_bar holds the value between AppTheme and
     * CustomDialog.
     */
    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CustomDialog = 2131296259;
        public static final int CustomProgressDialog = 2131296260;
        public static final int customer_progerss_bar = 2131296258;
    }
}
