/*
 * Click handler for the comment dialog's cancel button. It hides the soft keyboard for the tapped
 * view's window, then dismisses the dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentCancelListener implements View.OnClickListener{
	final CommentDialog dialog;

	CommentCancelListener(CommentDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0){
		InputMethodManager imm = (InputMethodManager)dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0);
		// Any exception thrown while dismissing is swallowed.
		try{
			dialog.dismiss();
		}catch(Exception e){

		}
	}
}
