/*
 * Asks the server to cancel the owner's orderCode through BookingHttpClient with an empty
 * parameter list, then reports to the owner's handler. It posts what=1 when the JSON "success"
 * field is the string "true". Otherwise it posts what=2 carrying either the server's "message"
 * text or a fixed connection-failure string.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class CancelOrderTask implements Runnable
{
	final AppointActivity owner;

	CancelOrderTask(AppointActivity paramAppointActivity)
	{
		this.owner = paramAppointActivity;
	}

	public void run()
	{
		String str1 = AppUtils.serverUrl + "rest/ebs/affairsorder/cancel/" + this.owner.orderCode;
		Log.i("url", "" + str1);
		String str2 = BookingHttpClient.sendRequest(str1, new ArrayList());
		Log.i("strResult_ListAdapterOfAppoint", "" + str2);
		// A null or empty response, or a JSON error below, posts what=2, so the handler is told
		// the cancel failed in those cases.
		if ((str2 != null) && (str2.length() != 0))
		{
			try
			{
				JSONObject localJSONObject = new JSONObject(str2);
				// A missing "success" or "message" key makes getString throw JSONException, which
				// is reported below as a connection failure.
				if (localJSONObject.getString("success").equals("true"))
				{
					Message localMessage2 = new Message();
					localMessage2.what = 1;
					this.owner.handler.sendMessage(localMessage2);
				}
				else
				{
					Message localMessage1 = new Message();
					localMessage1.what = 2;
					localMessage1.obj = localJSONObject.getString("message");
					this.owner.handler.sendMessage(localMessage1);
				}
			}
			catch (JSONException localJSONException)
			{
				localJSONException.printStackTrace();
				Message localMessage3 = new Message();
				localMessage3.what = 2;
				localMessage3.obj = "网络连接失败";
				this.owner.handler.sendMessage(localMessage3);
			}
		}
		else
		{
			Message localMessage4 = new Message();
			localMessage4.what = 2;
			localMessage4.obj = "网络连接失败";
			this.owner.handler.sendMessage(localMessage4);
		}
	}
}
