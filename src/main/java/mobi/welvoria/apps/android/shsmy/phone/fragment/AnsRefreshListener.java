/*
 * Pull-to-refresh callback that resets the AnsFragment to page 1 and starts a new
 * QuestionLoadTask, leaving hasMore and searching as they are.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class AnsRefreshListener implements OnRefreshListener {

    final AnsFragment fragment;

    AnsRefreshListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNumber = 1;
        new QuestionLoadTask(fragment).execute();
    }
}
