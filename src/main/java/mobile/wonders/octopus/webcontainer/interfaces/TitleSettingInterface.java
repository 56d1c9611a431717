/*
 * Lets the container pass a page title to the host.
 */
package mobile.wonders.octopus.webcontainer.interfaces;

/**
 * 标题设置接口
 *
 */
public interface TitleSettingInterface {

    boolean setTitle(String title);
}
