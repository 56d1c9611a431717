/*
 * Click listener that passes each click straight to the reload of the store fragment it was built
 * with.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 重新加载点击
 */
class ReloadClickListener implements View.OnClickListener {
    private final AppStoreFragment f;

    ReloadClickListener(AppStoreFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View view) {
        this.f.reload();
    }
}
