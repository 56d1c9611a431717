package mobile.wonders.octopus.webcontainer.interfaces;

/**
 * 用户信息接口
 *
 */
public interface UserInfoInterface {
    /**
     * 返回交给页面的用户信息(json)
     */
    String getUserInfo();
}
