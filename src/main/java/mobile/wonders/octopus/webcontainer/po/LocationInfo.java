/*
 * A BaseInfo result with a latitude and a longitude as doubles, fixed at construction.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 经纬度结果
 */
public class LocationInfo extends BaseInfo {
    private double latitude;
    private double longitude;

    public LocationInfo(String code, String msg, double latitude, double longitude) {
        super(code, msg);
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
