/*
 * Host-side hooks to hide or show the action bar and title bar.
 */
package mobile.wonders.octopus.webcontainer.interfaces;

/**
 * actionbar及title的显示控制, 返回是否成功
 *
 */
public interface ActionBarControllorInterface {

    boolean onActionBarHide();

    boolean onActionBarShow();

    boolean onTitleBarHide();

    boolean onTitleBarShow();
}
