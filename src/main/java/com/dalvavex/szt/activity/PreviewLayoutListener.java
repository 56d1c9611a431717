/*
 * After a global layout pass, copies the camera surface view's measured size into its layout
 * params and then adjusts them to the selected preview size's aspect ratio.
 */
package com.dalvavex.szt.activity;

import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CameraViewActivity activity;

	PreviewLayoutListener(CameraViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so this listener runs only once per registration, even though later layout
		// passes occur.
		this.activity.surfaceView.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.activity.surfaceView
				.getLayoutParams();
		params.height = this.activity.surfaceView.getHeight();
		params.width = this.activity.surfaceView.getWidth();
		Log.i("CameraPreview", " h4:" + params.height + " w4:" + params.width);

		// 按相机预览比例调整布局
		this.activity.fitLayoutToRatio(params, this.activity.selectedSize.height,this.activity.selectedSize.width);
		Log.i("CameraPreview", " h5:" + params.height + " w5:" + params.width);
	}
}
