/*
 * Keeps the clear button beside an EditText in step with the text, and asks UserFillDataActivity
 * to refresh its submit state after each edit.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class ClearButtonTextWatcher implements TextWatcher {
	final UserFillDataActivity activity;
	private EditText editText;
	
	public ClearButtonTextWatcher(UserFillDataActivity a, EditText e){
		activity = a;
		editText = e;
	}

	//编辑后的回调函数
	@Override
	public void afterTextChanged(Editable s) {
		//显示隐藏x按钮，用户输入
		View clearButton = ((LinearLayout)editText.getParent()).getChildAt(2);
		// The button is child index 2 of the EditText's parent LinearLayout. It is shown for any
		// non-empty text and made INVISIBLE, keeping its space, when the text is empty.
		if(s.length() > 0)clearButton.setVisibility(View.VISIBLE);
		else clearButton.setVisibility(View.INVISIBLE);

		// Runs after every change, empty or not, so the submit state follows each edit.
		activity.updateSubmitState();
	}

	//不用改写此函数
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	//不用改写此函数
	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {}
}
