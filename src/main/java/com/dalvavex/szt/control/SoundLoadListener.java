/*
 * Marks the SoundPlayer as loaded when the sample whose id equals the number of requested
 * resources finishes loading with status 0.
 */
package com.dalvavex.szt.control;

import android.media.SoundPool;

class SoundLoadListener implements
		SoundPool.OnLoadCompleteListener
{
	final SoundPlayer player;
	private final int[] soundIds;

	SoundLoadListener(SoundPlayer player, int[] soundIds)
	{
		this.player = player;
		this.soundIds = soundIds;
	}

	@Override
	public void onLoadComplete(SoundPool sound, int id, int status)
	{
		if (id == this.soundIds.length)
			if (status == 0)
				this.player.loaded = true;
	}
}
