/*
 * Handles a dialog button by starting an app download for one portal block through
 * DownloadManagerUtil, using the block's URL, app name and package name. All three values are
 * logged at debug level first.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.DownloadManagerUtil;

class BlockDownloadDialogListener implements DialogInterface.OnClickListener {

    final MyPortalFragment fragment;
    final BlockInfo blockInfo;

    BlockDownloadDialogListener(MyPortalFragment fragment, BlockInfo blockInfo) {
        this.fragment = fragment;
        this.blockInfo = blockInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String appUrl = blockInfo.getUrl();
        AppLogger.debug("blockInfo.getUrl()=" + appUrl);
        AppLogger.debug("blockInfo.getAppname()=" + blockInfo.getAppname());
        AppLogger.debug("blockInfo.getPackagename()=" + blockInfo.getPackagename());
        // A null or empty URL skips the download, so the dialog only closes. The button index in
        // which is not consulted.
        if (appUrl != null && appUrl.length() > 0) {
            DownloadManagerUtil.startDownload(fragment.getActivity().getApplicationContext(), appUrl, blockInfo.getAppname(), blockInfo.getPackagename());
        }
    }
}
