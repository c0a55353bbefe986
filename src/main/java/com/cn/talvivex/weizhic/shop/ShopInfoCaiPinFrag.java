/*
 * Shows a paged grid of photo URLs for the shop given in the param extra, fetched 18 per page
 * through ShopApi.getShopInfo under the api name shopinfo. onCreate requests page 1,
 * pull-to-refresh resets currentPage to 1 and requests again, and load-more asks for the next page
 * while currentPage is within totalPages. onFinish parses each reply: page 1 rebuilds productList
 * and hands it to the adapter, later pages are appended, and each success moves currentPage on.
 * Tapping a grid item opens ImageZoomDialog with the URL's /s/ swapped for /b/, and a text toggle
 * switches between the grid and another layout.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.adapter.ImageGridAdapter2;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ImgBean;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.pinyin.PinyinHelper;
import com.cn.talvivex.weizhic.utils.pinyin.PinyinSorter;
import com.cn.talvivex.weizhic.utils.pinyin.SideBar;
import com.cn.talvivex.weizhic.view.widget.ClearEditText;
import com.cn.talvivex.weizhic.view.widget.OnLoadMoreListener;
import com.cn.talvivex.weizhic.view.widget.OnRefreshListener;
import com.cn.talvivex.weizhic.view.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 菜品图片
 * 
 */
public class ShopInfoCaiPinFrag extends BaseActivity implements
		OnClickListener, OnItemClickListener, OnLoadMoreListener,
		OnRefreshListener {

	private ImageView backButton;
	private GridView gridView;
	private LinearLayout imageModeLayout;
	private TextView modeToggleText;
	private TextView titleText;
	private PullToRefreshView refreshView;
	private ClearEditText filterEdit;// 输入搜索
	private PinyinHelper pinyinHelper;
	private PinyinSorter characterParser;
	private ListView sortListView;
	private List<ImgBean> productList = null;
	private String queryParam = "";
	private ImageGridAdapter2 productAdapter;
	private SideBar sideBar;
	/**
	 * The next page to fetch, not the page on screen: after page 1 arrives with totalpage 3, it
	 * becomes 2.
	 */
	private int currentPage = 1; // 分页
	private int totalPages; // 分页
	/**
	 * True while the grid is showing; the mode toggle flips it.
	 */
	boolean listMode;

	public static String currentTimestamp() {

		// A new formatter is built on each call, and its text feeds the pull-to-refresh time
		// label.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		return sdf.format(new Date(System.currentTimeMillis()));
	}

	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onLoadMore(final PullToRefreshView view) {

		// Load-more requests only when currentPage is between 2 and totalPages. With totalPages 1,
		// page 1 leaves currentPage at 1, so a pull-up just reports that there is no more data.
		if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
			showToast("请检查网络");
			refreshView.finishLoadMore();
			return;
		} else if (currentPage > 1 && currentPage <= totalPages) {
			requestShopInfo();
		} else {
			showToast("没有更多数据");
			refreshView.finishLoadMore();
		}
	}

	@Override
	public void onFinish(boolean isSuccess, String result, String apiName) {
		super.onFinish(isSuccess, result, apiName);
		if (isSuccess) {
			if ("shopinfo".equals(apiName)) {
				// Any text before the first { is cut off so the parser starts at the object; a
				// reply with no { is left as it is and fails in the parser.
				if (!result.startsWith("{") && result.indexOf("{") >= 0) {
					result = result.substring(result.indexOf("{"), result.length());
				}
				try {
					JSONObject json = new JSONObject(result);
					// A missing code or totalpage key throws a JSONException, which is caught
					// below and only printed.
					String code = json.getString("code");
					if ("1".equals(code)) {
						JSONArray product = json.optJSONArray("datalist");
						totalPages = Integer
								.parseInt(json.getString("totalpage"));
						// A totalpage of 0 hides the whole pull view and resets paging to page 1.
						if (totalPages == 0) {
							currentPage = 1;
							showToast("暂无数据");
							refreshView.setVisibility(View.GONE);
							refreshView.finishRefresh();
						} else {
							if (currentPage == 1) {
								// 更新视图
								productList = new ArrayList<ImgBean>();
								for (int i = 0; i < product.length(); i++) {
									ImgBean productBean = new ImgBean();
									// Each array element is turned into its string form to serve
									// as the URL.
									productBean.setUrl(product.opt(i) + "");
									productList.add(productBean);
								}
								productAdapter.setImages(productList);
								productAdapter.notifyDataSetChanged();
								// If more pages remain, the counter moves to 2 so the next
								// load-more passes its range check; a single-page result leaves it
								// at 1.
								if (currentPage < totalPages) {
									currentPage = currentPage + 1;
									refreshView.finishRefresh();
									refreshView.finishLoadMore();

									return;
								}
								
								refreshView.finishRefresh();
								refreshView.finishLoadMore();
								
							} else {
								// 更新视图

								if (currentPage <= totalPages) {
									// productList is the adapter's own list, so appending keeps
									// it and the grid positions in step for onItemClick.

									for (int i = 0; i < product.length(); i++) {
										ImgBean productBean = new ImgBean();
										productBean.setUrl(product.opt(i) + "");
										Log.i("TAG", product.opt(i) + "");
										productList.add(productBean);
									}
									// After page n is appended the counter becomes n+1, and once
									// it passes totalPages, load-more reports that there is no
									// more data.
									currentPage = currentPage + 1;
									productAdapter.notifyDataSetChanged();
									refreshView.finishLoadMore();
									return;
								}
								refreshView.finishLoadMore();
							}
						}
					} else if ("0".equals(code)) {
						// Code 0 shows the server's msg, and any other code is treated as having
						// no more data.
						ToastUtils.show(this, json.getString("msg"));

					} else {// 没有更多数据
						showToast("没有更多数据");
						refreshView.finishLoadMore();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onRefresh(final PullToRefreshView view) {
		refreshView.setLastUpdatedText("上次更新时间：" + currentTimestamp());
		// finishRefresh runs before the network check, so the indicator closes whether or not a
		// request is sent.
		refreshView.finishRefresh();
		if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
			showToast("请检查网络");
			refreshView.finishRefresh();
		} else {
			currentPage = 1;
			requestShopInfo();
		}
	}

	public void requestShopInfo() {
		// The page size is fixed at 18, and queryParam holds the param extra read in onCreate.
		httpRequest = ShopApi.getShopInfo(this, queryParam,
				currentPage + "", "18", "shopinfo");
	}

	protected void initViews() {

		pinyinHelper = PinyinHelper.getInstance();
		characterParser = new PinyinSorter();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		sortListView = (ListView) findViewById(R.id.sortListView);
		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		modeToggleText = (TextView) findViewById(R.id.tvCaipinTupian);
		modeToggleText.setVisibility(View.GONE);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		backButton = (ImageView) findViewById(R.id.caipintupian_img_back);
		gridView = (GridView) findViewById(R.id.galleryCPTUPIAN);
		imageModeLayout = (LinearLayout) findViewById(R.id.rlone);
		modeToggleText.setText("列表模式");
		// The grid starts visible with listMode true, while the mode toggle text stays hidden.
		listMode = true;
		titleText = (TextView) findViewById(R.id.tvTitle);
		titleText.setText("点评照片");
		if (productAdapter == null) {
			productAdapter = new ImageGridAdapter2(this);
		}
		gridView.setAdapter(productAdapter);
		refreshView.setOnRefreshListener((OnRefreshListener) this);
		refreshView.setOnLoadMoreListener((OnLoadMoreListener) this);
		
		refreshView.setUpdateTime(currentTimestamp());// 当前时间
	}

	protected void bindListeners() {
		modeToggleText.setOnClickListener(this);
		backButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.caipintupian_img_back:
			onBackKeyPressed();
			KeyboardUtil.hideKeyboard(this);
			break;
		case R.id.tvCaipinTupian:
			if (listMode) {
				modeToggleText.setText("图片模式");
				listMode = false;
				gridView.setVisibility(View.GONE);
				imageModeLayout.setVisibility(View.VISIBLE);
			} else {
				modeToggleText.setText("列表模式");
				listMode = true;
				gridView.setVisibility(View.VISIBLE);
				imageModeLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caipintupian);
		currentPage = 1;
		queryParam = getIntent().getStringExtra("param");
		initViews();
		// Page 1 is requested after initViews because onFinish uses the adapter and the refresh
		// view created there.
		requestShopInfo();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Intent intent = new Intent(this, ImageZoomDialog.class);
		// Only URLs containing /s/ have a larger version, and every /s/ is replaced by /b/, so
		// .../s/1.jpg becomes .../b/1.jpg; other URLs only show a toast.
		if (productList.get(position).getUrl().contains("/s/")) {
			intent.putExtra("img_url", productList.get(position).getUrl()
					.replace("/s/", "/b/"));
			startActivity(intent);
		} else {
			showToast("没有大图");
		}

	}
}
