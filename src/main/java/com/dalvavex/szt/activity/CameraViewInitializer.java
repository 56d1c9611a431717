/*
 * When run, replaces CameraViewActivity's static instance with a newly constructed activity
 * object.
 */
package com.dalvavex.szt.activity;

class CameraViewInitializer implements Runnable {

	@Override
	public void run() {
		CameraViewActivity.instance = new CameraViewActivity();
	}
}
