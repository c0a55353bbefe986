package com.cn.talvivex.weizhic.manager;

import android.view.View;

/**
 * Hides the fragment's floatingLetterText. Run it on the UI thread, as views require.
 */
final class HideViewRunnable
implements Runnable
{

	final CitySelectionFrag fragment;

	HideViewRunnable(CitySelectionFrag fragment)
	{
		this.fragment = fragment;
	}

	public final void run()
	{
		fragment.floatingLetterText.setVisibility(View.GONE);
	}
}
