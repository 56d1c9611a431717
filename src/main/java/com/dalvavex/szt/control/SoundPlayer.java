/*
 * Plays short feedback sounds from a SoundPool and a looping tick track from a MediaPlayer, as a
 * process-wide singleton. initFeedback loads the sounds in a fixed order, so a sound's position in
 * that list is the id passed to play, and prepares the tick track without starting it. play only
 * shows a wait message until SoundLoadListener sets loaded, and stop releases both players only
 * after initFeedback has run.
 */
package com.dalvavex.szt.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.widget.Toast;

import com.dalvavex.szt.util.Stoppable;
import com.alderel.um.dao.ResourceUtils;

import java.util.HashMap;

public class SoundPlayer implements Stoppable
{
	private static SoundPlayer instance = null;
	private boolean enabled = false;
	private Context context;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundIds;
	private float volume;

	private SoundPlayer(Context context)
	{
		this.context = context;
	}

	public static SoundPlayer getInstance()
	{
		return instance;
	}

	public static SoundPlayer getInstance(Context context)
	{
		if (instance == null)
			synchronized (SoundPlayer.class)
			{
				if (instance == null)
				{
					instance = new SoundPlayer(context);
				}
			}
		return instance;
	}

	/**
	 * 播放提示音
	 * 
	 * @param soundId
	 *            声音序号
	 * @param loopCount
	 *            循环次数 0-播放一次
	 * @return 如果成功,则返回播放的流id 声音未加载完成时返回0
	 */
	public int play(int soundId, int loopCount, float rate)
	{
		int streamId = 0;
		if (!loaded)
			Toast.makeText(context, "正在加载声音文件，请稍后...", Toast.LENGTH_SHORT).show();
		else
		{
			if (rate < 0)
				rate = 1.0f;
			if (soundPool != null)
				streamId = soundPool.play(soundIds.get(soundId), volume, volume,
						1, loopCount, rate);
		}
		return streamId;
	}

	/**
	 * Creates the player and sets looping but does not start it; resumeMusic starts playback.
	 */
	public boolean playMusic(int resId, boolean loop)
	{
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setLooping(loop);
		return true;
	}

	boolean loaded = false;

	@SuppressLint({"NewApi", "UseSparseArrays"})
	public boolean loadSounds(int num, int[] resIds)
	{
		if (soundPool == null)
			soundPool = new SoundPool(num, AudioManager.STREAM_MUSIC, 0);
		soundIds = new HashMap<Integer, Integer>();
		if (resIds != null)
			for (int i = 0; i < resIds.length; i++)
			{
				soundIds.put(i, soundPool.load(context, resIds[i], 1));
			}
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, resIds));
		updateVolume(context);
		return true;
	}

	/**
	 * Stream 3 is AudioManager.STREAM_MUSIC; the volume is the current level over the maximum, so
	 * 9 of 15 gives 0.6.
	 */
	public float updateVolume(Context context)
	{
		AudioManager sound = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		float maximumVolume = (float) sound.getStreamMaxVolume(3);
		float currentVolume = (float) sound.getStreamVolume(3);
		volume = currentVolume / maximumVolume;
		return volume;
	}

	public boolean initFeedback()
	{
		// List order fixes the sound ids: 0 succeed, 1 failed, 2 check, then 3 to 7 for the
		// remaining prompts.
		loadSounds(
				2,
				new int[] { ResourceUtils.getResId(context, "raw",
						"succeed"),
						ResourceUtils.getResId(context, "raw",
								"failed"),
						ResourceUtils.getResId(context, "raw",
								"check"),
						ResourceUtils.getResId(context, "raw", "anear"),
						ResourceUtils.getResId(context, "raw", "front"),
						ResourceUtils.getResId(context, "raw", "mouth"),
						ResourceUtils.getResId(context, "raw", "eye"),
						ResourceUtils.getResId(context, "raw", "up"),
				});
		playMusic(
				ResourceUtils.getResId(context, "raw",
						"tick"), true);
		enabled = true;
		return true;
	}

	public boolean resumeMusic()
	{
		if (mediaPlayer != null && !mediaPlayer.isPlaying())
			mediaPlayer.start();
		return true;
	}

	@Override
	public boolean stop()
	{
		// Guarding on enabled means a stop before initFeedback releases nothing.
		if (enabled)
		{
			stopMusic();
			releaseSoundPool();
		}
		enabled = false;
		return true;
	}

	public boolean pauseMusic()
	{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
		return true;
	}

	public boolean isMusicPlaying()
	{
		return mediaPlayer != null ? mediaPlayer.isPlaying() : false;
	}

	public boolean stopMusic()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		return true;
	}

	public boolean releaseSoundPool()
	{
		if (soundPool != null)
		{
			soundPool.release();
			soundPool = null;
		}
		return true;
	}

}
