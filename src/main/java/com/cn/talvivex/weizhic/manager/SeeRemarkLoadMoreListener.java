package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class SeeRemarkLoadMoreListener implements LoadMoreListener {
	final SeeRemarkFrag frag;
	
	SeeRemarkLoadMoreListener(SeeRemarkFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onLoadMore() {
		// Offline it only stops the spinner. Within totalPages it loads unless isLoadOver is "1".
		// Past the last page it saves the flag and turns off both pull and auto loading.
		if (!NetworkHelper.getInstance(frag).isNetworkConnected()) {
			frag.showToast("请检查网络");
			frag.listView.stopLoadMore();
		} else if (frag.currentPage <= frag.totalPages) {
			if (!IApplication.getInstance().getUserPrefs().getString("isLoadOver", "").equals("1"))
				frag.loadRemarks();
			else
				frag.showToast("没有更多商铺");
		} else {
			// 已加载全部页，关闭加载更多
			IApplication.getInstance().putUserString("isLoadOver", "1");
			frag.listView.setPullLoadEnable(false);
			frag.listView.setAutoLoadEnable(false);
			frag.listView.stopLoadMore();
			frag.listView.stopRefresh();
		}
	}
}
