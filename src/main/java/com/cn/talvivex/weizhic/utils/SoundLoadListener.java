/*
 * Marks the owning SoundPlayer as loaded once the SoundPool finishes loading, then triggers a play
 * that still obeys the sound switch.
 */
package com.cn.talvivex.weizhic.utils;

import android.media.SoundPool;

final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final SoundPlayer owner;
	
	SoundLoadListener(SoundPlayer owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLoadComplete(SoundPool pool, int soundId, int status) {
		owner.loaded = true;
		owner.play();
	}

}
