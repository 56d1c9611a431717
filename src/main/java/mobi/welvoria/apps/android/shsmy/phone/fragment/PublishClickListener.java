/*
 * Click listener that holds the ShPublishFragment it was created with, set once in the
 * constructor.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

    final ShPublishFragment fragment;

    PublishClickListener(ShPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
