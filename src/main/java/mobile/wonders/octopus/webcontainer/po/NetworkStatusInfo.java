/*
 * A BaseInfo result telling whether a network is connected, with its type given as a string.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 网络状态结果
 */
public class NetworkStatusInfo extends BaseInfo {
    private boolean connected;
    private String networkType;

    public NetworkStatusInfo(String code, String msg, boolean connected, String networkType) {
        super(code, msg);
        this.connected = connected;
        this.networkType = networkType;
    }
}
