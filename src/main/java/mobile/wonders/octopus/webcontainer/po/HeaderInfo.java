/*
 * Pair of channel id and app key held by the container. It is built once in the constructor and
 * read through the two getters.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 容器的渠道号及密钥
 */
public class HeaderInfo {
    private String channelid;
    private String appkey;

    public HeaderInfo(String channelid, String appkey) {
        this.channelid = channelid;
        this.appkey = appkey;
    }

    public String getChannelid() {
        return this.channelid;
    }

    public String getAppkey() {
        return this.appkey;
    }
}
