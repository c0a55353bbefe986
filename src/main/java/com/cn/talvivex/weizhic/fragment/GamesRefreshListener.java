/*
 * Pull-to-refresh callback for GamesUseGetFragment: clears records, sets requestPage back to 1 and
 * calls hideLoading(), so GamesLoadListener's check requestPage <= pageTotal passes again.
 */
package com.cn.talvivex.weizhic.fragment;

import com.cn.talvivex.weizhic.view.RefreshListener;

final class GamesRefreshListener implements RefreshListener {

    final GamesUseGetFragment fragment;

    GamesRefreshListener(GamesUseGetFragment gamesusegetfragment) {
        fragment = gamesusegetfragment;
    }

    @Override
    public final void onRefresh() {
    	fragment.records.clear();
    	fragment.requestPage = 1;
        fragment.hideLoading();
    }
}
