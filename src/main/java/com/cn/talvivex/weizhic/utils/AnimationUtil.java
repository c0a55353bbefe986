/*
 * Slides an ImageView sideways with a short translate animation. The static method needs no
 * instance, so the lazily built singleton plays no part in that path.
 */
package com.cn.talvivex.weizhic.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * 动画
 */
public final class AnimationUtil {

	public static AnimationUtil instance = null;

	private AnimationUtil() {
	}

	public synchronized static AnimationUtil getInstance() {
		if (instance == null) {
			instance = new AnimationUtil();
		}
		return instance;
	}

	/**
	 * 位移动画效果
	 * 
	 * @param fromXDelta
	 * @param toXDelta
	 * @param iv
	 */
	public static void translateView(float fromXDelta, float toXDelta, ImageView iv) {
		// Both Y deltas are zero, so the movement is horizontal only.
		Animation mAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);

		// Fill-after leaves the view drawn at toXDelta once the 200 ms run ends, instead of
		// snapping back.
		mAnimation.setFillAfter(true);
		mAnimation.setDuration(200);
		iv.startAnimation(mAnimation);
	}
}
