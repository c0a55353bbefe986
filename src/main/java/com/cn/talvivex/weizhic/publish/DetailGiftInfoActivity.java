/*
 * Shows one gift coupon task, with header fields from the launching intent and a paged list of its
 * usage records fetched by task id. onCreate fills the header, connects the adapter and list
 * listeners, then requests page 1. Every successful reply goes to onFinish. A page-1 reply
 * replaces the list and a later page appends to the adapter's records. The page field moves
 * forward only while more pages remain, and a "isLoadOver" user preference carries the load-over
 * state between replies. This preference decides the footer when the server reports zero pages.
 */
package com.cn.talvivex.weizhic.publish;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.UsageRecordBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类：礼品券详细数据类
 */
public class DetailGiftInfoActivity extends BaseActivity {

	private ImageView backButton, coverImage, emptyImage;

	private TextView nameText, timeText, sentText, numText, percentText;
	private TextView statusText, soldText, emptyText;
	private LinearLayout emptyLayout;
	private UsageRecordAdapter adapter;


	private String title;
	private String num;
	private String getNum;
	private String createdAt;
	private String status;
	private String redPaperTaskId;
	private String imageUrl;

	private List<UsageRecordBean> usageRecords;

	SingleListView listView;
	/**
	 * Next page to request; starts at 1 and is advanced in onFinish.
	 */
	int page = 1;
	int totalPage;

	static void resetPage(DetailGiftInfoActivity activity) {
		activity.page = 1;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.backButton:
			removeActivity(this);
			break;
		default:
			break;
		}

	}

	/*
	 * 礼品券数据请求
	 */
	final void loadUsageRecords() {

		String shopId = IApplication.getInstance().getUserPrefs()
				.getString("shopid", "");

		// Requests usage records of type "1" for this task and shop, 20 per page; the reply is
		// tagged "sendInfo".
		httpRequest = ShopApi.getRedPaperListByType(this, redPaperTaskId,
				shopId, "1", page + "", "20", "sendInfo");
	}

	/**
	 * Swaps the list for the empty placeholder image and text.
	 */
	final void showEmpty() {
		emptyLayout.setVisibility(View.VISIBLE);
		emptyImage.setImageResource(R.drawable.default_active);
		emptyText.setText(R.string.nonew);
		listView.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailgiftcard);

		title = getIntent().getStringExtra("title");
		redPaperTaskId = getIntent().getStringExtra("redpapertaskid");
		imageUrl = getIntent().getStringExtra("img");
		createdAt = getIntent().getStringExtra("created_at");
		num = getIntent().getStringExtra("num");
		getNum = getIntent().getStringExtra("getnum");
		status = getIntent().getStringExtra("status");

		backButton = (ImageView) findViewById(R.id.backButton);

		listView = (SingleListView) findViewById(R.id.detailgifttlistview);

		nameText = (TextView) findViewById(R.id.detailgiftctitle);
		timeText = (TextView) findViewById(R.id.detailgifttime);
		sentText = (TextView) findViewById(R.id.detailgifttsnum);
		numText = (TextView) findViewById(R.id.detailgifttsallnum);
		percentText = (TextView) findViewById(R.id.detailgifttssprcent);
		statusText = (TextView) findViewById(R.id.detailgifttstatus);
		coverImage = (ImageView) findViewById(R.id.detailgifttsimageview);
		soldText = (TextView) findViewById(R.id.detailgifttsgetnum);

		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyText = (TextView) findViewById(R.id.empty_text);

		nameText.setText(title);
		sentText.setText(getNum);
		numText.setText(num);
		soldText.setText("已发(" + getNum + ")");

		if (!"".equals(createdAt) && createdAt != null) {
			// created_at holds seconds, so it is multiplied by 1000 to get the milliseconds that
			// Date expects.
			Long millis = Long.parseLong(createdAt) * 1000;
			String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(new Date(millis));

			timeText.setText(time);
		} else {
			timeText.setText("未知时间");
		}
		if (num != null && getNum != null) {
			// Percentage sent, truncated to an int: for example, getnum "3" and num "8" give 37.5,
			// which becomes 37.
			int x = (int) (Double.parseDouble(getNum)
					/ Double.parseDouble(num) * 100);

			percentText.setText(x + "%");

			// True only when x is exactly 0, which colors the percentage red.
			if (x >= 0 && x <= 0) {

				percentText.setTextColor(Color.rgb(201, 22, 30));
			}
		}
		// Status "0" also colors the percentage red, whatever its value.
		if (status.equals("0")) {
			statusText.setText("正在进行");
			percentText.setTextColor(Color.rgb(201, 22, 30));
		}

		if (status.equals("1")) {
			statusText.setText("发放完毕");
		}
		if (status.equals("2")) {
			statusText.setText("过期");
		}

		// A null image URL leaves the cover as laid out; an empty URL shows the default coupon
		// drawable.
		if (imageUrl != null) {
			if (!"".equals(imageUrl)) {
				IApplication.getImageLoader().displayImage(imageUrl, coverImage,IApplication.getFadeOptions());

			} else {
				coverImage.setBackgroundResource(R.drawable.default_quan);
			}
		}

		// The adapter is created only once and is then handed the current list.
		if (adapter == null) {
			adapter = new UsageRecordAdapter(usageRecords, this, "1");
		}

		adapter.setRecords(usageRecords);
		listView.setListAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new DetailGiftRefreshListener(this));
		listView.setOnLoadListener(new DetailGiftLoadMoreListener(this));

		backButton.setOnClickListener(this);

		// Starts an empty record list before the first request.
		usageRecords = new ArrayList<UsageRecordBean>();
		loadUsageRecords();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		usageRecords = null;
		super.onDestroy();
	}

	@Override
	public void onFinish(boolean success, String result, String flag) {
		super.onFinish(success, result, flag);
		if (success) {
			try {
				// Drops any text before the first "{" so JSONObject can parse the reply. With no
				// "{" at all, the reply is kept as is and parsing throws
				// JSONException.
				if (!result.startsWith("{") && result.indexOf("{") >= 0) {
					int index = result.indexOf("{");
					result = result.substring(index, result.length());
				}
				JSONObject object = new JSONObject(result);
				String code = object.getString("code");
				if ("1".equals(code)) {
					JSONArray array = object.optJSONArray("redpaperlist");

					// getString throws JSONException if "totalpage" is missing; the catch block
					// then stops the list indicators.
					totalPage = Integer.parseInt(object.getString("totalpage"));
					// Zero pages shows the empty view. Load-more then follows the "isLoadOver"
					// value saved by an earlier reply: "1" shows load-over, and anything else
					// keeps load-more on.
					if (totalPage == 0) {
						page = 1;

						showEmpty();
						if (IApplication.getInstance().getUserPrefs()
								.getString("isLoadOver", "").equals("1")) {

							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.showLoadOver();

						} else {

							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.onLoadMoreComplete();
						}
						listView.onRefreshComplete();
					} else if (page == 1) {

						// A page-1 reply, as after a refresh, replaces the earlier records instead
						// of appending to them.
						usageRecords = new ArrayList<UsageRecordBean>();

						usageRecords.addAll(new JsonParser().parseArray(array, UsageRecordBean.class));
						adapter.setRecords(usageRecords);

						adapter.notifyDataSetChanged();
						// Example: with totalPage 3, page 1 becomes 2 and "isLoadOver" is saved as
						// "0"; when page reaches totalPage, "1" is saved and the load-over footer
						// shows.
						if (page < totalPage) {
							page++;

							IApplication.getInstance()
									.putUserString("isLoadOver", "0");

							listView.onRefreshComplete();
							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.onLoadMoreComplete();

						} else {
							IApplication.getInstance().putUserString(
									"isLoadOver", "1");

							listView.onRefreshComplete();
							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.showLoadOver();
						}
						listView.setVisibility(View.VISIBLE);
					} else {
						// Later pages append to the adapter's own list, so the records already
						// shown stay in place.
						usageRecords = adapter.records;

						usageRecords.addAll(new JsonParser().parseArray(array, UsageRecordBean.class));

						adapter.setRecords(usageRecords);

						if (page < totalPage) {
							IApplication.getInstance().putUserString(
									"isLoadOver", "0");

							page++;

							listView.onRefreshComplete();
							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.onLoadMoreComplete();

						} else {
							IApplication.getInstance().putUserString(
									"isLoadOver", "1");

							listView.onRefreshComplete();
							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.showLoadOver();

						}
						adapter.notifyDataSetChanged();
					}
				} else if ("0".equals(code)) {
					// Code "0" shows the server's message. In every branch the refresh and
					// load-more indicators are stopped so the list does not stay busy.
					ToastUtils.show(this, object.getString("msg"));
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();

				} else {
					showToast("没有更多数据");
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();

				}
			} catch (JSONException e) {
				e.printStackTrace();
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
			}
		} else {
			// A failed request still ends the refresh and load-more indicators.
			listView.onRefreshComplete();
			listView.onLoadMoreComplete();
		}
	}

}
