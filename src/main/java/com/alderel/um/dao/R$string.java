package com.alderel.um.dao;

/**
 * 106 IDs with no gaps, from 2131165184 to 2131165289, but listed by name. app_name holds the
 * lowest value even though it is sixth. Compile-time constants are inlined, so changing a value
 * means rebuilding every caller.
 */
public final class R$string {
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
