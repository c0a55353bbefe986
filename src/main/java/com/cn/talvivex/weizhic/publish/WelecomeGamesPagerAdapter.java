/*
 * Serves the activity's pages list to a ViewPager. Each page view is added on instantiation and
 * removed on destroy. The view itself serves as the page key, so isViewFromObject is a plain
 * identity check.
 */
package com.cn.talvivex.weizhic.publish;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class WelecomeGamesPagerAdapter extends PagerAdapter {
    final WelecomeGamesActivity activity;

    private WelecomeGamesPagerAdapter(WelecomeGamesActivity welecomeGamesActivity) {
        activity = welecomeGamesActivity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    WelecomeGamesPagerAdapter(WelecomeGamesActivity welecomeGamesActivity, byte b) {
        this(welecomeGamesActivity);
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.pages.get(position));
    }

    @Override
    public final int getCount() {
        return activity.pages.size();
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) activity.pages.get(position));
        return activity.pages.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
