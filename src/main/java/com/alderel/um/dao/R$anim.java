package com.alderel.um.dao;

/**
 * Resource ID constants that must match the app's packaged resource table.
 */
public final class R$anim {
    public static final int progress_animation_list = 2130968576;
}
