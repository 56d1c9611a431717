/*
 * Turns a what-0 reply map from a worker thread into either a BillConfirmActivity launch or an
 * error toast, running on the looper it was built with. The map must hold success and message
 * keys, and on success also account, companyId and type.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class BillConfirmHandler extends Handler {
	
	final BillListActivity activity;
	
	BillConfirmHandler(BillListActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg.what == 0) {
			
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>)msg.obj;
			if (map != null)
			{
				// Each value goes through toString, so a missing key throws NullPointerException;
				// the empty catch absorbs it and nothing is shown.
				try {
					String success = map.get("success").toString();
					String message = map.get("message").toString();
					
					// Only the text 200, in any letter case, counts as success. For {success=200,
					// account=A, companyId=C, type=1} the three values are copied over as string
					// extras.
					if (success != null && success.equalsIgnoreCase("200")) {
						
						String account = map.get("account").toString();
						String companyId = map.get("companyId").toString();
						String type = map.get("type").toString();
						
						Intent intent = new Intent(this.activity, BillConfirmActivity.class);
						intent.putExtra("account", account);
						intent.putExtra("companyId", companyId);
						intent.putExtra("type", type);
						// The result comes back to BillListActivity under request code 1000.
						this.activity.startActivityForResult(intent, 1000);
					} else {
						// The toast puts a fixed failure text in front of the server's message.
						SingleToastUtil.makeToast(this.activity, "解码失败，服务器返回" + message, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {}
			}
		}
		
	}
	
}
