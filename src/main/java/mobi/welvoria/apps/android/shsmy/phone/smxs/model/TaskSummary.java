/*
 * Comment entry nested in TaskReport's comments list; adds a task id to title and content.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.model;

public class TaskSummary extends BaseRecord {

    private Long taskId;

    /**
     * Returns the task id Gson read from the JSON, or null when it was absent.
     */
    public Long getTaskId() {
        return taskId;
    }

}
