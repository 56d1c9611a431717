/*
 * Runs detection on its own thread: setFrame drops the newest preview frame into a single slot,
 * and run keeps taking that frame, passing it to the native InvokeSoLib detector and decoding the
 * returned status in onCameraResult. Each constant that NumUtil.hasFlag finds in the status leads
 * to a query of the native library and a CameraCallback call. A volatile finished flag lets cancel
 * wait until the loop has really exited.
 */
package com.dalvavex.szt.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;

import com.dalvavex.szt.activity.CameraViewActivity;
import com.dalvavex.szt.util.BaseTask;
import com.dalvavex.szt.util.FrameStats;
import com.dalvavex.szt.util.InvokeSoLib;
import com.dalvavex.szt.util.NumUtil;

/**
 * 检测人体动作线程对象
 */
public class DetectThread extends BaseTask
{
	private volatile boolean finished = false;
	private CameraViewActivity activity = null;
	private Bitmap bitmap = null;
	private byte[] frameData = null;
	private CameraCallback callback = null;

	private Context context = null;
	private long timestamp = 0;

	private int lastSuccess = 0;
	private int lastFail = 0;
	private int targetCount = 0;

	public DetectThread(Context context, CameraCallback callback)
	{
		this.callback = callback;
		setContext(context);
	}

	@Override
	public void cancel()
	{
		super.cancel();
		while (!finished)
		{
			sleepMs(2);
		}
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public static final int HAS_HINT = 0;
	public static final int TARGET_COUNT_CHANGE = 1;
	public static final int SUCCESS_COUNT_CHANGE = 4;
	public static final int FAIL_COUNT_CHANGE = 5;
	public static final int RESULT = 3;
	public static final int STOP_CYCLE = 2;
	public static final int MSG_TIME = 6;
	public static final int MSG_DONECOUNT = 7;
	public static final int MSG_DONERANGE = 8;
	public static final int MSG_BODYCHECK = 9;

	public static final int MSG_CYCLE_END = 11;
	public static final int MSG_CYCLE_START = 12;

	private int totalCount;

	public boolean onCameraResult(int ret)
	{
		Log.i("CA", "返回值:" + ret);
		// A negative status reports nothing and returns false; otherwise each constant is tested
		// with NumUtil.hasFlag and handled in turn, with totalCount reused as scratch by each
		// section.
		if (ret >= 0)
		{
			if (NumUtil.hasFlag(ret, HAS_HINT))
			{
				if (callback != null)
				{
					callback.onHint(InvokeSoLib.getInstance().getHintMsg());
					// The one-second pause stalls the detection loop before the next frame is
					// taken.
					sleepMs(1000);
				}
			}
			if (NumUtil.hasFlag(ret, TARGET_COUNT_CHANGE))
			{
				if (callback != null)
				{
					// Remembered so the done-count section can tell intermediate actions from the
					// last one.
					targetCount = InvokeSoLib.getInstance().getTargetOperationCount();
					callback.onTargetCount(targetCount);
				}
			}

			// 成功次数发生了变化
			if (NumUtil.hasFlag(ret, SUCCESS_COUNT_CHANGE))
			{
				if (callback != null)
				{
					totalCount = InvokeSoLib.getInstance().getTotalSuccessCount();
					callback.onSuccessTotal(totalCount);
					// 说明成功一次
					if (totalCount != 0
							&& totalCount != lastSuccess
							&& // 成功一次
							NumUtil.hasFlag(ret, RESULT) && // 当前动作识别是否成功
							callback != null)
					{
						callback.onResult(InvokeSoLib.getInstance().iSOperationSuccess());
						callback.onSound(0, 0);
					}
					// Example: with lastSuccess at 2, a status reporting 3 together with RESULT
					// sends the result and the success sound, and lastSuccess becomes 3; a later
					// status still at 3 only reposts the total.
					lastSuccess = totalCount;
				}
			}

			// 失败次数发生了变化
			if (NumUtil.hasFlag(ret, FAIL_COUNT_CHANGE))
			{
				if (callback != null)
				{
					totalCount = InvokeSoLib.getInstance().getTotalFailCount();
					callback.onFailTotal(totalCount);
					// 说明失败一次
					if (totalCount != 0 && totalCount != lastFail
							&& NumUtil.hasFlag(ret, RESULT) && // 当前动作识别是否成功
							callback != null)
					{
						callback.onResult(InvokeSoLib.getInstance().iSOperationSuccess());
						callback.onSound(1, 0);
					}
					lastFail = totalCount;
				}

			}

			// 操作已经结束
			if (NumUtil.hasFlag(ret, STOP_CYCLE))
			{
				// Cycle start is posted to the detect handler first, then the target action and a
				// result of STOP_CYCLE are shown, and cycle end follows after a one-second pause.
				callback.onCycleStart();
				if (callback != null)
				{
					totalCount = InvokeSoLib.getInstance().getTargetOperationAction();
					callback.onTargetAction(totalCount);
					callback.onResult(STOP_CYCLE);
					if (totalCount > 0)
						callback.onSound(-1, 1);
					else
						callback.onSound(-1, 0);
					sleepMs(1000);
					callback.onCycleEnd();
				}
			}
			// 统计的时间发生了变化
			if (NumUtil.hasFlag(ret, MSG_TIME))
			{
				if (callback != null)
					callback.onClockTime(InvokeSoLib.getInstance().getCountClockTime());
			}
			// 动作数量有了变化
			if (NumUtil.hasFlag(ret, MSG_DONECOUNT))
			{
				if (callback != null)
				{
					totalCount = InvokeSoLib.getInstance().getDoneOperationCount();
					callback.onDoneCount(totalCount);
					// Example: with targetCount 5, done counts 1 to 4 play the check sound and 5
					// does not.
					if (totalCount > 0 && totalCount < targetCount)
						callback.onSound(2, 0);
				}
			}
			// 当前操作进度有了变化
			if (NumUtil.hasFlag(ret, MSG_DONERANGE))
			{
				if (callback != null)
					callback.onDoneRange(InvokeSoLib.getInstance()
							.getDoneOperationRange());
			}
			// 已经结束身体检测
			if (NumUtil.hasFlag(ret, MSG_BODYCHECK))
			{
				if (callback != null)
				{
					callback.onBodyCheck(InvokeSoLib.getInstance().iSFinishBodyCheck());
				}
			}
			return true;
		}
		return false;
	}

	private Camera.Size frameSize = null;
	private final Object frameLock = new Object();

	public boolean setFrame(byte[] data, Camera.Size size)
	{
		synchronized (frameLock)
		{
			// Only the newest frame is kept; replacing one that run has not taken yet counts as
			// skipped.
			if (frameData != null)
				FrameStats.countSkipped();
			frameSize = size;
			this.frameData = data;
		}
		return true;
	}

	@Override
	public void run()
	{
		this.activity = callback.getActivity();
		while (!isCancelled())
		{
			byte[] data;
			Camera.Size size;
			// The lock covers only the read, so setFrame is never blocked while the native call
			// runs.
			synchronized (frameLock)
			{
				data = frameData;
				size = frameSize;
			}
			if (data != null)// 是否有数据
			{
				if (FrameStats.getFrameCount() == 0)
					FrameStats.startTiming();

				FrameStats.countFrame();
				// 调用真正的识别算法
				if (InvokeSoLib.getInstance() != null)
					onCameraResult(InvokeSoLib
							.getInstance()
							.putFeatureBuf(data, size.width,
									size.height));
				synchronized (frameLock)
				{
					// Clears the slot only if no newer frame arrived meanwhile; such a frame is
					// processed on the next pass.
					if (frameData == data)
						frameData = null;
				}
			}
			else
			{
				FrameStats.idle();
			}
		}
		this.finished = true;
	}
}
