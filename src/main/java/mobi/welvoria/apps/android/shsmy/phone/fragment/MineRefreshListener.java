/*
 * Handles pull-to-refresh on MineFragment by reloading page 1 of the active tab. hasMoreAnswers is
 * left unchanged, so the loader replaces its list unless that flag is still set.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class MineRefreshListener implements OnRefreshListener {

    final MineFragment fragment;

    MineRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 1;
        if (!fragment.loading) {
            new LoadMyQuestionsTask(fragment).execute();
        } else {
            new LoadAnswersTask(fragment).execute();
        }
    }
}
