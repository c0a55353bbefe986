/*
 * XListView calls this when a pull past the header threshold is released.
 */
package com.valvitec.im.business.ui.view.xlistview;

public interface RefreshListener {
	void onRefresh();
}
