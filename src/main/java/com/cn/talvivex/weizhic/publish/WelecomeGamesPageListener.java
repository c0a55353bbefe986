/*
 * Keeps the page indicators in step with the pager by checking the indicator at the selected
 * index; scroll callbacks are ignored.
 */
package com.cn.talvivex.weizhic.publish;

import android.support.v4.view.ViewPager;

final class WelecomeGamesPageListener implements ViewPager.OnPageChangeListener {
    final WelecomeGamesActivity activity;

    WelecomeGamesPageListener(WelecomeGamesActivity welecomeGamesActivity) {
        activity = welecomeGamesActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int index) {
        // indicators must have at least as many entries as there are pages; otherwise, selecting a
        // page past its end throws an ArrayIndexOutOfBoundsException.
        activity.indicators[index].setChecked(true);
    }
}
