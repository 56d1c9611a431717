/*
 * Bar of tabs built by setTabs from a list of layout ids, each inflated into a TabItem whose view
 * is tagged with its layout id. Taps reach setItemSelectedByTag through TabClickListener, and code
 * can pick a position through setItemSelectedByIndexP. Both paths notify the
 * OnTabItemClickListener, select the matching tab and deselect the rest.
 */
package mobi.welvoria.apps.android.shsmy.phone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabBar extends LinearLayout{
	public TabBar(Context context){
		super(context);
	}

	public TabBar(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	private  OnTabItemClickListener itemClickListener;
	public  ArrayList<TabItem> tabs;
	/**
	 * With -1, tabs are selected with select(), which also disables the view. Any other value uses
	 * markSelected(), which leaves the view enabled. The value is never compared with tab
	 * positions.
	 */
	private int exceptionIndex = -1;
	private final String namespaceUri = "http://app.example";
	
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	private void setItemSelectedByIndex(int index){
		// Negative indexes pass this check and deselect every tab.
		if(index >= tabs.size()){
			throw new RuntimeException("指定的index不能大于items总数");
		}
		int tag;
		for(int i = 0; i < tabs.size(); i = i + 1){
			if(i == index){
				tag = (Integer)tabs.get(i).getView().getTag();
				if(itemClickListener != null){
					itemClickListener.onItemClick(tabs.get(i).getView(), tag);
				}
				if(this.exceptionIndex == -1){
					tabs.get(i).select();
				}else{
					tabs.get(i).markSelected();
				}
			}else{
				tabs.get(i).deselect();
			}
		}
	}
	
	/**
	 * Does nothing without a listener. Every tab whose tag equals the given one is selected and
	 * reported, so duplicate layout ids select several tabs.
	 */
	final void setItemSelectedByTag(int tag){
		if(itemClickListener != null){
			for(TabItem tabItem : tabs){
				if((Integer)tabItem.getView().getTag() == tag){
					tag = (Integer)tabItem.getView().getTag();
					itemClickListener.onItemClick(tabItem.getView(), tag);
					if(this.exceptionIndex == -1){
						tabItem.select();
					}else{
						tabItem.markSelected();
					}
				}else{
					tabItem.deselect();
				}
			}
		}
	}
	
	public void setTabs(ArrayList<Integer> tabs){
		this.tabs = new ArrayList<TabItem>();
		LinearLayout view;
		TabItem tabItem;
		
		for(int i = 0; i < tabs.size(); i = i + 1){
			tabItem = new TabItem(this.getContext(), tabs.get(i));
			view = tabItem.getView();
			view.setOnClickListener(tabClickListener);
			this.addView(view);
			this.tabs.add(tabItem);
		}
		
		this.invalidate();
		// An empty list makes this call throw, since 0 >= 0.
		this.setItemSelectedByIndex(0);
	}
	
	public void setExceptionIndex(int index){
		this.exceptionIndex = index;
	}
	
	public void setItemSelectedByIndexP(int index){
		this.setItemSelectedByIndex(index);
	}
		
	public void setOnItemClickListener(OnTabItemClickListener onItemClickListener){
		this.itemClickListener = onItemClickListener;
	}
}
