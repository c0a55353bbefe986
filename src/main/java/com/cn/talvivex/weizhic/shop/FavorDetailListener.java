/*
 * Implements DigitalClockListener for a FavorDetailActivity, holding the activity passed to its
 * constructor.
 */
package com.cn.talvivex.weizhic.shop;

import com.cn.talvivex.weizhic.view.widget.DigitalClockListener;

final class FavorDetailListener implements DigitalClockListener {
final FavorDetailActivity activity;
    
FavorDetailListener(FavorDetailActivity favordetailactivity)
{
	activity = favordetailactivity;
}
}
