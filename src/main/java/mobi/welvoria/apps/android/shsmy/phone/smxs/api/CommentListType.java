/*
 * Gson type token that captures List<TaskDetail>, so that TaskApi.loadComments can turn a JSON
 * array into TaskDetail objects.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.api;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskDetail;

class CommentListType extends TypeToken<List<TaskDetail>> {

    final TaskApi owner;

    CommentListType(TaskApi api) {
        this.owner = api;
    }

}
