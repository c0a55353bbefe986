/*
 * Shows the shop's recently uploaded broadcasts in a paged list with pull-to-refresh and
 * load-more, and opens BroadcastPublishActivity from the publish button. loadBroadcasts requests
 * page currentPage with 10 items under the tag "BroadCastUpload". onFinish appends each returned
 * page to broadcastList, advances currentPage while pages remain and switches load-more on or off,
 * or shows the empty text when totalpage is 0. The refresh and load listeners are created with
 * this activity, and resetPage lets same-package code set currentPage back to 1.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.BroadcastAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.BroadCastBeen;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastRecentlyUploadActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private Button publishButton;
	SingleListView listView;
	private BroadcastAdapter adapter;
	private int totalPages;
	private ImageView backIcon;
	private TextView emptyText;
	int currentPage = 1;
	List<BroadCastBeen> broadcastList;

	final void loadBroadcasts() {
		// The request handle is kept in httpRequest; the page number is sent as a string and the
		// page size is fixed at "10".
		this.httpRequest = ShopApi.getBroadcastList(this,
				IApplication.getInstance().getUserString("shopid"),
				"" + this.currentPage, "10", "BroadCastUpload");
	}

	static void resetPage(BroadcastRecentlyUploadActivity activity) {
		activity.currentPage = 1;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 2131099668:
			removeActivity(this);
			break;
		case R.id.btn_publish:
			startActivity(new Intent(this, BroadcastPublishActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903044);
		this.currentPage = 1;
		// The list must exist before the first reply, because onFinish appends every page to it.
		this.broadcastList = new ArrayList();
		loadBroadcasts();
		this.backIcon = ((ImageView) findViewById(2131099668));
		this.listView = ((SingleListView) findViewById(R.id.lv_broadcast));
		this.publishButton = ((Button) findViewById(R.id.btn_publish));
		this.emptyText = ((TextView) findViewById(R.id.txt_empty));
		this.adapter = new BroadcastAdapter(this);
		this.listView.setListAdapter(this.adapter);
		this.listView.setCanRefresh(true);
		this.listView.setOnRefreshListener(new BroadcastRecentlyUploadRefreshListener(
				this));
		this.listView.setOnLoadListener(new BroadcastRecentlyUploadLoadListener(
				this));

		this.backIcon.setOnClickListener(this);
		this.listView.setOnItemClickListener(this);
		this.publishButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.broadcastList = null;
	}

	@Override
	public void onFinish(boolean result, String response, String method) {
		super.onFinish(result, response, method);
		// Both list spinners are stopped on every reply, whether it succeeded or failed and
		// whatever its method.
		this.listView.onRefreshComplete();
		this.listView.onLoadMoreComplete();
		if ((result) && ("BroadCastUpload".equals(method)))
			try {
				JSONObject json = new JSONObject(response);
				// getString throws JSONException when code is missing, and the catch below only
				// logs it; code "0" shows the server's msg, and any value other than "0" or "1"
				// shows the "no more data" toast.
				String code = json.getString("code");
				if ("1".equals(code)) {
					JSONArray array = json.optJSONArray("datalist");
					this.totalPages = Integer.parseInt(json
							.optString("totalpage"));
					List list = new com.cn.talvivex.network.model.json.JsonParser()
							.parseArray(array, BroadCastBeen.class);
					if (this.totalPages != 0) {
						// currentPage advances only after a page arrives: with totalpage 3, the
						// replies for pages 1 and 2 raise it to 2 and 3 and keep load-more on, and
						// the reply for page 3 turns load-more off and hides the footer.
						if (this.currentPage < this.totalPages) {
							this.currentPage += 1;
							this.listView.setCanLoadMore(true);
						} else {
							this.listView.setCanLoadMore(false);
							this.listView.hideFooter();
						}
						// Pages are appended, so a refresh has to clear broadcastList and reset
						// the page first, or the first page would appear twice.
						this.broadcastList.addAll(list);
						this.adapter.setBroadcasts(this.broadcastList);
					} else {
						this.listView.setCanLoadMore(false);
						this.listView.hideFooter();
						// A totalpage of 0 hides the list and shows the empty text in its place.
						this.listView.setVisibility(View.GONE);
						this.emptyText.setVisibility(View.VISIBLE);
					}
					this.adapter.notifyDataSetChanged();
				} else if ("0".equals(code)) {
					ToastUtils.showToast(this, json.optString("msg"));
				} else
					ToastUtils.showToast(this, "没有更多数据");
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
