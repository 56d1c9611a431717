/*
 * Click handler that hides the container's alert layout and then reloads the current page in the
 * container's WebView.
 */
package mobile.wonders.octopus.webcontainer;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final WondersWebContainer container;

    ReloadClickListener(WondersWebContainer wondersWebContainer) {
        this.container = wondersWebContainer;
    }

    @Override
    public final void onClick(View v) {
        this.container.layoutAlert.setVisibility(View.GONE);
        this.container.mWebview.reload();
    }
}
