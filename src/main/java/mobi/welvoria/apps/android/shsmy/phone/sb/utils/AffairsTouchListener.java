/*
 * Handles touches on one list row and tells a left swipe from a tap by comparing the press and
 * release x positions stored on the adapter. A swipe reveals the row's delete button and records
 * it as the adapter's swiped button. A tap opens Sb_expandable with the row's type and name. Every
 * event is consumed, and the row background shows pressed only while a finger is down and unmoved.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_expandable;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AffairsTouchListener implements View.OnTouchListener
{
	final AffairsAdapter adapter;
	final int position;

	AffairsTouchListener(AffairsAdapter paramAffairsAdapter, int paramInt)
	{
		this.adapter = paramAffairsAdapter;
		this.position = paramInt;
	}

	public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
	{
		// The holder comes from the tag set in AffairsAdapter.getView.
		AffairsViewHolder localViewHolder2 = (AffairsViewHolder)paramView.getTag();
		if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
		{
			paramView.setBackgroundResource(R.color.affair_item_pressed);
			this.adapter.downX = paramMotionEvent.getX();
			// Only one delete button stays revealed. Any new press hides it.
			if (this.adapter.swipedButton != null)
				this.adapter.swipedButton.setVisibility(View.GONE);
		}
		else if (paramMotionEvent.getAction() == MotionEvent.ACTION_UP)
		{
			paramView.setBackgroundResource(R.color.affair_item_normal);
			this.adapter.upX = paramMotionEvent.getX();
			if (localViewHolder2.deleteButton != null)
			{
				// swipe to the left reveals the delete button
				if (this.adapter.downX - this.adapter.upX > 20.0F)
				{
					localViewHolder2.deleteButton.setVisibility(View.VISIBLE);
					this.adapter.swipedButton = localViewHolder2.deleteButton;
				}
				// almost no movement counts as a tap
				if (Math.abs(this.adapter.downX - this.adapter.upX) <= 3.0F)
				{
					Intent localIntent = new Intent(this.adapter.context, Sb_expandable.class);
					localIntent.putExtra("affairstype", this.adapter.affairsTypes.get(this.position));
					localIntent.putExtra("affairsname", this.adapter.affairsNames.get(this.position));
					this.adapter.context.startActivity(localIntent);
				}
			}
		}
		else if (paramMotionEvent.getAction() == MotionEvent.ACTION_MOVE)
		{
			// Any movement drops the pressed colour, even if the finger later lifts close enough
			// to count as a tap.
			paramView.setBackgroundResource(R.color.affair_item_normal);
		}
		// Returning true claims the whole gesture, so this listener must see the down event to get
		// the up that follows.
		return true;
	}
}
