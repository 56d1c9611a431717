/*
 * Dialog button listener that starts a file download through DownloadManagerUtil, using the URL,
 * file name and description captured when it was built.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.DialogInterface;

import mobi.welvoria.apps.android.shsmy.phone.utils.DownloadManagerUtil;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final ActionFragment fragment;
    final String url;
    final String fileName;
    final String description;

    DownloadClickListener(ActionFragment fragment, String url, String fileName, String description) {
        this.fragment = fragment;
        this.url = url;
        this.fileName = fileName;
        this.description = description;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null or empty URL makes the click do nothing. The application context is passed rather
        // than the activity itself.
        if (url != null && url.length() > 0) {
            DownloadManagerUtil.startDownload(fragment.getActivity().getApplicationContext(), url, fileName, description);
        }
    }
}
