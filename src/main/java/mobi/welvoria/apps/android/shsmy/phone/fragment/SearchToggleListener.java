/*
 * On click it shows the fragment's search bar and focuses its input, then starts a background
 * thread running SearchFocusRunnable, which is given this listener rather than the fragment.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 搜索按键点击时的监听
 */
class SearchToggleListener implements View.OnClickListener {
    final AppStoreFragment f;

    SearchToggleListener(AppStoreFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        this.f.searchLayout.setVisibility(View.VISIBLE);
        this.f.searchInput.requestFocus();
        new Thread(new SearchFocusRunnable(this)).start();
    }
}
