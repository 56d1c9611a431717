/*
 * Comment record that TaskApi both parses from comment lists and serializes as the body of a new
 * comment. Gson matches JSON keys to these private fields by name. Setters exist for the fields
 * that sendComment fills.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.model;

public class TaskDetail extends BaseRecord {

    private String status;
    private String deadline;
    private String author;
    private String location;
    /**
     * Boxed Long, so an unset priority stays null and Gson leaves it out of the serialized JSON.
     */
    private Long priority;

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public String getDeadline() {
        return deadline;
    }

    public String getAuthor() {
        return author;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getStatus() {
        return status;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLocation(String location) {
        this.location = location;
    }

}
