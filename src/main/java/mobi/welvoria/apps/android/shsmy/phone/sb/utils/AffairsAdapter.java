/*
 * Turns two parallel string lists, names and types, into list rows that show a name and carry a
 * delete button. Each bind attaches a touch listener and a delete listener tied to the row's
 * position. Those listeners read and write the adapter's swipe fields and lists directly, so the
 * adapter also holds their shared state.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class AffairsAdapter extends BaseAdapter
{
	List<String> affairsNames = null;
	List<String> affairsTypes = null;
	Context context;
	/**
	 * Press and release x positions and the last revealed delete button, all written by
	 * AffairsTouchListener.
	 */
	float downX;
	Button swipedButton;
	float upX;

	public AffairsAdapter(Context paramContext, List<String> paramList1, List<String> paramList2)
	{
		this.context = paramContext;
		this.affairsNames = paramList1;
		this.affairsTypes = paramList2;
	}

	public int getCount()
	{
		// The row count comes from the names list alone, and types are read by the same index, so
		// the types list must be at least as long.
		return this.affairsNames.size();
	}

	public Object getItem(int paramInt)
	{
		return null;
	}

	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		AffairsViewHolder localViewHolder2;
		// A holder is made once per inflated view and kept in its tag, where AffairsTouchListener
		// also reads it.
		if (paramView == null)
		{
			localViewHolder2 = new AffairsViewHolder();
			paramView = LayoutInflater.from(this.context).inflate(R.layout.sb_list_item_collection, null);
			localViewHolder2.nameView = ((TextView)paramView.findViewById(R.id.title));
			localViewHolder2.deleteButton = (Button)paramView.findViewById(R.id.delete);
			paramView.setTag(localViewHolder2);
		}
		else
		{
			localViewHolder2 = (AffairsViewHolder)paramView.getTag();
		}
		// Listeners are rebuilt on every bind because a recycled row may now stand for a different
		// position.
		paramView.setOnTouchListener(new AffairsTouchListener(this, paramInt));
		localViewHolder2.nameView.setText((CharSequence)this.affairsNames.get(paramInt));
		localViewHolder2.deleteButton.setOnClickListener(new CollectionRemoveListener(this, paramInt));
		return paramView;
	}
}
