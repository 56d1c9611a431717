/*
 * Runs on the thread whose looper created it and turns the submit thread's reply text into the
 * status line and the activity result.
 */
package com.belvalin.eshimin.face;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Shows the face check's answer: result 0 passes (RESULT_OK), anything else shows "returns".
 */
class FaceSubmitHandler extends Handler {
	final FaceResultActivity activity;

	FaceSubmitHandler(FaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String result = (String) msg.obj;
		JSONObject json = null;
		try {
			json = JSON.parseObject(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Text that fails to parse leaves json null. A reply whose result is missing or not 0
		// shows the server's returns text, or 认证失败 when there is none.
		if (json == null) {
			activity.status.setText("认证失败，请稍后重试");
		} else if (json.containsKey("result") && json.getIntValue("result") == 0) {
			activity.status.setText("认证成功");
			activity.setResult(Activity.RESULT_OK);
		} else {
			String returns = json.getString("returns");
			activity.status.setText(returns == null ? "认证失败" : returns);
		}
	}
}
