/*
 * Header row for XListView, whose container starts at height 0 and is stretched by
 * setVisibleHeight as the user pulls. setState switches among normal, ready and refreshing. It
 * swaps the arrow and progress views and rotates the arrow on normal/ready transitions. XListView
 * compares getHeaderHeight with its threshold to choose those states.
 */
package com.valvitec.im.business.ui.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XListViewHeader extends LinearLayout {
	
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_REFRESHING = 2;
	
	private LinearLayout container;	
	private ImageView arrowView;
	private TextView hintView;
	private ProgressBar progressView;
	private Animation rotateUpAnimation;
	private Animation rotateDownAnimation;

	private final int rotateDuration = 180;

	private int state;
	
	public XListViewHeader(Context context) {
		super(context);
		init(context);
	}
	
	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		state = 0;
		LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
		container = (LinearLayout) LayoutInflater.from(context).inflate(2130903245, null);
		addView(container, params);
		arrowView = (ImageView) findViewById(2131100769);
		hintView = (TextView) findViewById(2131100768);
		progressView = (ProgressBar) findViewById(2131100770);
		
		rotateUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setDuration(rotateDuration);
		// Fill-after keeps the arrow at its final angle once a rotation ends, so it stays flipped
		// in the ready state.
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setDuration(rotateDuration);
		rotateDownAnimation.setFillAfter(true);		
	}

	public final int getHeaderHeight() {
		// This is the laid-out height, which lags behind setVisibleHeight until the next layout
		// pass.
		return container.getHeight();
	}
	
	public final void setState(int newState) {
		// A repeated state is ignored, so a stream of MOVE events does not restart the arrow
		// animation.
		if (newState == state) {
			return ;
		}
		if (newState == STATE_REFRESHING) {
			arrowView.clearAnimation();
			arrowView.setVisibility(INVISIBLE);
			progressView.setVisibility(VISIBLE);			
		} else {
			arrowView.setVisibility(VISIBLE);
			progressView.setVisibility(INVISIBLE);			
		}

		switch (newState) {
		case STATE_NORMAL:
			// Returning from ready rotates the arrow back down, while returning from refreshing
			// only clears its rotation.
			if (state == 1) {
				arrowView.startAnimation(rotateDownAnimation);
			}
			if (state == 2) {
				arrowView.clearAnimation();
			}
			hintView.setText("下拉刷新");
			break;
		case STATE_READY:
			if (state != 1) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnimation);
				hintView.setText("松开刷新数据");
			}
			break;
		case STATE_REFRESHING:
			hintView.setText("正在加载...");
			break;
		default:
			break;	
		}	
		state = newState;
	}
	
	public final void setVisibleHeight(int height) {
		// Negative heights are clamped to 0, so an upward drag cannot shrink the container below
		// empty.
		if (height < 0) {
			height = 0;
		}
		LayoutParams lp = (LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}
}
