/*
 * Describes a page's request to launch an Activity, given by package name and activity name, with
 * a list of JSMap key/value pairs to pass along. The class only exposes getters.
 */
package mobile.wonders.octopus.webcontainer.po;

import java.util.List;

/**
 * 页面请求启动的Activity
 */
public class ActivityInfo {
    private String packageName;
    private String activityName;
    private List<JSMap> jsMaps;

    public String getPackageName() {
        return this.packageName;
    }

    public String getActivityName() {
        return this.activityName;
    }

    public List<JSMap> getJsMaps() {
        return this.jsMaps;
    }
}
