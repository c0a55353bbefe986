/*
 * Pages over a caller-supplied list of fragments: the page count is the list size and page i is
 * fragments.get(i). The list reference is kept as given, and a position outside the list makes get
 * throw IndexOutOfBoundsException.
 */
package com.cn.talvivex.weizhic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单pageadapter
 */
public class BMSOrderPageAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	protected BMSOrderPageAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

}
