/*
 * Loads the next page of whichever MineFragment tab is shown, choosing the loader from the loading
 * flag.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class MineLoadMoreListener implements LoadMoreListener {

    final MineFragment fragment;

    MineLoadMoreListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The page advances only after a successful previous fetch. Setting hasMoreAnswers tells
        // either loader to append rather than replace.
        if (fragment.refreshing) {
            fragment.pageNum++;
        }
        fragment.hasMoreAnswers = true;
        if (!fragment.loading) {
            new LoadMyQuestionsTask(fragment).execute();
        } else {
            new LoadAnswersTask(fragment).execute();
        }
    }
}
