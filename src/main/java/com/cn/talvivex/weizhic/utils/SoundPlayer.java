package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundPlayer {
	
	private static SoundPlayer instance = null;
	
	private SoundPlayer(Context context) {
		soundPool.setOnLoadCompleteListener(loadListener);
		// 音效资源
		soundId = soundPool.load(context, 2131034116, 1);
	}
	
	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new SoundPlayer(context);
		}
		return instance;
	}
	
	boolean loaded = false;
	SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener(this);
	private SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private int soundId;
	
	public final void play() {
		if(loaded) {
			soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}
	
}
