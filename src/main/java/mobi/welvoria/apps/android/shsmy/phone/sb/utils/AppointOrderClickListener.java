/*
 * Opens Sb_appoint_certificate for one appointment row and passes the owner's orderIds entry at
 * the row's position as "orderId".
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appoint_certificate;

class AppointOrderClickListener implements View.OnClickListener
{
	final AppointActivity owner;
	final int position;

	AppointOrderClickListener(AppointActivity paramAppointActivity, int paramInt)
	{
		this.owner = paramAppointActivity;
		this.position = paramInt;
	}

	public void onClick(View paramView)
	{
		Intent localIntent = new Intent(this.owner.context, Sb_appoint_certificate.class);
		// The position is fixed when the listener is built, so orderIds must still hold that index
		// when the click arrives.
		localIntent.putExtra("orderId", this.owner.orderIds.get(this.position));
		this.owner.context.startActivity(localIntent);
	}
}
