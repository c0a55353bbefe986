/*
 * Keeps one SoundPool with a single preloaded sound and plays it on demand. Loading is
 * asynchronous: SoundLoadListener sets loaded and calls play when it finishes. Until then play
 * does nothing, and it also does nothing while the per-shop switch read by refresh is off.
 */
package com.cn.talvivex.weizhic.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.cn.talvivex.weizhic.IApplication;

public final class SoundPlayer {
	
	private static SoundPlayer instance = null;
	
	/**
	 * Field initializers run before this body, so soundPool and loadListener already exist here.
	 */
	private SoundPlayer(Context context) {
		soundPool.setOnLoadCompleteListener(loadListener);
		// 音效资源
		soundId = soundPool.load(context, 2131034116, 1);
		refresh();
	}
	
	public static synchronized SoundPlayer getInstance(Context context) {
		if (instance == null) {
			instance = new SoundPlayer(context);
		}
		return instance;
	}
	
	boolean loaded = false;
	/** 声音开关，按店铺保存在设备参数 "isCanPalySound"+shopid */
	private boolean enabled = true;
	SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener(this);
	private SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	private int soundId;
	
	public final void play() {
		if(loaded && enabled) {
			soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}

	/**
	 * 重新读取声音开关
	 */
	public final void refresh() {
		IApplication app = IApplication.getInstance();
		// The key is the prefix plus the current shopid, and a missing setting counts as enabled;
		// call refresh again after the shop or the setting changes.
		enabled = app.getDevicePrefs().getBoolean("isCanPalySound" + app.getUserString("shopid"), true);
	}
}
