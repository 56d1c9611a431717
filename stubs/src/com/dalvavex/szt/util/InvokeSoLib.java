// Stand-in for the face liveness vendor's JNI wrapper (InvokeSoLib over its native .so), which
// cannot be had. Without the native library there is no instance: getInstance() returns null,
// which the callers treat as "library absent" (no detection, no photo check passes, no data).
// The members are those the callers use, answering "nothing detected".
package com.dalvavex.szt.util;

import com.dalvavex.szt.model.DataBuffer;
import com.dalvavex.szt.model.PhotoBuffer;

public class InvokeSoLib {
	public static InvokeSoLib getInstance() {
		return null;
	}

	public boolean isInited() { return false; }

	public int init() { return -1; }

	public void reset() { }

	public int getOFPhotoNum() { return 0; }

	public void setOFPhotoNum(int num) { }

	public int putFeatureBuf(byte[] data, int width, int height) { return -1; }

	public int getPhotoNV21Buffer(int index, PhotoBuffer buffer) { return -1; }

	public int setPhotoJpgBuffer(int index, byte[] jpg) { return -1; }

	public int setSelfPhotoJpgBuffer(byte[] jpg) { return -1; }

	public int checkSelfPhotoGrayBuffer(byte[] gray, int width, int height) { return -1; }

	public int getDataBuffer(DataBuffer buffer) { return -1; }

	public int getHintMsg() { return 0; }

	public int getCountClockTime() { return 0; }

	public int getTargetOperationCount() { return 0; }

	public int getTargetOperationAction() { return 0; }

	public int getDoneOperationCount() { return 0; }

	public int getDoneOperationRange() { return 0; }

	public int getTotalSuccessCount() { return 0; }

	public int getTotalFailCount() { return 0; }

	public int iSFinishBodyCheck() { return 0; }

	public int iSOperationSuccess() { return 0; }
}
