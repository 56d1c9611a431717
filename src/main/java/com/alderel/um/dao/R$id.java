package com.alderel.um.dao;

/**
 * Thirty-one IDs from 2131361792 to 2131361822 with no gaps, but not in listing order: hint_msg is
 * the lowest even though it appears mid-list.
 */
public final class R$id {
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
