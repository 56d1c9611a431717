/*
 * A BaseInfo result carrying three identifiers, channelId, sId and apiId. They are set once in the
 * constructor and have no getters.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 汇道用户信息
 */
public class HDUserInfo extends BaseInfo {
    private String channelId;
    private String sId;
    private String apiId;

    public HDUserInfo(String code, String msg, String channelId, String sId, String apiId) {
        super(code, msg);
        this.channelId = channelId;
        this.sId = sId;
        this.apiId = apiId;
    }
}
