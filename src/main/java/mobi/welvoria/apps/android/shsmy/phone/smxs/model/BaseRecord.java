/*
 * Holds the title and content shared by TaskDetail, TaskReport and TaskSummary. Gson fills these
 * inherited fields along with each subclass's own fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.model;

public class BaseRecord {

    protected String title;
    protected String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
