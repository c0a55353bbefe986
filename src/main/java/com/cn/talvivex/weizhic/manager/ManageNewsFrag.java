/*
 * Shows the shop's messages in a paged list, loading 20 items per request, and opens a detail
 * screen when an item is tapped. onCreate calls initViews to set up the adapter and load-more
 * listener, then loadMessages fetches the current page. The reply comes back through onFinish,
 * which fills or extends the adapter list, advances page and records in the shared "isLoadOver"
 * pref whether the last page has been reached. Reaching the end of the list calls loadMessages
 * again through the load-more listener, so page holds the number the next request will use.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.MessageAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.MsgBean;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.LoadMoreListener;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageNewsFrag extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Next page to request, starting at 1; onFinish increments it only while it is below
	 * totalPages.
	 */
	int page = 1;
	/**
	 * Page count from the server's "totalpage" field.
	 */
	int totalPages;
	SingleListView listView;
	private ImageView backButton;
	private Button editButton;
	private LinearLayout noDataLayout;
	private TextView noDataText, titleView;
	private TextView mainText;
	private ImageView netImage;

	private MessageAdapter adapter;
	/**
	 * Toggled by the edit button; while true, item taps do not open details.
	 */
	private boolean editMode;

	private List<MsgBean> messages;

	NetworkHelper networkUtils = NetworkHelper.getInstance(this);

	final void showNoData() {
		noDataLayout.setVisibility(View.VISIBLE);
		netImage.setImageResource(R.drawable.nodatasearch);
		noDataText.setText(R.string.near_shop_nodata1);
		mainText.setText("");

		listView.setVisibility(View.GONE);

	}

	/**
	 * Requests one page for the shop id stored in user prefs (empty string when missing), with
	 * page size 20 and the "favor" argument. The returned request is kept in the inherited
	 * httpRequest field, and the reply arrives in onFinish.
	 */
	final void loadMessages() {
		httpRequest = ShopApi.getShopMessages(
				ManageNewsFrag.this, IApplication.getInstance().getUserPrefs()
						.getString("shopid", ""), page + "", 20 + "", "favor");
	}

	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onFinish(boolean isSuccess, String response, String url) {
		super.onFinish(isSuccess, response, url);
		try {
			if (isSuccess) {
				// Characters before the first "{" are dropped, so a reply like xx{"code":"1"}
				// parses as the object. A reply with no "{" is passed on unchanged.
				if (!response.startsWith("{") && response.indexOf("{") >= 0) {
					response = response.substring(response.indexOf("{"),
							response.length());
				}
				// 去掉bom头文件
				JSONObject object = new JSONObject(response);
				String retcode = object.getString("code");
				// Code "1" means data, "0" shows the server's "msg" text, and any other code shows
				// a no-more-data toast. Each path that does not throw ends the list's load-more
				// state.
				if ("1".equals(retcode)) {
					JSONArray array = object.optJSONArray("datalist");
					totalPages = Integer.parseInt(object.getString("totalpage"));
					// With zero pages the empty state is shown, but whether load-more stays
					// enabled depends on the "isLoadOver" value left by an earlier load.
					if (totalPages == 0) {
						page = 1;
						showNoData();
						if (!IApplication.getInstance().getUserPrefs().getString("isLoadOver", "")
								.equals("1")) {
							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.showLoadMore();
						} else {
							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.showNoMore();
						}
						listView.onLoadMoreComplete();
					} else {
						// The first page replaces the list, and later pages are appended to the
						// adapter's current data. With totalpage 3, the reply to page 1 sets page
						// to 2 and keeps load-more on, and page 2 sets it to 3. The reply to page
						// 3 leaves page at 3, stores "isLoadOver" as "1" and shows the no-more
						// footer.
						if (page == 1) {
							messages = new ArrayList<MsgBean>();
							messages.addAll(new JsonParser().parseArray(array, MsgBean.class));

							adapter.setData(messages);
							adapter.notifyDataSetChanged();
							if (page < totalPages) {
								page++;
								IApplication.getInstance().putUserString("isLoadOver", "0");
								listView.onLoadMoreComplete();
								listView.setCanLoadMore(true);
								listView.setAutoLoadMore(true);
								listView.showLoadMore();
							} else {
								IApplication.getInstance().putUserString("isLoadOver", "1");
								listView.onLoadMoreComplete();
								listView.setCanLoadMore(false);
								listView.setAutoLoadMore(false);
								listView.showNoMore();
							}

							listView.setVisibility(View.VISIBLE);
						} else {
							messages = adapter.getData();
							messages.addAll(new JsonParser().parseArray(array, MsgBean.class));
							adapter.setData(messages);
							if (page < totalPages) {
								IApplication.getInstance().putUserString("isLoadOver", "0");
								page++;
								listView.onLoadMoreComplete();
								listView.setCanLoadMore(true);
								listView.setAutoLoadMore(true);
								listView.showLoadMore();
							} else {
								IApplication.getInstance().putUserString("isLoadOver", "1");
								listView.onLoadMoreComplete();
								listView.setCanLoadMore(false);
								listView.setAutoLoadMore(false);
								listView.showNoMore();
							}
							adapter.notifyDataSetChanged();
						}
					}
				} else if ("0".equals(retcode)) {
					listView.onLoadMoreComplete();
					ToastUtils.show(this, object.getString("msg"));
				} else {
					listView.onLoadMoreComplete();
					showToast("没有更多数据");
				}
			} else {
				listView.onLoadMoreComplete();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void initViews() {
		editMode = false;
		editButton = (Button) findViewById(R.id.btn_edit);
		editButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("会员通知");
		backButton = (ImageView) findViewById(R.id.titlebar_shop_img_back);
		listView = (SingleListView) findViewById(R.id.lv_main);
		netImage = (ImageView) findViewById(R.id.iv_net);
		noDataLayout = (LinearLayout) findViewById(R.id.l_noDataInfo);
		noDataText = (TextView) findViewById(R.id.tv_noDate);
		mainText = (TextView) findViewById(R.id.tv_main);
		// The adapter is created once and reused if initViews runs again. Refresh is turned off,
		// so only load-more fetches further pages.
		if (adapter == null) {
			adapter = new MessageAdapter(this);
		}
		adapter.setData(messages);
		listView.bindAdapter(adapter);
		listView.bindAdapter(adapter);
		listView.setCanRefresh(false);
		listView.setOnLoadListener(new LoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Load-more requests only when the network helper reports a connection; otherwise
				// it shows a toast and leaves page unchanged.
				if (!networkUtils.isNetworkConnected()) {
					showToast("网络出现异常");

				} else {
					loadMessages();
				}
			}
		});
	}

	protected void bindListeners() {
		editButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_shop_img_back:
			onBackKeyPressed();
			break;
		case R.id.btn_edit:
			// Requires a connection, then flips editMode, swaps the button background and passes
			// the mode to the adapter before redrawing.
			if (!networkUtils.isNetworkConnected()) {
				showToast("网络出现异常");

			} else {

				if (!editMode) {
					editMode = true;
					editButton.setBackgroundResource(R.drawable.top_button6);
				} else {
					editMode = false;
					editButton
							.setBackgroundResource(R.drawable.top_buttonxiaxian);
				}
				adapter.setEditMode(editMode);
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.focuslistview);
		// page is reset so the first request asks for page 1. messages is set to an empty list
		// before loadMessages, so it exists before any reply.
		page = 1;
		initViews();
		messages = new ArrayList<MsgBean>();
		loadMessages();
		bindListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!editMode) {
			// List positions are one ahead of messages, so position 1 reads messages.get(0). The
			// title and content go to the detail screen as extras.
			String title = messages.get(position - 1).getTitle().toString();
			String content = messages.get(position - 1).getContent()
					.toString();
			Intent intent = new Intent(ManageNewsFrag.this,
					SystemMessageDetailFrage.class);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			startActivity(intent);
		}
	}

}
