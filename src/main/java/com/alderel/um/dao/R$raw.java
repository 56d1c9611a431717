package com.alderel.um.dao;

/**
 * Ten IDs from 2131034112 to 2131034121. check here (2131034114) is distinct from the drawable
 * check (2130837508).
 */
public final class R$raw {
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
