/*
 * Shows the claim and usage records of one red-packet task in a paged list of 20 per page.
 * initData takes the task id from the fragment arguments. initState builds the list and adapter
 * and sends the first request at once, so setUsageType must be called before initState.
 * hideLoading sends the request tagged "usedget" for requestPage. onFinish strips any prefix
 * before the JSON, appends the page to records, advances the page and toggles load-more and auto
 * load together.
 */
package com.cn.talvivex.weizhic.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseFragment;
import com.cn.talvivex.weizhic.bean.UsageRecordBean;
import com.cn.talvivex.weizhic.publish.UsageRecordAdapter;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包领取与使用记录Fragment
 */
public class GamesUseGetFragment extends BaseFragment
{

	/**
	 * 数据列表
	 */
	private UsageRecordAdapter adapter;
	List<UsageRecordBean> records = null;
	SingleListView listView;
	/**
	 * Page sent with the next request, starting at 1 and raised after each page while more pages
	 * remain.
	 */
	int requestPage = 1;
	int pageTotal;
	

	/**
	 * 空状态
	 */
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	private String redPaperTaskId;
	private String usageType;

	public GamesUseGetFragment()
	{
		super();
	}

	final void hideLoading()
	{
		String trimType = usageType;
		String shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
		getActivity();
		// 发起请求
		httpRequest = ShopApi.getRedPaperList(this, redPaperTaskId,shopId, trimType, requestPage + "", "20", "usedget");
	}

	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_used_get, container, false);
	}

	@Override
	public final void initData()
	{
		// getArguments() must be non-null here. A missing redpapertaskid key yields null, which is
		// passed to the request as is.
		redPaperTaskId = getArguments().getString("redpapertaskid");
	}

	@Override
	public final void initView()
	{
		listView = (SingleListView) rootView.findViewById(R.id.usage_record_list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.usage_empty_content);
		emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
	}

	public final void setUsageType(final String usageType)
	{
		this.usageType = usageType;
	}

	@Override
	public final void initListener()
	{
		//刷新监听
		listView.setOnRefreshListener(
				new GamesRefreshListener(this));
		//加載更多監聽
		listView.setOnLoadMoreListener(
				new GamesLoadListener(this));
	}

	@Override
	public final void initState()
	{
		records = new ArrayList<UsageRecordBean>();
		adapter = new UsageRecordAdapter(records, getActivity(), usageType);
		listView.setDataAdapter(adapter);
		hideLoading();
	}

	/**
	 * Hides the list view and shows the empty-state icon and text in its place.
	 */
	final void showEmptyState()
	{
		emptyLayout.setVisibility(View.VISIBLE);
		emptyIcon.setImageResource(R.drawable.no_offer_predict);
		emptyText.setText(R.string.no_orders_hint);
		listView.setVisibility(View.GONE);
	}

	@Override
	public void onFinish(final boolean success, final String response, final String payload)
	{
	
		super.onFinish(success, response, payload);
		listView.stopRefresh();
		listView.stopLoadMore();
		if (success) {
			if (payload.equals("usedget")) {
				listView.stopRefresh();
				listView.stopLoadMore();
				try {
					JSONObject jsonObject = null;
					//去掉json前的多余字符
					String jsonString1="";
					// Drops anything before the first '{' so a prefixed body still parses, e.g.
					// "xx{...}" becomes "{...}". A body with no '{' is kept as is, and parsing it
					// throws JSONException.
					if(!response.startsWith("{") && response.indexOf("{") >= 0){
						 jsonString1 = response.substring(response.indexOf("{"), response.length());
					}else{
						jsonString1=response;
					}
					jsonObject = new JSONObject(jsonString1);
					int code = jsonObject.optInt("code");
					// 数据请求成功
					if (1 == code) {
						// The page count comes from the key "toatalpage" as a numeric string. A
						// count of 0 means there are no records and shows the empty state.
						int totalNum = Integer.parseInt(jsonObject.getString("toatalpage"));
						if (0 != totalNum) {
							JSONArray array=jsonObject.optJSONArray("redpaperlist");
							// 获取数据列表
							List<UsageRecordBean> list = new Gson()
									.fromJson(array.toString(),new UsageRecordListType(this).getType());
							// 是否还有更多数据
							pageTotal = totalNum;
							// Example: with 4 pages, loading page 1 sets requestPage to 2 and
							// turns on both load-more and auto load. The reply to page 4 turns
							// both off and hides the footer.
							if (requestPage < totalNum) {
								requestPage++;
								listView.setLoadMoreEnabled(true);
								listView.setAutoLoadEnabled(true);
							} else {
								listView.setLoadMoreEnabled(false);
								listView.setAutoLoadEnabled(false);
								listView.hideFooter();
							}
							records.addAll(list);
							adapter.setRecords(records);
						} else {
							listView.setLoadMoreEnabled(false);
							listView.setAutoLoadEnabled(false);
							listView.hideFooter();
							//显示空数据提示信息
							showEmptyState();
						}
						adapter.notifyDataSetChanged();
					} else {
						Toast.makeText(getActivity(),
								jsonObject.optString("msg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// A successful reply with another payload only hides the footer. A failed request
				// gets nothing beyond the two stop calls above.
				listView.hideFooter();
			}
		}
	}

}
