/*
 * Shows the account's income and expense records in a paged list that supports pull-to-refresh and
 * load-more. onCreate finds the views, attaches the adapter and the refresh and load-more
 * listeners, then calls requestBudgetDetail, which asks ShopApi for page pageIndex at 20 rows per
 * page. The reply comes back through onFinish. onFinish either replaces the list (first page) or
 * appends to it (later pages), and moves pageIndex forward while pages remain. resetPaging puts
 * pageIndex back to 1. The "isLoadOver" user preference records whether the last page was reached,
 * and it decides the footer when the server reports zero pages.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.BudgetAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.BudgetBean;
import com.cn.talvivex.weizhic.utils.Logger;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账户-收支明细
 */
public class BudgetDetailedActivity extends BaseActivity {

    private ImageView backButton;

    SingleListView listView;
    private BudgetAdapter adapter;
    private List<BudgetBean> budgetList;
    private TextView titleView;

    /**
     * Page count taken from the server's "totalpage" field. It is compared with pageIndex to
     * decide whether load-more stays enabled.
     */
    int totalPage;
    /**
     * 1-based number of the page the next request asks for. onFinish increments it only while
     * pages remain, so after page 1 of 3 it holds 2.
     */
    int pageIndex = 1;
    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private TextView emptyHint;
    NetworkHelper dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_detailed);
        dialog = NetworkHelper.getInstance(this);
        // Starts from page 1 so that the first reply takes the branch that builds a new list
        // instead of appending.
        pageIndex = 1;
        //获取控件
        getView();
        //创建适配器
        if (adapter == null) {
            adapter = new BudgetAdapter(this);
        }
        //给listview设置适配器
        listView.setListAdapter(adapter);
        listView.setCanRefresh(true);
        //设置刷新和加载更多监听
        listView.setOnRefreshListener(new BudgetDetailedRefreshListener(this));
        listView.setOnLoadListener(new BudgetDetailedLoadMoreListener(this));
        // Gives the field a list before the first request. The first-page reply still replaces it
        // with a newly built list.
        budgetList = new ArrayList<>();
        //加载数据
        requestBudgetDetail();
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        budgetList = null;
    }


    private void getView() {
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText("收支明细");
        backButton = (ImageView) findViewById(R.id.back_button);
        listView = (SingleListView) findViewById(R.id.budget_listview);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        emptyImage = (ImageView) findViewById(R.id.emptyImage);
        emptyText = (TextView) findViewById(R.id.emptyText);
        emptyHint = (TextView) findViewById(R.id.emptyHint);
    }

    /**
     * Setting the page back to 1 makes the next reply go down the first-page branch of onFinish,
     * which rebuilds the adapter's list rather than appending to it.
     */
    final void resetPaging() {
        pageIndex = 1;
    }

    /**
     * Reads uid and shopid from the user preferences, using an empty string when a key is absent,
     * and requests page pageIndex with 20 rows. The handle is kept in the inherited httpRequest
     * field. onFinish does not check the request code, so every finished request of this activity
     * is parsed as a budget page.
     */
    final void requestBudgetDetail() {
        String uid = IApplication.getInstance().getUserPrefs().getString("uid", "");
        String shopid = IApplication.getInstance().getUserPrefs().getString("shopid", "");
        httpRequest = ShopApi.getShopRedEnvelopeList(this, uid, shopid, pageIndex + "", "20", "budgetdetail");
    }

    @Override
    public final void onBackKeyPressed() {
        removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                removeActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps the list for the empty layout, shows the empty image and text, and clears the hint.
     */
    final void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyImage.setImageResource(R.drawable.ic_empty_discount);
        emptyText.setText(R.string.dialog_empty_without_prize_desp);
        emptyHint.setText("");
        listView.setVisibility(View.GONE);
    }

    @Override
    public void onFinish(boolean success, String result, String requestCode) {
        super.onFinish(success, result, requestCode);
        try {
            if (success) {
                // Drops anything before the first '{' so the body parses as JSON. If there is no
                // '{', indexOf gives -1, substring throws, and the catch below ends handling and
                // completes the refresh.
                if (!result.startsWith("{")) {
                    result = result.substring(result.indexOf("{"), result.length());
                }
                final JSONObject json = new JSONObject(result);
                Logger.logInfo(json + "");
                String code = json.getString("code");
                // Code "1" carries data. Code "0" shows the server's "msg". Any other code shows a
                // no-more-data toast. Every path ends the refresh indicator.
                if ("1".equals(code)) {
                    JSONArray jsonArray = json.optJSONArray("redenvelopelist");
                    // "totalpage" is read as a string and then parsed. A missing or non-numeric
                    // value throws and is handled by the catch at the end.
                    totalPage = Integer.parseInt(json.getString("totalpage"));
                    Logger.logInfo("ggggggggggg" + totalPage);
                    // With zero pages the empty view is shown. The footer follows the stored
                    // "isLoadOver" flag: any value other than "1", including the "" default, keeps
                    // load-more offered.
                    if (totalPage == 0) {
                        pageIndex = 1;
                        showEmptyView();
                        String isLoadOver = IApplication.getInstance().getUserPrefs().getString("isLoadOver", "");
                        if (!isLoadOver.equals("1")) {
                            listView.setCanLoadMore(true);
                            listView.setAutoLoadMore(true);
                            listView.showLoadMore();
                        } else {
                            listView.setCanLoadMore(false);
                            listView.setAutoLoadMore(false);
                            listView.showNoMore();
                        }
                        listView.onRefreshComplete();
                    } else {
                        // First page. Example with totalPage 3: the list is rebuilt from this
                        // page, pageIndex becomes 2, "isLoadOver" is stored as "0", and the
                        // load-more footer is shown.
                        if (pageIndex == 1) {
                            budgetList = new ArrayList<BudgetBean>();
                            budgetList.addAll(new JsonParser().parseArray(jsonArray, BudgetBean.class));
                            adapter.setBudgets(budgetList);
                            adapter.notifyDataSetChanged();
                            // When this page is also the last one (totalPage 1), pageIndex stays
                            // at 1, "isLoadOver" becomes "1", and load-more is turned off.
                            if (pageIndex < totalPage) {
                                pageIndex++;
                                //是否加载完成
                                IApplication.getInstance().putUserString(
                                        "isLoadOver", "0");
                                listView.onRefreshComplete();
                                listView.setCanLoadMore(true);
                                listView.setAutoLoadMore(true);
                                listView.showLoadMore();
                            } else {
                                IApplication.getInstance().putUserString(
                                        "isLoadOver", "1");
                                listView.onRefreshComplete();
                                listView.setCanLoadMore(false);
                                listView.setAutoLoadMore(false);
                                listView.showNoMore();
                            }
                            // Makes the list visible again in case an earlier empty reply hid it
                            // through showEmptyView.
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            // Later pages are appended to the adapter's current list. Example:
                            // with pageIndex 3 and totalPage 3 the rows are added, pageIndex stays
                            // 3, "isLoadOver" becomes "1", and the no-more footer is shown.
                            budgetList = adapter.getBudgets();
                            budgetList.addAll(new JsonParser().parseArray(jsonArray, BudgetBean.class));
                            Logger.logInfo(budgetList + "11111111111");
                            adapter.setBudgets(budgetList);
                            if (pageIndex < totalPage) {
                                //是否加载完成
                                IApplication.getInstance().putUserString(
                                        "isLoadOver", "0");
                                pageIndex++;
                                listView.onRefreshComplete();
                                listView.setCanLoadMore(true);
                                listView.setAutoLoadMore(true);
                                listView.showLoadMore();
                            } else {
                                IApplication.getInstance().putUserString(
                                        "isLoadOver", "1");
                                listView.onRefreshComplete();
                                listView.setCanLoadMore(false);
                                listView.setAutoLoadMore(false);
                                listView.showNoMore();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if ("0".equals(code)) {
                    // Code "0": the server's own message is shown, and the list only stops
                    // refreshing.
                    ToastUtils.show(BudgetDetailedActivity.this, json.getString("msg"));
                    listView.onRefreshComplete();
                    listView.showLoadMore();
                } else {
                    showToast("没有更多数据");
                    listView.onRefreshComplete();
                    listView.showLoadMore();
                }
            } else {
                // A failed request changes no data. It only ends the refresh and keeps the
                // load-more footer.
                listView.onRefreshComplete();
                listView.showLoadMore();
            }
        }catch (Exception e){
            // Any exception during parsing, such as a missing key or a bad number, is logged, and
            // the list's refresh state is still ended so the indicator does not keep spinning.
            Logger.logInfo(e + "");
            listView.onRefreshComplete();
            listView.showLoadMore();
        }

    }

}
