package mobile.wonders.wdyun.ui;

import android.widget.PopupWindow;

/**
 * The floating sub-menu of a dialog screen's menu bar.
 */
public class PopSubmenu extends PopupWindow {
}
