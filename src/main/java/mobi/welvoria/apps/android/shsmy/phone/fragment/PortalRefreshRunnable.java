package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * Runs one periodic portal refresh step. It reloads the fragment's block groups unless a refresh
 * is already running. Then, while the fragment is active, it schedules fragment.retryRunnable on
 * statusHandler after AppConfig.blockInfoTime.
 */
class PortalRefreshRunnable implements Runnable {

    final MyPortalFragment fragment;

    PortalRefreshRunnable(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.refreshing) {
            fragment.preloadBlocks(fragment.blockGroups, false);
        }
        if (fragment.active) {
            fragment.statusHandler.postDelayed(fragment.retryRunnable, AppConfig.blockInfoTime);
        }
    }
}
