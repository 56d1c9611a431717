package mobile.wonders.octopus.webcontainer.interfaces;

import android.app.Activity;

/**
 * 关闭页面监听
 *
 */
public interface ClosePage {
    /**
     * 关闭当前页面
     */
    boolean onClose(Activity activity);
}
