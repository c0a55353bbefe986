/*
 * On the first global layout, copies the header content's laid-out height into
 * XListView.headerHeight, the pull threshold. It then unregisters itself, so it runs only once.
 */
package com.valvitec.im.business.ui.view.xlistview;

import android.view.ViewTreeObserver;

final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	
	final XListView listView;
	
	HeaderLayoutListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		ViewTreeObserver observer = listView.getViewTreeObserver();
		observer.removeGlobalOnLayoutListener(this);
	}
}
