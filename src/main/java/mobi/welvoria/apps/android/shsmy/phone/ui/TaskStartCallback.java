/*
 * On each refresh, starts a new CommentsRefreshTask for the owner's content, passing its appId and
 * its current pageIndex converted to a string.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class TaskStartCallback implements OnRefreshListener {
    final AppContentTabListener owner;

    TaskStartCallback(AppContentTabListener object) {
        owner = object;
    }

    @Override
    public void onRefresh() {
        new CommentsRefreshTask(owner.content,
                owner.content.appId, String.valueOf(owner.content.pageIndex))
                .execute(new Void[0]);
    }
}
