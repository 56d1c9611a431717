/*
 * Task report model that Gson builds from TaskApi's task-list and single-task responses by
 * matching JSON keys to field names. It inherits title and content from BaseRecord and holds its
 * comments as TaskSummary objects.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.model;

import java.util.ArrayList;
import java.util.List;

public class TaskReport extends BaseRecord {

    private String owner;
    private String address;
    /**
     * Empty by default, so getComments is non-null when the JSON has no comments key. An explicit
     * JSON null still sets it to null.
     */
    private List<TaskSummary> comments = new ArrayList<>();
    private Long reportId;
    private String summary;
    /**
     * Latitude and longitude are Double objects and can be null when the JSON omits them, so check
     * them before unboxing.
     */
    private Double latitude;
    private Double longitude;
    /**
     * createdAt is numeric, while createTime and updateTime are strings; each is filled from its
     * own JSON key.
     */
    private Long createdAt;
    private String category;
    private String region;
    private String note;
    private String createTime;
    private String updateTime;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getOwner() {
        return owner;
    }

    public String getSummary() {
        return summary;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAddress() {
        return address;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCategory() {
        return category;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this report.
     */
    public List<TaskSummary> getComments() {
        return comments;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
