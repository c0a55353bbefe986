/*
 * Shows a paged list of nearby shops, or of search results for typed text, in a pull-to-refresh
 * list. onCreate builds the views, starts a LocationHelper whose results come back through
 * mHandler, and then attaches listeners. requestShopList and requestSearch send paged requests
 * through ApiRequest tagged "shop" or "search", and onRequestResult routes each successful reply
 * by that tag to handleResponse. handleResponse parses the JSON, replaces the list on page 1 or
 * appends on later pages, and advances shopPage or searchPage while pages remain. totalPage, the
 * static AppConfig selection fields and the stored isLoadOver flag are shared by both modes.
 */
package com.cn.talvivex.weizhic.claim;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.api.ApiRequest;
import com.cn.talvivex.config.AppConfig;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.ShopListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.MyLoc;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.LocationHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimnearshopActivity extends BaseActivity {
    /**
     * Static, so it refers to the list view of the most recently created instance. handleResponse
     * and onRequestResult reach the list only through this field.
     */
    public static SingleListView shopListView;
    private ShopListAdapter adapter;
    TextView addTipView;
    MyLoc location;
    ProgressBar progressBar;
    private List<ShopBean> shops;
    EditText sousuoshop;
    String tv_sousuoshopString;
    ImageView tv_sousuoshopcancelmImageView;
    private TextView titleText;
    private ImageView titleLeftButton;
    /**
     * Holds the last total_page the server sent, overwritten by each successful reply in either
     * mode.
     */
    int totalPage = 0;
    /**
     * Next page to request for the nearby list and for search, each starting at 1. handleResponse
     * advances them and sets them back to 1 when a reply reports zero pages.
     */
    int shopPage = 1;
    int searchPage = 1;
    private boolean pending = false;
    TextWatcher afterTextChangedListener = new SearchTextWatcher(this);
    Handler mHandler = new ShopHandler(this);

    // type 1 handles the nearby shop list, any other value the search results
    private void handleResponse(String str, int i) {
        try {
            // skip anything the server sends before the JSON body
            String substring = !str.startsWith("{") && str.indexOf("{") >= 0 ? str.substring(str.indexOf("{"), str.length()) : str;
            // If the string has no brace anywhere, it is parsed unchanged and the constructor
            // throws. The catch below only prints the trace, so the user sees no message.
            JSONObject jSONObject2 = new JSONObject(substring);
            String string = jSONObject2.getString("code");
            if ("1".equals(string)) {
                JSONArray optJSONArray = jSONObject2.optJSONArray("datalist");
                this.totalPage = Integer.parseInt(jSONObject2.getString("total_page"));
                if (i == 1) {
                    // An empty result resets the page counter to 1, so the next request starts
                    // over. The list is hidden.
                    if (this.totalPage == 0) {
                        this.shopPage = 1;
                        showMessage("暂无数据");
                        shopListView.setVisibility(View.GONE);
                    } else if (this.shopPage == 1) {
                        AppConfig.selectedPosition = 0;
                        AppConfig.selectedShopId = "";
                        this.shops = new ArrayList();
                        this.shops.addAll(parseShops(optJSONArray.toString()));
                        this.adapter.setData(this.shops);
                        this.adapter.notifyDataSetChanged();
                        if (this.shopPage < this.totalPage) {
                            this.shopPage++;
                            // isLoadOver mirrors whether more pages remain: it is "0" while
                            // load-more is on and "1" once the last page is in.
                            IApplication.getInstance().putUserString("isLoadOver", "0");
                            shopListView.setCanRefresh(true);
                            shopListView.setCanLoadMore(true);
                            shopListView.onRefreshComplete();
                        } else {
                            IApplication.getInstance().putUserString("isLoadOver", "1");
                            shopListView.setCanRefresh(true);
                            shopListView.setCanLoadMore(false);
                            shopListView.onRefreshComplete();
                        }
                        // Restores a list that an empty result hid earlier.
                        shopListView.setVisibility(View.VISIBLE);
                    } else {
                        AppConfig.selectedShopId = "";
                        this.shops = this.adapter.getData();
                        this.shops.addAll(parseShops(optJSONArray.toString()));
                        this.adapter.setData(this.shops);
                        if (this.shopPage < this.totalPage) {
                            IApplication.getInstance().putUserString("isLoadOver", "0");
                            this.shopPage++;
                            shopListView.setCanRefresh(true);
                            shopListView.setCanLoadMore(true);
                        } else {
                            IApplication.getInstance().putUserString("isLoadOver", "1");
                            shopListView.setCanRefresh(true);
                            shopListView.setCanLoadMore(false);
                        }
                        this.adapter.notifyDataSetChanged();
                        shopListView.onLoadMoreComplete();
                    }
                } else if (this.totalPage == 0) {
                    this.searchPage = 1;
                    showMessage("暂无数据");
                    shopListView.setVisibility(View.GONE);
                } else if (this.searchPage == 1) {
                    AppConfig.selectedPosition = 0;
                    AppConfig.selectedShopId = "";
                    this.shops = new ArrayList();
                    this.shops.addAll(parseShops(optJSONArray.toString()));
                    this.adapter.setData(this.shops);
                    this.adapter.notifyDataSetChanged();
                    if (this.searchPage < this.totalPage) {
                        this.searchPage++;
                        IApplication.getInstance().putUserString("isLoadOver", "0");
                        shopListView.setCanRefresh(true);
                        shopListView.setCanLoadMore(true);
                        shopListView.onRefreshComplete();
                    } else {
                        IApplication.getInstance().putUserString("isLoadOver", "1");
                        shopListView.setCanRefresh(true);
                        shopListView.setCanLoadMore(false);
                        shopListView.onRefreshComplete();
                    }
                    shopListView.setVisibility(View.VISIBLE);
                } else {
                    AppConfig.selectedShopId = "";
                    this.shops = this.adapter.getData();
                    this.shops.addAll(parseShops(optJSONArray.toString()));
                    this.adapter.setData(this.shops);
                    if (this.searchPage < this.totalPage) {
                        IApplication.getInstance().putUserString("isLoadOver", "0");
                        this.searchPage++;
                        shopListView.setCanRefresh(true);
                        shopListView.setCanLoadMore(true);
                    } else {
                        IApplication.getInstance().putUserString("isLoadOver", "1");
                        shopListView.setCanRefresh(true);
                        shopListView.setCanLoadMore(false);
                    }
                    this.adapter.notifyDataSetChanged();
                    shopListView.onLoadMoreComplete();
                }
            } else if ("0".equals(string)) {
                ToastUtils.show(this, jSONObject2.getString("msg"));
                showMessage("请求失败");
                shopListView.onRefreshComplete();
            } else {
                showMessage("请求失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestSearch(String str) {
        // Sends the current searchPage as a string, along with the user's text and the stored
        // coordinates, longitude before latitude. The "search" tag is what onRequestResult
        // matches, and the request object is kept in the inherited request field.
        this.request = ApiRequest.searchNearbyShops(this, this, str, "", "", new StringBuilder(String.valueOf(this.searchPage)).toString(), "7", String.valueOf(this.location.getLon()), String.valueOf(this.location.getLat()), "5000", "1", "search");
    }

    /**
     * Turns the datalist array, passed in as JSON text, into a list using Gson and the Type that
     * ShopListTypeToken supplies.
     */
    private List parseShops(String str) {
        return (List) new Gson().fromJson(str, new ShopListTypeToken(this).getType());
    }

    /**
     * Does nothing while no location is stored, so a refresh or load attempted before then sends
     * no request.
     */
    final void requestShopList() {
        if (this.location != null) {
            this.request = ApiRequest.getNearbyShops(this, this, "", "", new StringBuilder(String.valueOf(this.shopPage)).toString(), "7", String.valueOf(this.location.getLon()), String.valueOf(this.location.getLat()), "5000", "1", "shop");
        }
    }

    @Override
    public void onRequestResult(boolean z, String str, String str2) {
        super.onRequestResult(z, str, str2);
        if (z) {
            // A successful reply is dispatched by its tag, and a tag other than "shop" or "search"
            // is ignored. The list is reset here, but handleResponse replaces it again on page 1
            // and takes the adapter's list on later pages.
            this.shops = new ArrayList();
            if ("shop".equals(str2)) {
                handleResponse(str, 1);
                return;
            } else if ("search".equals(str2)) {
                handleResponse(str, 2);
                return;
            } else {
                return;
            }
        }
        // A failed request shows a failure message and stops the refresh indicator, whichever mode
        // sent it.
        showMessage("请求失败 ");
        shopListView.onRefreshComplete();
    }

    protected void initViews() {
        this.tv_sousuoshopcancelmImageView = (ImageView) findViewById(R.id.iv_clear);
        this.shops = new ArrayList();
        shopListView = (SingleListView) findViewById(R.id.business_lv);
        if (this.adapter == null) {
            this.adapter = new ShopListAdapter(this);
        }
        shopListView.setListAdapter(this.adapter);
        shopListView.setAutoLoadMore(true);
        this.titleLeftButton = (ImageView) findViewById(R.id.title_btn_left);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.addTipView = (TextView) findViewById(R.id.business_tv_add);
        this.progressBar = (ProgressBar) findViewById(R.id.pBar);
        this.sousuoshop = (EditText) findViewById(R.id.searchContent);
        // Key events in the search box go to SearchKeyListener here, while text changes are
        // watched through the TextWatcher added in bindListeners.
        this.sousuoshop.setOnKeyListener(new SearchKeyListener(this));
    }

    protected void bindListeners() {
        this.titleLeftButton.setOnClickListener(this);
        this.tv_sousuoshopcancelmImageView.setOnClickListener(this);
        this.sousuoshop.addTextChangedListener(this.afterTextChangedListener);
        shopListView.setOnRefreshListener(new RefreshListener(this));
        shopListView.setOnLoadListener(new LoadMoreListener(this));
        shopListView.setOnItemClickListener(new ShopItemClickListener(this));
    }

    /**
     * Runs after initViews because it writes to titleText and addTipView, which are null until
     * initViews has found them.
     */
    protected void initData() {
        this.titleText.setText("附近商户");
        this.addTipView.setText("正在定位，请稍候...");
        startLocation(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                finish();
                return;
            case R.id.iv_clear:
                // Setting the text also fires afterTextChangedListener, as any text change does
                // for an EditText's registered TextWatchers.
                this.sousuoshop.setText("");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_business);
        initViews();
        initData();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Puts the stored isLoadOver flag back to "0", so a "1" from this list does not remain
        // after the screen is destroyed.
        IApplication.getInstance().putUserString("isLoadOver", "0");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppConfig.claimState is "1" at resume time, the screen closes itself.
        if (AppConfig.claimState.equals("1")) {
            finish();
        }
    }

    private void startLocation(boolean z) {
        // Each call shows the progress bar and the locating tip, then starts a new LocationHelper
        // that reports to mHandler.
        this.progressBar.setVisibility(View.VISIBLE);
        this.addTipView.setText("正在定位，请稍候...");
        new LocationHelper(this, this.mHandler).start();
    }
}
