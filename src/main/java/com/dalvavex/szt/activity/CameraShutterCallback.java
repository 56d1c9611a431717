/*
 * Shutter callback for CameraViewActivity whose onShutter performs no work when the shutter fires.
 */
package com.dalvavex.szt.activity;

import android.hardware.Camera;

class CameraShutterCallback implements Camera.ShutterCallback {

	final CameraViewActivity activity;

	CameraShutterCallback(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShutter() {
	}
}
