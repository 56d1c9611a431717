/*
 * Sends a push token and an add or del action to PushDeviceService off the main thread. It then
 * posts the returned map to the given handler as a message with what 0, the code ResultHandler
 * checks.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.receiver;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.PushDeviceService;

/**
 * 将设备注册的token从信鸽服务器发送到本地服务器
 */

class RegisterThread extends Thread{

	final MessageReceiver receiver;
	final String token;
	final String action;
	final Handler handler;
	@SuppressWarnings("unused")
	RegisterThread(MessageReceiver messageReceiver, String token,String action,
			Handler handle) {
		this.receiver =  messageReceiver;
		this.token = token;
		this.action = action;
		this.handler = handle;
	}
	@SuppressWarnings("unchecked") 
	@Override
	public void run(){
		//会耗时较长的方法
		Map<String,Object> result = PushDeviceService.getInstance().updatePushToken(token,action);
		Message message = new Message();
		message.what = 0;
		// The map is passed on as returned; ResultHandler copes with a null map.
		message.obj = result;
		handler.sendMessage(message);
	}
	
}
