/*
 * Lists the current shop's system messages page by page, twenty at a time, in a pull-to-refresh
 * list. onResume clears the list, resets pageIndex to 1 and calls requestList. onFinish appends
 * each page, advances pageIndex while more pages remain, and toggles the empty-data view and the
 * load-more footer. resetPaging and requestList are package-visible, so other classes in this
 * package can reset paging and fetch. Tapping an item opens SystemMessageDetailFrage with its
 * title and content, and the publish button opens the coupon upload screen.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.MessageAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.MsgBean;
import com.cn.talvivex.weizhic.publish.UploadVIPCouponActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统消息 <br/>
 */
public class ManageNewsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// 返回
	private ImageView backButton;
	private LinearLayout emptyLayout;
	/**
	 * The next page to request, counted from 1; onFinish advances it after each page that is not
	 * the last.
	 */
	int pageIndex = 1;
	// 发布优惠券
	private Button publishButton;
	// 消息列表
	private SingleListView listView;
	private MessageAdapter newsAdapter;
	/**
	 * Gathers every page received since the last onResume; item clicks index into it.
	 */
	List<MsgBean> messages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_system);

		messages = new ArrayList<MsgBean>();
		backButton = (ImageView) findViewById(R.id.manage_news_back);
		publishButton = (Button) findViewById(R.id.act_manage_news_publish);
		listView = (SingleListView) findViewById(R.id.act_manage_news);
		emptyLayout = (LinearLayout) findViewById(R.id.lin_empty_data);
		newsAdapter = new MessageAdapter(this);
		listView.setListAdapter(newsAdapter);
		listView.setPullRefreshEnable(true);
		listView.setOnRefreshListener(new ManageNewsRefreshListener(this));
		listView.setOnLoadMoreListener(new ManageNewsLoadListener(this));

		backButton.setOnClickListener(this);
		publishButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.manage_news_back:
			removeActivity(ManageNewsActivity.this);
			break;
		case R.id.act_manage_news_publish:
			startActivity(new Intent(ManageNewsActivity.this, UploadVIPCouponActivity.class));
			break;
		default:
			break;
		}
	}

	final void resetPaging() {
		// Only the counter is reset; messages keeps its items until onResume replaces the list.
		pageIndex = 1;
	}

	final void requestList() {
		// The shop id comes from user prefs, the page size is fixed at 20, and "favor" is the tag
		// passed back to onFinish.
		httpRequest = ShopApi.getShopMessages(ManageNewsActivity.this,
				IApplication.getInstance().getUserString("shopid"), String.valueOf(pageIndex), 20 + "",
				"favor");
	}

	@Override
	public void onFinish(boolean result, String jsonStr, String url) {
		super.onFinish(result, jsonStr, url);
		// Both list animations are stopped first, whatever the outcome, so a failed or unparsable
		// reply does not leave the spinner running.
		listView.stopRefresh();
		listView.stopLoadMore();
		try {
			if (result) {
				JSONObject json = new JSONObject(jsonStr);
				int code = json.optInt("code");
				if (1 == code) {
					JSONArray array = json.optJSONArray("datalist");
					// totalpage may arrive as text or as a number; getString turns either into
					// text before parsing.
					int totalPage = Integer.parseInt(json.getString("totalpage"));
					JsonParser pt = new JsonParser();
					List<MsgBean> messages2 = pt.parseArray(array, MsgBean.class);
					if (totalPage != 0) {
						toggleEmptyView(true);
						// Example: with totalpage 3 and pageIndex 1, pageIndex becomes 2 and
						// load-more is on. Once page 3 arrives, pageIndex stays 3, load-more is
						// turned off and the finished footer is shown.
						if (pageIndex < totalPage) {
							pageIndex++;
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
							listView.showLoadFinished();
						}
						// New items are appended, so page 1 must be requested into an emptied
						// list, as onResume does.
						messages.addAll(messages2);
					} else {
						// Zero pages means no data: the empty layout is shown and nothing is
						// appended.
						toggleEmptyView(false);
						listView.setPullLoadEnable(false);
						listView.showLoadFinished();
					}
					newsAdapter.setMessages(messages);
					newsAdapter.notifyDataSetChanged();
				} else if (code == 0) {
					ToastUtils.show(this, json.optString("msg"));
				} else {
					ToastUtils.show(this, "没有更多数据");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void toggleEmptyView(boolean isShow) {
		// true hides the empty-data layout and false shows it.
		if (isShow) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is shifted down by one before indexing messages, so list position 1 opens
		// the first message.
		String title = messages.get(position - 1).getTitle().toString();
		String content = messages.get(position - 1).getContent().toString();

		Intent intent = new Intent(ManageNewsActivity.this, SystemMessageDetailFrage.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty list is replaced by a new one rather than cleared, and the new list goes to
		// the adapter before page 1 is requested, so coming back to this screen reloads from the
		// start.
		if (messages != null && messages.size() > 0) {
			messages = new ArrayList<MsgBean>();

		}
		pageIndex = 1;
		newsAdapter.setMessages(messages);
		newsAdapter.notifyDataSetChanged();
		requestList();
	}

}
