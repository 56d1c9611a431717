/*
 * Refreshes the fragment's user-info views when run. Since it touches views, it must run on the
 * thread that owns them.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

class RefreshRunnable implements Runnable {
    final MyPortalFragment fragment;

    RefreshRunnable(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshUserInfoViews();
    }
}
