/*
 * Pages the welcome ViewPager over activity.pageViews, using each page's own View as the key
 * object so that isViewFromObject is a plain identity test.
 */
package com.cn.talvivex.weizhic.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class WelcomePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;

    private WelcomePagerAdapter(WelcomeActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only forwards to the private one.
     */
    WelcomePagerAdapter(WelcomeActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final int getCount() {
        return this.activity.pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        boolean same;
        if(view == object) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View)this.activity.pageViews.get(position));
        return this.activity.pageViews.get(position);
    }

    /**
     * Removal looks up the view by position in pageViews rather than using object; the two are the
     * same view while pageViews is unchanged.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.activity.pageViews.get(position));
    }
}
