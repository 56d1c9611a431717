/*
 * Handles a click on a row's delete button. The "collection" preferences keep names and types as
 * two comma-joined strings aligned by index. This listener rebuilds both strings without the
 * tapped pair, writes them back, swaps the new lists into the adapter and refreshes the list.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;

class CollectionRemoveListener implements View.OnClickListener
{
	final AffairsAdapter adapter;
	final int position;

	CollectionRemoveListener(AffairsAdapter paramAffairsAdapter, int paramInt)
	{
		this.adapter = paramAffairsAdapter;
		this.position = paramInt;
	}

	/**
	 * Removes the tapped entry from the "collection" preferences (mode 0, private) and the
	 * adapter. Every stored entry whose name and type both equal the tapped ones is dropped, so
	 * duplicates go too.
	 */
	public void onClick(View paramView)
	{
		List<String> typeList = null;
		// The revealed button is hidden first, since the row it belongs to is about to go away.
		if (this.adapter.swipedButton != null)
			this.adapter.swipedButton.setVisibility(View.GONE);
		SharedPreferences localSharedPreferences = this.adapter.context.getSharedPreferences("collection", Context.MODE_PRIVATE);
		String names = localSharedPreferences.getString("affairsnames", null);
		String types = localSharedPreferences.getString("affairstypes", null);
		List<String> nameList;
		if ((names != null) && (types != null))
		{
			// For example, names "A,B,A" with types "x,y,x" and a tap on A/x keep only B/y.
			String[] arrayOfString1 = names.split(",");
			String[] arrayOfString2 = types.split(",");
			nameList = new ArrayList<String>();
			typeList = new ArrayList<String>();
			for (int i = 0; i < arrayOfString1.length; i++)
			{
				if (!(this.adapter.affairsNames.get(this.position).equals(arrayOfString1[i])
						&& this.adapter.affairsTypes.get(this.position).equals(arrayOfString2[i])))
				{
					nameList.add(arrayOfString1[i]);
					typeList.add(arrayOfString2[i]);
				}
			}
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			String joinedTypes = null;
			String joinedNames = null;
			// If every entry was removed, both joined strings stay null, and putString with null
			// removes the key.
			for (int i = 0; i < nameList.size(); i++)
			{
				if (i != 0)
					joinedNames = joinedNames + "," + nameList.get(i);
				else
					joinedNames = nameList.get(i);
			}
			for (int i = 0; i < typeList.size(); i++)
			{
				if (i != 0)
					joinedTypes = joinedTypes + "," + typeList.get(i);
				else
					joinedTypes = typeList.get(i);
			}
			localEditor.putString("affairsnames", joinedNames);
			localEditor.putString("affairstypes", joinedTypes);
			localEditor.commit();
		}
		else
		{
			// With either key absent, both adapter lists end up null.
			nameList = null;
		}
		// The old lists are emptied before being replaced, so any list the caller passed into the
		// adapter's constructor is emptied too.
		this.adapter.affairsNames.clear();
		this.adapter.affairsTypes.clear();
		this.adapter.affairsNames = nameList;
		this.adapter.affairsTypes = typeList;
		this.adapter.notifyDataSetChanged();
		if (this.adapter.affairsNames == null)
		{
			Log.i("list1", "null");
		}
		else if (this.adapter.affairsNames.size() == 0)
		{
			Log.i("list1", "size=0");
		}
	}
}
