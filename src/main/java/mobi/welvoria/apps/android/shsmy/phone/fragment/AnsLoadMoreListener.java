/*
 * Load-more callback for the AnsFragment list. It advances to the next page only while hasMore is
 * set and otherwise requests the current page again. It marks the fragment as searching, then
 * starts a QuestionLoadTask.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class AnsLoadMoreListener implements LoadMoreListener {

    final AnsFragment fragment;

    AnsLoadMoreListener(AnsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.hasMore) {
            ++fragment.pageNumber;
        }
        fragment.searching = true;
        new QuestionLoadTask(fragment).execute();
    }
}
