/*
 * Updates the owning activity's page indicator whenever the pager settles on a new page. It
 * ignores scroll progress and state changes.
 */
package com.cn.talvivex.weizhic.shop;

final class ViewPagerPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	@Override
	public void onPageSelected (int index) {
		// index is 0-based, so page index 0 of 4 images shows "1/4".
		activity.pageIndicator.setText(new StringBuilder(String.valueOf(index + 1) ).append("/").append(activity.imageAdapter.getCount()).toString());
    }
	
    final ViewPagerActivity activity;
    
    ViewPagerPageListener(ViewPagerActivity viewpageractivity)
    {
    	activity = viewpageractivity;
    }

    @Override
	public final void onPageScrollStateChanged(int i) {
    }

    @Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}
}
