/*
 * Shows a shop's coupons of one type and status in a paged list of 20 per page, with refresh,
 * load-more and item clicks. Each onResume resets to page 1 and calls hideLoading, which reads the
 * shop id and sends the coupon request tagged "favor". onFinish appends the returned page to
 * coupons, advances pageNo and passes the list to the adapter. setCouponType and setCouponStatus
 * must run before onResume, since both values go into every request.
 */
package com.cn.talvivex.weizhic.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.FavorListAdapter;
import com.cn.talvivex.weizhic.base.BaseFragment;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券管理Fragment
 */
public class CouponFragment extends BaseFragment
{
	private FavorListAdapter adapter;
	private SingleListView listView;
	private LinearLayout emptyLayout;

	private String shopId;
	//数据列表
	List<FavorListBean> coupons;
	//当前页码
	int pageNo = 1;
	//优惠券类型
	int couponType;
	//优惠券状态
	int couponStatus;
	
	public CouponFragment()
	{
		super();
	}
	
	final void hideLoading()
	{
		/**
		 * 获取shopId
		 */
		shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
		getActivity();
		// 获取优惠券数据
		httpRequest = ShopApi.getCouponsList(this, 
				shopId, couponType + "",couponStatus+"", pageNo +"", "20", "favor");
	}

	@Override
	public final View createView(final LayoutInflater inflater, final ViewGroup container)
	{
		return inflater.inflate(R.layout.fragment_coupon, container, false);
	}

	@Override
	public final void initData()
	{
		coupons = new ArrayList<FavorListBean>();
	}

	/**
	 * 设置优惠券状态
	 */
	public final void setCouponStatus(final int status)
	{
		this.couponStatus = status;
	}
	
	/**
	 * 根据是否有数据显示或隐藏空数据提示
	 */
	private void setEmptyVisible(final boolean hasMore)
	{
		// true hides the empty hint and false shows it. The list view's own visibility is left
		// unchanged here.
		if (hasMore) {
			emptyLayout.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void initView()
	{
		listView = (SingleListView) rootView.findViewById(R.id.coupon_list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.coupon_empty_content);
		adapter = new FavorListAdapter(getActivity());
		listView.setDataAdapter(adapter);
		// Auto load is turned on once here and is not changed by onFinish, which only toggles
		// load-more.
		listView.setAutoLoadEnabled(true);
	}

	/**
	 * 设置优惠券类型
	 */
	public final void setCouponType(final int itemType)
	{
		this.couponType = itemType;
	}

	@Override
	public final void initListener()
	{
		//監聽下拉刷新
		listView.setOnRefreshListener(new CouponRefreshListener(this));
		//監聽加載更多
		listView.setOnLoadMoreListener(new CouponLoadListener(this));
		listView.setOnItemClickListener(new CouponItemClickListener(
				this));
	}

	@Override
	public final void initState()
	{
	}

	@Override
	public void onFinish(boolean success, String response, String payload)
	{
		super.onFinish(success, response, payload);
		listView.stopRefresh();
		listView.stopLoadMore();
		if (success) {
			boolean isFavor = payload.equals("favor");
			try {
				if (isFavor) {
					JSONObject jsonObject = new JSONObject(response);
					int code = jsonObject.optInt("code");
					if (1 == code) {
						// 总页数
						int totalPage = Integer.parseInt(jsonObject
								.getString("totalpage"));
						// totalpage is read with getString, so a missing key throws JSONException
						// and ends handling. A value of 0 means no coupons match.
						if (0 != totalPage) {
							// 获取数据列表
							setEmptyVisible(true);
							JSONArray array = jsonObject.optJSONArray("datalist");
							List<FavorListBean> list = new Gson()
									.fromJson(array.toString(),
											new FavorListType(this).getType());
							// 是否还有更多数据
							if (pageNo < totalPage) {
								// Example: with 2 pages, page 1 moves pageNo to 2 with load-more
								// on. Page 2 then turns load-more off and hides the footer.
								pageNo++;
								listView.setLoadMoreEnabled(true);
							} else {
								listView.setLoadMoreEnabled(false);
								listView.hideFooter();
							}
							coupons.addAll(list);
						} else {
							//显示空数据提示信息
							setEmptyVisible(false);
							listView.setLoadMoreEnabled(false);
							listView.hideFooter();
						}
						// Hands the adapter the current list for empty and non-empty results
						// alike, including the fresh list created by onResume.
						adapter.setFavors(coupons);
						adapter.notifyDataSetChanged();
					}else if (code == 0) {
						ToastUtils.show(getActivity(),jsonObject.optString("msg") );
					}else{
						ToastUtils.show(getActivity(),"没有更多数据");
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else {
			listView.hideFooter();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (coupons != null && coupons.size() > 0) {
			coupons = new ArrayList<FavorListBean>();
		}
		pageNo = 1;
		hideLoading();
	}
}
