/*
 * Shows or hides the clear button next to the name field whenever its text changes. After every
 * edit it also asks the activity to refresh its submit button. The button is found by position: it
 * is child 2 of the field's parent LinearLayout.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class ApplyInfoTextWatcher implements TextWatcher {
	
	final ApplyInfoActivity activity;
	
	ApplyInfoTextWatcher(ApplyInfoActivity activity){
		this.activity = activity;
	}
	
	@Override  
	public void afterTextChanged(Editable s) {
		// INVISIBLE keeps the button's space, so the row does not shift while typing. The click
		// listener is attached again on every non-empty change.
		if(s.length() <= 0){
			// 隐藏清除按钮
			((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setVisibility(View.INVISIBLE);
		}else{
			// 显示清除按钮
			((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setVisibility(View.VISIBLE);
			((LinearLayout) activity.nameInput.getParent()).getChildAt(2).setOnClickListener(new ClearHolderFieldListener(this));
		}
		
		// 更新下一步按钮状态
		activity.updateSubmitState();
	}  
	
	@Override  
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }  
	
	@Override  
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
}
