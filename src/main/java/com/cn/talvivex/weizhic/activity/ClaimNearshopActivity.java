/*
 * Finds nearby shops to claim: locating starts on create, and searches send the keyword, the page
 * and the found coordinates with the tag "search". Paging state lives in pageIndex and totalPage,
 * and the user string "isLoadOver" mirrors whether the last page has been reached. resetPaging
 * returns all of these to the first page, and loadShops requests the current page. onFinish parses
 * each reply, switches between the list, empty and hint views, and replaces or extends the shop
 * list. It adds a complaint-phone footer once no more pages remain.
 */
package com.cn.talvivex.weizhic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ShopListAdapter2;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.MyLoc;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.LocationHelper;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认领
 * 
 */
public class ClaimNearshopActivity extends BaseActivity {
	TextView locatingText;
	ProgressBar progressBar;
	EditText searchInput;
	MyLoc location;

	private ImageView backButton, emptyImage;
	ImageView clearButton;
	private RelativeLayout resultLayout;
	private LinearLayout emptyLayout;
	private Button registerButton;

	private View footerView;
	private TextView complaintPhoneView;

	// 联网搜索相关变量
	int pageIndex = 1, totalPage;
	private int pageNumber = 1;
	boolean hasMoreData = true;
	public static SingleListView shopListView;
	private List<ShopBean> shops = new ArrayList<ShopBean>();
	private ShopListAdapter2 shopAdapter;
	NetworkHelper networkChecker = NetworkHelper.getInstance(this);

	private TextView tipView;

	TextWatcher searchWatcher = new ClaimNearshopTextWatcher(this);

	Handler locationHandler = new ClaimNearshopLocationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearshop);
		clearButton = (ImageView) findViewById(R.id.clearResultImage);
		shops = new ArrayList<ShopBean>();
		shopListView = (SingleListView) findViewById(R.id.nearbyListView);
		shopAdapter = new ShopListAdapter2(this);
		shopListView.bindAdapter(shopAdapter);
		shopListView.init();

		backButton = (ImageView) findViewById(R.id.backButton);
		locatingText = (TextView) findViewById(R.id.locatingText);
		progressBar = (ProgressBar) findViewById(R.id.locatingProgress);
		searchInput = (EditText) findViewById(R.id.searchInput);
		emptyImage = (ImageView) findViewById(R.id.emptyImage);
		resultLayout = (RelativeLayout) findViewById(R.id.nearbyResultLayout);
		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		registerButton = (Button) findViewById(R.id.register);
		// Stays hidden until a search reply with code "1" arrives.
		registerButton.setVisibility(View.GONE);
		tipView = (TextView) findViewById(R.id.hintTextView);
		tipView.setVisibility(View.VISIBLE);

		String phonenum = IApplication.getInstance().getUserString("wz_phonenum");
		// The footer is inflated once and reused; it is added to the list only after the last page
		// loads.
		footerView = LayoutInflater.from(this).inflate(R.layout.shoplist_footer_layout, null);
		complaintPhoneView = (TextView) footerView.findViewById(R.id.tourefundtv);
		complaintPhoneView.setText("申诉请致电:" + phonenum);

		// Without a stored phone number the footer still shows its label, but no click listener is
		// attached.
		if (!TextUtils.isEmpty(phonenum)) {
			complaintPhoneView.setOnClickListener(new ClaimNearshopCallListener(this, phonenum));
		}

		startLocating();

		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
		shopListView.setOnRefreshListener(new ClaimNearshopRefreshListener(this));
		shopListView.setOnLoadMoreListener(new ClaimNearshopLoadMoreListener(this));
		shopListView.setOnItemClickListener(new ClaimNearshopItemClickListener(this));
		searchInput.setOnKeyListener(new ClaimNearshopKeyListener(this));
	}

	// 从第一页重新搜索，去掉上次末页加上的申诉页脚
	static void resetPaging(ClaimNearshopActivity activity) {
		activity.pageIndex = 1;
		activity.totalPage = 0;
		// The stored last-page flag is cleared along with the fields, so it agrees with the reset
		// page count.
		IApplication.getInstance().putUserString("isLoadOver", "0");
		shopListView.removeFooterView(activity.footerView);
		shopListView.setCanLoadMore(true);
	}

	// 定位完成后按当前关键字（可为空）搜索
	static void loadShops(ClaimNearshopActivity activity) {
		// Only a missing location stops the request; zero coordinates are sent as they are.
		if (activity.location == null) {
			return;
		}
		// The page is sent as a string built from pageIndex, and the "search" tag routes the reply
		// to the parsing branch of onFinish.
		activity.httpRequest = ShopApi.searchShopsTakeover(activity, activity.searchInput.getText().toString().trim(),
				activity.pageIndex + "", "7", activity.location.getLon() + "", activity.location.getLat() + "", "5000", "search");
	}

	public final void startLocating() {
		locatingText.setText("正在定位，请稍候...");
		progressBar.setVisibility(View.VISIBLE);
		// The helper receives locationHandler. This method only starts locating and does not set
		// location, so both search methods send nothing until location is set.
		new LocationHelper(this, locationHandler).startLocation();
	}

	public final void searchShops() {
		String searchKeyword = searchInput.getText().toString().trim();
		// An empty keyword still ends any running refresh or load-more, so the list does not stay
		// in its loading state.
		if (TextUtils.isEmpty(searchKeyword)) {
			showToast("请输入关键字");
			shopListView.completeRefresh();
			shopListView.completeLoadMore();
			return;
		}

		// A missing location, or a zero longitude or latitude, drops the request with no message.
		if (location == null || location.getLon() == 0 || location.getLat() == 0) {
			return;
		}
		httpRequest = ShopApi.searchShopsTakeover(this, searchKeyword, pageIndex + "", "7", location.getLon() + "",
				location.getLat() + "", "5000", "search");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clearResultImage:
			// 清空结果
			searchInput.setText("");
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.register:
			startActivity(new Intent(ClaimNearshopActivity.this, RegisterActivity_1211.class));
			break;
		}
	}

	// 解析分页店铺数据
	private List<ShopBean> parseShops(String datalist) {
		// Builds the list from the JSON array, using the type returned by the token's getType().
		Gson gson = new Gson();
		List<ShopBean> shopList = gson.fromJson(datalist, new ClaimNearshopShopListToken(this).getType());
		return shopList;
	}

	@Override
	protected void onDestroy() {
		// Resets the stored last-page flag so it does not stay "1" after this screen is gone.
		IApplication.getInstance().putUserString("isLoadOver", "0");
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes this screen when it comes back into view after the static renlingsuccess flag has
		// been set to "1".
		if (Constant.renlingsuccess.equals("1"))
			finish();
	}

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		// Both loading states end before success is checked, so a failed request also stops the
		// spinners.
		shopListView.completeLoadMore();
		shopListView.completeRefresh();
		if (success) {
			shops = new ArrayList<ShopBean>();
			if ("search".equals(tag)) {
				try {
					JSONObject json = new JSONObject(result);
					String code = json.getString("code");
					if ("1".equals(code)) {
						registerButton.setVisibility(View.VISIBLE);
						JSONArray array = json.optJSONArray("datalist");
						// total_page arrives as a string. Zero means nothing was found, and the
						// empty view shown depends on whether a keyword was typed.
						totalPage = Integer.parseInt(json.getString("total_page"));
						if (totalPage == 0) {
							resultLayout.setVisibility(View.GONE);
							tipView.setVisibility(View.GONE);
							if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
								emptyImage.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);
							} else {
								emptyImage.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}

						} else {
							resultLayout.setVisibility(View.VISIBLE);
							emptyImage.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.GONE);
							// A first-page reply replaces the whole list and resets the static
							// isMyList and isLoadZB values.
							if (pageIndex == 1) {
								Constant.isMyList = 0;
								Constant.isLoadZB = "";
								shops = new ArrayList<ShopBean>();
								shops.addAll(parseShops(array.toString()));
								shopAdapter.setShops(shops);
								// With totalPage 3, the page-1 reply moves pageIndex to 2 and the
								// page-2 reply moves it to 3. The page-3 reply then takes this
								// branch, disables load-more and adds the footer.
								if (pageIndex >= totalPage) {
									IApplication.getInstance().putUserString("isLoadOver", "1");
									shopListView.setCanLoadMore(false);
									shopListView.hideLoadMore();
									shopListView.addFooterView(footerView);
								} else {
									pageIndex++;
									IApplication.getInstance().putUserString("isLoadOver", "0");
									shopListView.setCanLoadMore(true);
								}
							} else {
								Constant.isLoadZB = "";
								// 保存原有列表值
								shops = shopAdapter.getShops();
								shops.addAll(parseShops(array.toString()));
								shopAdapter.setShops(shops);
								if (pageIndex >= totalPage) {
									IApplication.getInstance().putUserString("isLoadOver", "1");
									shopListView.setCanLoadMore(false);
									shopListView.hideLoadMore();
									shopListView.addFooterView(footerView);
								} else {
									pageIndex++;
									IApplication.getInstance().putUserString("isLoadOver", "0");
									shopListView.setCanLoadMore(true);
								}
							}
							shopAdapter.notifyDataSetChanged();
						}
					} else if ("0".equals(code)) {
						// A code of "0" shows the server message followed by a generic failure
						// toast; any other code is ignored.
						ToastUtils.show(this, json.getString("msg"));
						showToast("请求失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			showToast("请求失败 ");
		}
	}

}
