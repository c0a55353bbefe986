/*
 * Holds the views of one countdown row so that CountDownAdapter can fill them and
 * CountDownFinishListener can set the status text later; it also keeps the adapter that created
 * it.
 */
package com.cn.talvivex.weizhic.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.view.widget.MyCountDownClock;

public final class CountDownHolder {
     public ImageView image;
	 public TextView title, body, status, endTime;
	 public  MyCountDownClock countDownClock;
	 public LinearLayout countdownLayout;
	 public LinearLayout soldOutLayout;
	 final CountDownAdapter adapter;
	 
	public CountDownHolder(CountDownAdapter countDownAdapter) {
		this.adapter = countDownAdapter;
	} 
}
