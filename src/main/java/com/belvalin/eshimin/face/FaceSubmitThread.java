package com.belvalin.eshimin.face;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvalin.eshimin.face.meta.PersonMeta;

/**
 * Sends name, id card, mobile and face photo to the face check and posts the opened reply to the
 * activity's handler.
 */
class FaceSubmitThread extends Thread {
	final FaceResultActivity activity;

	FaceSubmitThread(FaceResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PersonMeta person = new PersonMeta();
		person.setPersonName(activity.getIntent().getStringExtra("realname"));
		person.setPersonID(activity.getIntent().getStringExtra("idcard"));
		person.setMobilephone(activity.getIntent().getStringExtra("mobile"));
		person.setFacePhoto(activity.getIntent().getStringExtra("facePhoto"));
		String retValue = Utils.postToServerUseRSA(activity.faceAuthUrl, JSON.toJSONString(person));
		retValue = Utils.getDataFromRSA(activity.getApplicationContext(), retValue);
		Message message = activity.handler.obtainMessage();
		message.obj = retValue;
		message.sendToTarget();
	}
}
