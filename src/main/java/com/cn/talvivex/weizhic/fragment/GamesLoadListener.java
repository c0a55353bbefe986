package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.LoadMoreListener;

final class GamesLoadListener implements LoadMoreListener {

    final GamesUseGetFragment fragment;

    GamesLoadListener(GamesUseGetFragment gamesusegetfragment) {
        fragment = gamesusegetfragment;
        IApplication.getInstance().putUserString("isLoadOver", "");
    }

    @Override
    public final void onLoadMore() {
       // When offline, the load-more spinner is stopped so the list does not stay in its loading
       // state.
       if(!NetworkHelper.getInstance(fragment.getActivity()).isNetworkConnected()) {
           fragment.showToast("网络出现异常");
           fragment.listView.stopLoadMore();
       }else if(fragment.requestPage <= fragment.pageTotal) {
   		   // A stored "1" shows the empty state instead. This listener writes that value and
   		   // clears it when it is created.
   		   if(!IApplication.getInstance().getUserPrefs().getString("isLoadOver", "").equals("1")){
   			  fragment.hideLoading();
   		   }else{
   			  fragment.showEmptyState();
   		   }
        }else{
        	// all pages loaded: remember it and stop further loading
        	IApplication.getInstance().putUserString("isLoadOver", "1");
        	fragment.showToast("没有更多消息");
        	fragment.listView.stopLoadMore();
            // Both pull gestures are switched off once the last page is passed.
            fragment.listView.setPullLoadEnable(false);
            fragment.listView.setPullRefreshEnable(false);
            fragment.listView.stopRefresh();
        }
    }
}
