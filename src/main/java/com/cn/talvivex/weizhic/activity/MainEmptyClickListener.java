/*
 * Click listener for the main activity whose click does nothing; it only keeps a reference to the
 * activity.
 */
package com.cn.talvivex.weizhic.activity;

import android.view.View;

// 点击监听空实现
final class MainEmptyClickListener implements View.OnClickListener {
  final MainActivity activity;

  MainEmptyClickListener(MainActivity activity)
  {
	this.activity=activity;
  }

  @Override
public final void onClick(View paramView)
  {
  }
}
