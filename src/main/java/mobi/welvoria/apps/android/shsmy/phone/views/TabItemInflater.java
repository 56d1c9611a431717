/*
 * LayoutInflater subclass that lets TabItem create an inflater, since LayoutInflater is abstract.
 * Its cloneInContext returns null instead of a copy.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.view.LayoutInflater;

class TabItemInflater extends LayoutInflater{
	final TabItem owner;
	
	TabItemInflater(TabItem tabItem, Context context){
		super(context);
		this.owner = tabItem;
	}
	
	@Override
	public LayoutInflater cloneInContext(Context newContext){
		return null;
	}
}
