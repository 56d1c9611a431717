package com.alderel.um.dao;

/**
 * Compile-time constants are inlined into callers, so changing a value needs a full rebuild.
 */
public final class R$array {
    public static final int auto_bestphoto_count_name = 2131230720;
    public static final int auto_bestphoto_count_value = 2131230721;
    public static final int surface_size_name = 2131230722;
    public static final int surface_size_value = 2131230723;
}
