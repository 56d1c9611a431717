/*
 * Click listener that clears nameInput on the activity held by the given ApplyInfoTextWatcher. It
 * passes null to setText, which an EditText shows as empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class ClearHolderFieldListener implements View.OnClickListener {
	final ApplyInfoTextWatcher holder;
	ClearHolderFieldListener(ApplyInfoTextWatcher h){holder=h;}
	
	@Override
	public void onClick(View v) {
		holder.activity.nameInput.setText(null);
	}
}
