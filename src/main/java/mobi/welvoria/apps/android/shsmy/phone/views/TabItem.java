/*
 * Wraps one tab view inflated from a layout id. The view gets weight 1 and is tagged with that id
 * so TabBar can match it.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class TabItem{
	private Context context;
	private LayoutInflater inflater;
	private LinearLayout view;
	private final String namespaceUri = "http://app.example";
	
	public TabItem(Context context, Integer layoutId){
		this.context = context;
		inflater = new TabItemInflater(this, this.context);
		inflateView(layoutId);
	}

	private void inflateView(Integer layoutId){
		view = (LinearLayout) inflater.inflate(layoutId, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.weight = 1.0f;
		view.setLayoutParams(layoutParams);
		view.setTag(layoutId);
	}
	
	public LinearLayout getView(){
		return view;
	}
	
	public void deselect(){
		view.setEnabled(true);
		view.setSelected(false);
	}
	
	/**
	 * A disabled view does not fire its click listener, so a tab selected this way ignores taps
	 * until deselect() enables it again. markSelected() sets only the selected state.
	 */
	public void select(){
		view.setEnabled(false);
		view.setSelected(true);
	}
	
	public void markSelected(){
		view.setSelected(true);
	}
}
