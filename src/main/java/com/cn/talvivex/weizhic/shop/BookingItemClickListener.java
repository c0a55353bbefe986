/*
 * Handles a tap in the activity's category list by checking that row, setting the shared
 * Constant.isLeftClick flag and jumping the dish list to a position taken from the tapped type.
 */
package com.cn.talvivex.weizhic.shop;

import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.appContent.Constant;

final class BookingItemClickListener implements AdapterView.OnItemClickListener {
	final BookingListActivity1 activity;
    BookingItemClickListener(BookingListActivity1 bookinglistactivity1)
    {
        activity = bookinglistactivity1;
    }

    @Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.categoryList.setItemChecked(position, true);
		Constant.isLeftClick = true;
		// The type's id string is used directly as the dish-list position, so it must parse as an
		// integer or parseInt throws.
		activity.dishList.setSelection(Integer
				.parseInt(activity.types.get(position).getId()));
	}
	
}
