/*
 * Shows a shop's booking orders for one status in a paged list with pull-to-refresh and load-more.
 * onResume resets to page 1 and calls hideLoading, which sends the order-list request tagged
 * "getOrderList" only for statuses 11, 12 and 13. onFinish parses the reply, appends the page to
 * orderList, advances pageNo and switches between the list and the empty layout. setStatus must
 * run before initState builds the adapter and before any request.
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
import com.cn.talvivex.weizhic.adapter.OrderAdapter;
import com.cn.talvivex.weizhic.base.BaseFragment;
import com.cn.talvivex.weizhic.bean.OrderItemBean;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约订单Fragment
 */
public class BookingPageFragment extends BaseFragment
{
	/**
	 * 数据列表
	 */
	private OrderAdapter adapter;
	/**
	 * Accumulates orders over pages. onFinish appends each page and hands the list to the adapter.
	 */
	List<OrderItemBean> orderList;
	private SingleListView listView;
	
	/**
	 * 空状态
	 */
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	private TextView emptySubText;
	/**
	 * Next page to request, starting at 1 and raised after each loaded page while more pages
	 * remain.
	 */
	int pageNo = 1;

	/**
	 * 订单状态
	 */
	private int status;

	private String shopId;
	
	public BookingPageFragment()
	{
		super();
	}
	final void hideLoading()
	{
		// Any other status value sends no request, so the list stays as it is.
		if(status == 11 || 
			status == 12 || 
			status == 13){
			getActivity();
			//获取订单数据
			httpRequest = ShopApi.getOrderList(this,shopId, pageNo +"",status +"", "getOrderList");
		}
	}

	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_order, container, false);
	}

	@Override
	public final void initData()
	{
		/**
		 * 获取shopId
		*/
		shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
	}

	public final void setStatus(final int status)
	{
		this.status = status;
	}

	@Override
	public final void initView()
	{
		listView = (SingleListView) rootView.findViewById(R.id.multiflexible_list);
		emptyIcon = (ImageView) rootView.findViewById(R.id.empty_icon);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_content);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		emptySubText = (TextView) rootView.findViewById(R.id.empty_subtext);
	}

	@Override
	public final void initListener()
	{
		//刷新监听
		listView.setOnRefreshListener(
				new BookingRefreshListener(this));
		//加載更多監聽
		listView.setOnLoadMoreListener(
				new BookingLoadListener(this));
	}

	@Override
	public final void initState()
	{
		orderList = new ArrayList<OrderItemBean>();
		adapter = new OrderAdapter(orderList, getActivity(), status);
		listView.setDataAdapter(adapter);
	}

	@Override
	public void onFinish(boolean success, String response, String payload)
	{
		super.onFinish(success, response, payload);
		// Both indicators stop before any parsing, so they end on failure as well as on success.
		listView.stopRefresh();
		listView.stopLoadMore();
		if (success) {
			if ("getOrderList".equals(payload)) {
				listView.stopRefresh();
				listView.stopLoadMore();
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response);
					int code = jsonObject.optInt("code");
					// 数据请求成功
					if (1 == code) {
						// 总页数
						int totalPage = Integer.parseInt(jsonObject
								.optString("totalpage"));
						// totalpage must be a numeric string, since parseInt rejects anything
						// else, including the "" that optString gives for a missing key. A value
						// of 0 means there are no orders for this status.
						if (0 != totalPage) {
							emptyLayout.setVisibility(View.GONE);
							listView.setVisibility(View.VISIBLE);
							// 获取数据列表
							String data = jsonObject.optJSONArray("orderlist")
									.toString();
							List<OrderItemBean> itemList = new Gson()
									.fromJson(data, new OrderItemListType(this)
											.getType());
							// 是否还有更多数据
							if (pageNo < totalPage) {
								// Example: with totalpage 3, loading page 1 sets pageNo to 2 and
								// keeps load-more on. When page 3 arrives, pageNo stays 3,
								// load-more turns off and the footer hides.
								pageNo++;
								listView.setLoadMoreEnabled(true);
							} else {
								listView.setLoadMoreEnabled(false);
								listView.hideFooter();
							}
							orderList.addAll(itemList);
							adapter.setOrders(orderList);
						} else {
							listView.setLoadMoreEnabled(false);
							listView.hideFooter();
							//显示空数据提示信息
							emptyLayout.setVisibility(View.VISIBLE);
							emptyIcon.setImageResource(R.drawable.no_order_predict);
							emptyText.setText(R.string.no_orders_hint);
							emptySubText.setText("");
							listView.setVisibility(View.GONE);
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
			}
		}else {
			listView.hideFooter();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (null != orderList && orderList.size() > 0) {
			// Swaps in a new empty list so the reload from page 1 carries no old rows. The adapter
			// receives it only through setOrders when a non-empty page arrives.
			orderList = new ArrayList<OrderItemBean>();
		}
		pageNo = 1;
		hideLoading();
	}
	
}
