package com.dalvavex.szt.util;

/**
 * Body of a background thread. begin or start runs run() on a new thread; cancel asks the loop to
 * end, stop also wakes a waitForNext and ends the loop of tasks that test isStopped.
 */
public abstract class BaseTask implements Runnable, Stoppable
{
	private Thread thread = null;
	private int priority = Thread.NORM_PRIORITY;
	private volatile boolean cancelled = false;
	private volatile boolean stopped = false;
	private final Object signal = new Object();

	public void setPriority(int priority)
	{
		this.priority = priority;
		if (thread != null)
			thread.setPriority(priority);
	}

	public void start()
	{
		cancelled = false;
		stopped = false;
		thread = new Thread(this);
		thread.setPriority(priority);
		thread.start();
	}

	public boolean begin()
	{
		start();
		return true;
	}

	public void cancel()
	{
		cancelled = true;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	@Override
	public boolean stop()
	{
		stopped = true;
		cancelled = true;
		synchronized (signal)
		{
			signal.notifyAll();
		}
		return true;
	}

	public boolean isStopped()
	{
		return stopped;
	}

	/**
	 * Blocks until stop is called.
	 */
	public void waitForNext()
	{
		synchronized (signal)
		{
			if (!stopped)
			{
				try
				{
					signal.wait();
				}
				catch (InterruptedException e)
				{
					stopped = true;
				}
			}
		}
	}

	public void sleepMs(int ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
