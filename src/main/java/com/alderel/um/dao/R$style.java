package com.alderel.um.dao;

/**
 * IDs 2131296256 to 2131296260. customer_progerss_bar holds the value between AppTheme and
 * CustomDialog.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296256;
    public static final int AppTheme = 2131296257;
    public static final int CustomDialog = 2131296259;
    public static final int CustomProgressDialog = 2131296260;
    public static final int customer_progerss_bar = 2131296258;
}
