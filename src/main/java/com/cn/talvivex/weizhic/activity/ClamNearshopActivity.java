/*
 * Searches nearby shops to claim by keyword: locating starts on create, and each search sends the
 * keyword, pageIndex and the found coordinates with the tag "search". onFinish parses the reply,
 * clears the shop list on a first-page reply, appends the new shops, and switches between the
 * list, empty and hint views. pageNumber, compared with the reply's page count, decides whether
 * more pages can load. A complaint-phone footer is added when the last page arrives.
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
import android.widget.Toast;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ShopListAdapter2;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.MyLoc;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.LocationHelper;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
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
public class ClamNearshopActivity extends BaseActivity {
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
	private List<ShopBean> shops;
	private ShopListAdapter2 shopAdapter;
	NetworkHelper networkChecker = NetworkHelper.getInstance(this);

	private TextView tipView;

	TextWatcher searchWatcher = new ClamNearshopInputWatcher(this);

	Handler locationHandler = new ClamNearshopLocationHandler(this);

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
		// Hidden until a reply with code 1 arrives.
		registerButton.setVisibility(View.GONE);
		tipView = (TextView) findViewById(R.id.hintTextView);
		tipView.setVisibility(View.VISIBLE);

		String phonenum = IApplication.getInstance().getUserString("wz_phonenum");
		// Inflated once; the footer is added to the list after the final page loads.
		footerView = LayoutInflater.from(this).inflate(R.layout.shoplist_footer_layout, null);
		complaintPhoneView = (TextView) footerView.findViewById(R.id.tourefundtv);
		complaintPhoneView.setText("申诉请致电:" + phonenum);

		// Without a stored phone number the footer shows its label but is not clickable.
		if (!TextUtils.isEmpty(phonenum)) {
			complaintPhoneView.setOnClickListener(new ClamNearshopCallListener(this, phonenum));
		}

		startLocating();
		shops = new ArrayList<ShopBean>();
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		searchInput.addTextChangedListener(searchWatcher);
		shopListView.setOnRefreshListener(new ClamNearshopRefreshListener(this));
		// Only refresh and load-more listeners are set on the list; taps on rows get no handler
		// here.
		shopListView.setOnLoadMoreListener(new ClamNearshopLoadMoreListener(this));

	}

	public final void startLocating() {
		locatingText.setText("正在定位，请稍候...");
		progressBar.setVisibility(View.VISIBLE);
		new LocationHelper(this, locationHandler).startLocation();
	}

	public final void searchShops() {
		String searchKeyword = searchInput.getText().toString().trim();
		// An empty keyword ends refresh and load-more so the list leaves its loading state, and
		// nothing is sent.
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
			// Setting the text also runs searchWatcher, which is registered on this field.
			searchInput.setText("");
			break;
		case R.id.backButton:
			finish();
			break;
		case R.id.register:
			startActivity(new Intent(ClamNearshopActivity.this, RegisterActivity_1211.class));
			break;
		}
	}

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		// Runs before the success and tag checks, so a failed request also ends loading.
		shopListView.completeRefresh();
		shopListView.completeLoadMore();
		if (success) {
			if (tag.equals("search")) {
				shopListView.completeRefresh();
				shopListView.completeLoadMore();
				JSONObject object;
				try {
					object = new JSONObject(result);
					// optInt also accepts the code as the string "1". A missing code counts as 0,
					// which sends the reply to the message toast below.
					if (1 == object.optInt("code")) {
						// The page count comes from "totalpage" as a string; zero selects the
						// empty-result branch.
						int pageCount = Integer.parseInt(object.getString("totalpage"));
						registerButton.setVisibility(View.VISIBLE);
						// A first-page reply clears the old results and restarts the page counter,
						// so a new search does not mix with earlier pages.
						if (pageIndex == 1) {
							shops.clear();
							pageNumber = 1;
						}
						if (pageCount != 0) {
							resultLayout.setVisibility(View.VISIBLE);
							emptyImage.setVisibility(View.GONE);
							emptyLayout.setVisibility(View.GONE);
							JSONArray array = object.optJSONArray("datalist");
							List<ShopBean> shopList = new Gson().fromJson(array.toString(),
									new ClamNearshopShopListToken(this).getType());
							// With a page count of 3, the first reply raises pageNumber to 2 and
							// the second raises it to 3. The third reply fails the test, which
							// stops load-more and adds the footer.
							if (pageNumber < pageCount) {
								// 能加载更多
								pageNumber++;
								shopListView.setCanLoadMore(true);
							} else {
								shopListView.setCanLoadMore(false);
								shopListView.hideLoadMore();
								shopListView.addFooterView(footerView);
							}
							// Each reply is appended to shops, and earlier results are cleared
							// when a first-page reply arrives.
							shops.addAll(shopList);
							shopAdapter.setShops(shops);
						} else {
							shopListView.setCanLoadMore(false);
							shopListView.hideLoadMore();
							resultLayout.setVisibility(View.GONE);
							tipView.setVisibility(View.GONE);
							// With no keyword the bare empty image shows; with a keyword the empty
							// layout shows instead.
							if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
								emptyImage.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);
							} else {
								emptyImage.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}
							shopAdapter.notifyDataSetChanged();
						}
					} else {
						// optString gives an empty string when the reply has no msg.
						Toast.makeText(this, object.optString("msg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Successful replies with any other tag only hide the load-more row.
				shopListView.hideLoadMore();
			}
		}
	}

}
