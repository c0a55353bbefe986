/*
 * Caches one city row's header, name and check views, so CityAdapter.getView skips repeated
 * findViewById lookups.
 */
package com.cn.talvivex.weizhic.manager;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder2
{
	final CityAdapter adapter;
	TextView headerText;
	TextView nameText;
	ImageView checkIcon;
	
	CityViewHolder2(CityAdapter cityAdapter)
	{
		adapter = cityAdapter;
	}
}
