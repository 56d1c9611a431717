package com.alderel.um.dao;

/**
 * Eight IDs, 2130903040 through 2130903047, numbered in the same order as the names.
 */
public final class R$layout {
    public static final int activity_auth = 2130903040;
    public static final int activity_auth_main = 2130903041;
    public static final int activity_auth_result = 2130903042;
    public static final int activity_picture = 2130903043;
    public static final int childactivity_camera_view = 2130903044;
    public static final int custom_dialog_progress = 2130903045;
    public static final int face_reg_auth = 2130903046;
    public static final int face_reg_picture = 2130903047;
}
