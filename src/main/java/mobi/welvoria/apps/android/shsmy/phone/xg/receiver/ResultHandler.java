/*
 * Receives RegisterThread's reply on the looper passed in, which MessageReceiver sets to the main
 * looper, and reads the success and message entries of the result map for messages with what 0.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

class ResultHandler extends Handler {
	
	final MessageReceiver receiver;

	@SuppressWarnings("unused")
	ResultHandler(MessageReceiver receiver, Looper looper) {
		super(looper);
		this.receiver = receiver;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 0) {
			Map result = (Map) msg.obj;
			try {
				if (result != null){
					// Success means the entry's string form equals "true" ignoring case, so a
					// Boolean true and the text "TRUE" both count.
					if (result.get("success") != null && result.get("success").toString().equalsIgnoreCase("true")){
						// 上报成功，无需处理
					}else if (result.get("message") != null){
						// 读取错误信息，但不做进一步处理
						result.get("message").toString();
					}
				}
			} catch (Exception exception) {
				// 忽略结果解析异常
			}
		}

	}

}
