/*
 * Gson type token for List<TaskReport>, used by TaskApi.loadVisibleTasks to parse the tasks inside
 * the requested map rectangle.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;

class VisibleTaskListType extends TypeToken<List<TaskReport>> {

    final TaskApi owner;

    VisibleTaskListType(TaskApi api) {
        this.owner = api;
    }

}
