package com.dalvavex.szt.util;

/**
 * Counters for the camera frames: received from the preview, processed by the detection thread,
 * dropped because a newer frame replaced them, and the time the thread spent with nothing to do.
 */
public class FrameStats
{
	private static final int IDLE_MS = 5;
	private static long startTime = 0;
	private static int receivedCount = 0;
	private static int frameCount = 0;
	private static int droppedCount = 0;
	private static long emptyMillis = 0;

	public static void startTiming()
	{
		startTime = System.currentTimeMillis();
	}

	public static long getElapsedMillis()
	{
		return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
	}

	public static void recordFrame()
	{
		receivedCount++;
	}

	public static int getReceivedCount()
	{
		return receivedCount;
	}

	public static void countFrame()
	{
		frameCount++;
	}

	public static int getFrameCount()
	{
		return frameCount;
	}

	public static int getProcessedCount()
	{
		return frameCount;
	}

	public static void countSkipped()
	{
		droppedCount++;
	}

	public static int getDroppedCount()
	{
		return droppedCount;
	}

	/**
	 * Waits a few milliseconds for the next frame and counts the wait as empty time.
	 */
	public static void idle()
	{
		try
		{
			Thread.sleep(IDLE_MS);
		}
		catch (InterruptedException e)
		{
		}
		emptyMillis += IDLE_MS;
	}

	public static long getEmptyMillis()
	{
		return emptyMillis;
	}
}
