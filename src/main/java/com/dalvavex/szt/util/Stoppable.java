package com.dalvavex.szt.util;

/**
 * Something that runs until it is told to stop: the camera manager, the sound player, the
 * preferences and the background tasks.
 */
public interface Stoppable
{
	public boolean stop();
}
