/*
 * Handles result messages, such as those CancelOrderTask posts, on the handler's thread. On what=1
 * it runs the owner's loadTask and closes the progress dialog. On what=2 it closes the dialog and
 * shows msg.obj as a warning.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.os.Handler;
import android.os.Message;

class AppointHandler extends Handler
{
	final AppointActivity owner;

	AppointHandler(AppointActivity paramAppointActivity)
	{
		this.owner = paramAppointActivity;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			this.owner.runTask(this.owner.loadTask);
			this.owner.progressDialog.dismiss();
			if (this.owner.getCount() == 0) {}
			break;
		case 2:
			this.owner.progressDialog.dismiss();
			AppUtils.showAlertDialog(this.owner.context, "警告", (String)msg.obj, "确定");
			break;
		default:
			break;
		}
	}
}
