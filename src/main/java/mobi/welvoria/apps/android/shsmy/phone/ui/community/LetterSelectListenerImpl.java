/*
 * Jumps the community list to the first item whose letter matches the letter picked on the index
 * bar, ignoring case, or to the top when none matches.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.LetterChangeListener;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;

public class LetterSelectListenerImpl implements LetterChangeListener {
	final CommunitySelectActivity activity;
	
	public LetterSelectListenerImpl(CommunitySelectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
        int position = 0;
        int size = this.activity.items.size();
        for (int i = 0; i < size; i++) {
            if (this.activity.items.get(i).getLetter().equalsIgnoreCase(letter)) {
                position = i;
                break;
            }
        }

        this.activity.listView.setSelectionFromTop(position, -1);

        // Shows the letter overlay and restarts the 1000 ms dataLoader delay, removing any pending
        // run so only the latest pick counts.
        this.activity.emptyLayout.setVisibility(View.VISIBLE);

        this.activity.handler.removeCallbacks(this.activity.dataLoader);
        this.activity.handler.postDelayed(this.activity.dataLoader, 1000L);
	}
}
