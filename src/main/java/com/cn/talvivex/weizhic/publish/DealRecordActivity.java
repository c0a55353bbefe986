/*
 * Shows the current shop's trade records as a paged list with pull-to-refresh and load-more.
 * onCreate sets up the views and the list listeners, then asks for the first page. onFinish
 * handles only replies tagged "DEALRECORD": it shows the "last_days" text, appends the parsed
 * records and decides whether more pages can be loaded. The page field links the two steps:
 * loadRecords requests the current page, and onFinish moves it forward only after a successful
 * reply that reports more pages.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.DealRecordAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.DealRecordBeen;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录页面
 */
public class DealRecordActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleText;
	private TextView lastDaysText;

	SingleListView listView;
	int page = 1;
	private DealRecordAdapter adapter;
	List<DealRecordBeen> records = new ArrayList<DealRecordBeen>();
	private int totalPages;

	/**
	 * Sets the next request back to page 1; the list listeners receive this activity and can call
	 * it.
	 */
	static void resetPage(DealRecordActivity activity) {
		activity.page = 1;
	}

	/*
	 * 交易记录数据请求
	 */
	static void loadRecords(DealRecordActivity activity) {
		// Requests page `page` with 10 records per page; the reply comes back in onFinish with the
		// flag "DEALRECORD".
		activity.httpRequest = ShopApi.getBroadcastTradingList(activity, IApplication.getInstance().getUserString("shopid"),
				activity.page + "", "10", "DEALRECORD");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backButton:
			removeActivity(this);
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dealrecord);

		backButton = (ImageView) findViewById(R.id.backButton);
		titleText = (TextView) findViewById(R.id.dealHeaderText);
		lastDaysText = (TextView) findViewById(R.id.dealdata);
		listView = (SingleListView) findViewById(R.id.dealrecodrlistview);
		// 初始化adapter并设置
		adapter = new DealRecordAdapter(this);

		listView.setListAdapter(adapter);
		listView.setCanRefresh(true);
		listView.setOnRefreshListener(new DealRecordRefreshListener(this));

		listView.setOnLoadListener(new DealRecordLoadMoreListener(this));

		backButton.setOnClickListener(this);
		titleText.setOnClickListener(this);
		loadRecords(this);
	}

	@Override
	public void onFinish(boolean success, String result, String flag) {
		super.onFinish(success, result, flag);
		// 停止刷新和加载更多
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();

		if (success && "DEALRECORD".equals(flag)) {
			try {
				JSONObject object = new JSONObject(result);
				String code = object.getString("code");
				// getString throws JSONException if "last_days" is missing, so that case skips the
				// rest and ends in the catch block.
				String lastDays = object.getString("last_days");

				lastDaysText.setText(lastDays);

				if ("1".equals(code)) {

					JSONArray array = object.optJSONArray("datalist");
					totalPages = Integer.parseInt(object.optString("totalpage"));
					List<DealRecordBeen> models = new JsonParser().parseArray(array,
							DealRecordBeen.class);

					// A total of 0 pages means the shop has no records, so the list is hidden and
					// load-more is turned off.
					if (totalPages != 0) {
						// Example: with totalpage 3, a reply for page 1 sets page to 2 and keeps
						// load-more on; a reply for page 3 leaves page at 3 and shows the
						// load-over footer.
						if (page < totalPages) {
							page++;
							listView.setCanLoadMore(true);
						} else {
							listView.setCanLoadMore(false);
							listView.showLoadOver();
						}

						// Records accumulate across pages in `records`, and the adapter is given
						// the whole list each time.
						records.addAll(models);
						adapter.setRecords(records);
					} else {
						listView.setCanLoadMore(false);
						listView.showLoadOver();
						listView.setVisibility(View.GONE);
						ToastUtils.show(this, "没有数据了");
					}

					adapter.notifyDataSetChanged();
				}else if("0".equals(code)){
					ToastUtils.show(this, object.optString("msg"));
				}else {
					ToastUtils.show(this, "没有更多数据");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
