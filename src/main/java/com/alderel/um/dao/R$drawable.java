package com.alderel.um.dao;

/**
 * Thirty-eight drawables with IDs running without gaps from 2130837504 to 2130837541, numbered in
 * the same order as the names.
 */
public final class R$drawable {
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
