/*
 * Dialog button listener that repeats the gateway request by starting a new RemoteDataTask. It
 * uses the channel id and app key from the static headerInfo and the container's stored sid and
 * api id.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
    final WondersWebContainer container;

    RetryClickListener(WondersWebContainer wondersWebContainer) {
        this.container = wondersWebContainer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new RemoteDataTask(this.container, WondersWebContainer.headerInfo.getChannelid(), WondersWebContainer.headerInfo.getAppkey(), this.container.mSid, this.container.mApiid).execute(new Void[0]);
    }
}
