package com.alderel.um.dao;

/**
 * Declared in name order, not ID order: padding_top is 2131099650, yet it is listed after
 * padding_5 (2131099651).
 */
public final class R$dimen {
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
