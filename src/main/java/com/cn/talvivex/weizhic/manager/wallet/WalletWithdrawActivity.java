/*
 * Lists withdrawal records page by page in one of two modes chosen by the from_status extra: 10
 * loads pending withdrawals and 20 loads history, both under the tag getWithdraw. initData sets
 * the adapter and fetches the first page, and the list gets a refresh listener and a load-more
 * listener. onFinish appends each page, advances the page counter and switches load-more on or
 * off. Tapping a row opens WalletNotesActivity with that record.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.WalletWithdrawAdapter;
import com.cn.talvivex.weizhic.bean.WalletWithdrawBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletWithdrawActivity extends WalletBaseActivity implements AdapterView.OnItemClickListener {

    private int fromStatus;
    private LinearLayout emptyView;
    private WalletWithdrawAdapter adapter;
    private SingleListView listView;
    /**
     * Shared with the adapter; it grows as pages are appended, and nothing in this class clears
     * it.
     */
    List<WalletWithdrawBean> withdrawList;
    /**
     * Holds the next page to request, starting at 1 and moving up after each successful response
     * that has more pages.
     */
    int page = 1;
    private ImageView backView;

    /**
     * Sets the next request back to page 1; the list of records is left as it is.
     */
    static void resetPage(WalletWithdrawActivity activity) {
        activity.page = 1;
    }

    // Hides the empty placeholder when there is content to show
    private void setContentVisible(boolean visible) {
        if (visible) {
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void loadWithdraws() {
        String uid = UserInfo.getInstance().getUid();
        String shopid = UserInfo.getInstance().getShopid();
        // Any from_status other than 10 or 20, including the default 0, sends no request and shows
        // a page-load error toast.
        if (this.fromStatus == 10) {
            this.httpRequest = ShopApi.getWithdrawPending(this, uid, shopid, String.valueOf(this.page), "getWithdraw");
        } else if (this.fromStatus == 20) {
            this.httpRequest = ShopApi.getWithdrawHistory(this, uid, shopid, String.valueOf(this.page), "getWithdraw");
        } else {
            ToastUtils.show(this, "页面加载错误");
        }
    }

    @Override
    final void setupLayout() {
        setContentView(R.layout.activity_wallet_withdraw);
        this.fromStatus = getIntent().getIntExtra("from_status", 0);
        this.withdrawList = new ArrayList<>();
    }

    @Override
    final void bindViews() {
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.listView = (SingleListView) findViewById(R.id.withdraw_list);
        this.emptyView = (LinearLayout) findViewById(R.id.message_null_ll);
    }

    @Override
    final void bindListeners() {
        this.backView.setOnClickListener(this);
        this.listView.setRefreshListener(new WalletWithdrawRetryListener(this));
        this.listView.setOnLoadMoreListener(new WalletWithdrawRefreshListener(this));
        this.listView.setOnItemClickListener(this);
    }

    @Override
    final void initData() {
        this.adapter = new WalletWithdrawAdapter(this, this.withdrawList);
        this.listView.setListAdapter(this.adapter);
        loadWithdraws();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_iv /* 2131099675 */:
                removeActivity(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish(boolean isSuccessed, String body, String tag) {
        super.onFinish(isSuccessed, body, tag);
        // Both indicators stop before the body is examined, so they end even on failure or a code
        // other than 1.
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
        if (isSuccessed) {
            if ("getWithdraw".equals(tag)) {
                try {
                    JSONObject json = new JSONObject(body);
                    if (json.optInt("code") == 1) {
                        // totalpage is read as text and parsed; 0 means there are no records at
                        // all.
                        int totalPages = Integer.parseInt(json.optString("totalpage"));
                        String list = json.optJSONArray("withdrawlist").toString();
                        Type type = new WalletWithdrawTypeToken(this).getType();
                        List<WalletWithdrawBean> withdrawTempList = (List) new Gson().fromJson(list, type);
                        if (totalPages != 0) {
                            setContentVisible(true);
                            // With totalpage 3, the response to page 1 moves page to 2 and keeps
                            // load-more on; the response to page 3 finds 3 < 3 false, so load-more
                            // is turned off and the footer hidden.
                            if (this.page < totalPages) {
                                this.page++;
                                this.listView.setCanLoadMore(true);
                            } else {
                                this.listView.setCanLoadMore(false);
                                this.listView.hideFooter();
                            }
                            // New records are appended to the ones already shown, so each page
                            // adds rows below the earlier pages.
                            this.withdrawList.addAll(withdrawTempList);
                            this.adapter.setRecords(this.withdrawList);
                        } else {
                            // When there are no pages, the empty placeholder is shown and
                            // load-more is turned off.
                            setContentVisible(false);
                            this.listView.setCanLoadMore(false);
                            this.listView.hideFooter();
                        }
                        this.adapter.notifyDataSetChanged();
                    } else {
                        // A code other than 1 stops further paging but keeps the records already
                        // shown.
                        this.listView.setCanLoadMore(false);
                        this.listView.hideFooter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            this.listView.hideFooter();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WalletWithdrawBean withdrawBean = (WalletWithdrawBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, WalletNotesActivity.class);
        // The bean is passed as a Serializable under the key that WalletNotesActivity reads in
        // setupLayout.
        intent.putExtra("WalletWithdrawBean", withdrawBean);
        startActivity(intent);
    }

    @Override
    public void onScokedTimeOut(boolean isTimeOut) {
        // A timeout stops both indicators and leaves the page counter and the list unchanged.
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }
}
