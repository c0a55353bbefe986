/*
 * Shows the user's own shop followed by nearby shops in a paged list, each row opening
 * ShopDetailActivity. onCreate requests the own shop's data with the stored "shopid". The "myshop"
 * response fills the shared Constant.shoplist_shop with a title row, the own shop and a second
 * title row, and saves that shop's coordinates and category ids. It then triggers the "shop"
 * search that uses them. onFinish tells the two responses apart by tag. Paged "shop" results
 * replace the list on page 1 and are appended after that. The refresh and load-more listeners
 * drive pageNumber and call back into loadMyShop and loadShopList.
 */
package com.cn.talvivex.weizhic.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ShopListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ShopBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOnlyOneFrag extends BaseActivity implements
			AdapterView.OnItemClickListener {
	/**
	 * Coupon field of the last tapped shop, set in onItemClick with an empty value turned into
	 * "0".
	 */
	String couponValue = "";
	private List<ShopBean> currentShops;
	private List<ShopBean> shopList;
	private String longitude = "";// 经度
	private String latitude = "";// 维度
	/**
	 * Category ids of the own shop, copied from the "myshop" response and sent with each nearby
	 * search.
	 */
	private String bigTypeId = "";
	private String typeId = "";

	/**
	 * Page count from the last "shop" response; ShopOnlyOneLoadMoreListener compares pageNumber
	 * with it before requesting more.
	 */
	int totalPage;
	/**
	 * Next page to request, not the page on screen. It is reset to 1 on create and refresh and
	 * raised in onFinish only while pages remain.
	 */
	int pageNumber = 1;
	/**
	 * Static, so it outlives this activity instance and is reassigned by each onCreate.
	 */
	public static SingleListView listView;
	private ShopListAdapter adapter;
	private LinearLayout emptyView;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shoplist_frag);
		this.pageNumber = 1;
		// The "myshop" request must come first, because its response supplies the coordinates and
		// category ids that loadShopList sends.
		loadMyShop();
		Constant.isMyList = 0;
		emptyView = (LinearLayout) findViewById(R.id.null_list);
		listView = (SingleListView) findViewById(R.id.shop_list);
		if (adapter == null) {
			adapter = new ShopListAdapter(this);
		}
		listView.bindAdapter(adapter);
		listView.setCanRefresh(true);
		// A pull-to-refresh restarts the whole chain from loadMyShop at page 1, and load-more
		// requests the next nearby page.
		listView.setOnRefreshListener(new ShopOnlyOneRetryListener(this));
		listView.setOnLoadMoreListener(new ShopOnlyOneLoadMoreListener(this));
		listView.setOnItemClickListener(this);
	}
	
	
	 @Override
     protected void onDestroy() {
             super.onDestroy();
             // Dropping the lists on destroy lets them be collected while the static listView
             // still refers to the adapter.
             shopList = null;
             currentShops = null;
     }

	 @Override
     public void onScokedTimeOut(boolean isTimeOut) {
             super.onScokedTimeOut(isTimeOut);

     }
	
	//"我的店铺" 请求
	final void loadMyShop()
	{
		SharedPreferences sharedPreferences = IApplication.getInstance()
				.getUserPrefs();
		String wzid = sharedPreferences.getString("shopid", "");
		// The "myshop" tag routes the response to the header-building branch of onFinish. An empty
		// id is sent if none is stored.
		httpRequest = ShopApi.getMyShopInfo(this, wzid, "myshop");
	}
	
	//请求附近商铺列表
	final void loadShopList()
	{
		// Sends the current page number, the fixed "20" and "5000" arguments, and the own shop's
		// coordinates and category ids. The "shop" tag routes the reply.
		httpRequest = ShopApi.searchShopsByCategory(this,bigTypeId,typeId,pageNumber+"","20",latitude,longitude,"5000", "shop");
	}
	
	/**
	 * 返回键点击 销毁这个activity
	 */
	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the flag on pause stops a stale value from the last "shop" response from
		// carrying over.
		Constant.isLoadZB = "";
	}
	// 请求结束
	@Override
	public void onFinish(boolean isSuccess, String result,String tag) {
		super.onFinish(isSuccess, result,tag);
		// Both indicators are stopped before any check of success, so a failed or unparsable
		// response still ends the spinner.
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
		if (isSuccess) {
			ShopBean shopBean = new ShopBean();
			shopList = new ArrayList<ShopBean>();
			if ("myshop".equals(tag)) {
				try {
					JSONObject json = null;
					// Leading non-JSON text is cut off, so "xx{...}" becomes "{...}". With no '{'
					// at all, Math.max keeps the whole string, JSONObject throws, and the catch
					// below only logs it.
					if (result.startsWith("{")) { // 判断是否是json对象{}
						
					} else { // 有非json数据，去掉非json数据
						int start = result.indexOf("{"); // 取出json起始位置
						int end = result.length(); // 取出末尾位置

						result = result.substring(Math.max(start, 0), end);
					}
					json = new JSONObject(result);
					// 从json对象取出状态码0（执行失败） 1（执行成功）
					String code = json.optString("code");
					if ("1".equals(code)) {
						// Clearing first keeps a refresh from piling up duplicate header rows. The
						// list ends as title row, own shop, second title row.
						Constant.shoplist_shop.clear();
						// 添加列表"我的店铺"数据
						ShopBean shop = new ShopBean();
						shop.isTitle = true;
						shop.title = "我的店铺";
						Constant.shoplist_shop.add(shop);
						
						//获取店铺信息 "shopinfo":
						String infoList = json.getString("shopinfo");
						JsonParser jsonParser = new JsonParser();
						ShopBean bean = JsonParser.parse(infoList,
								ShopBean.class);
						// These four values become the location and category filter for the
						// nearby-shop search.
						latitude=bean.getLat();
						longitude=bean.getLon();
						bigTypeId=bean.getBig_type_id();
						typeId=bean.getType_id();
						Constant.shoplist_shop.add(bean);
						
						// The second title row is in place before loadShopList runs, so nearby
						// shops always arrive below it.
						ShopBean shop2 = new ShopBean();
						shop2.isTitle = true;
						shop2.title = "附近500m同行";
						Constant.shoplist_shop.add(shop2);
						
						//加载附近店铺
						loadShopList();
						
					} else {
						// Code "0" shows the server's "msg"; any other code shows a generic server
						// error.
						if ("0".equals(code)) {
							String msg = json.getString("msg");
							ToastUtils.show(this, msg);
						} else {
							ToastUtils.show(this, "服务器错误");
						}
					}
				} catch (JSONException e) {

					// Parse errors are only logged, so the list keeps its previous contents and no
					// message is shown.
					e.printStackTrace();
				}
			} else if ("shop".equals(tag)) {
				JSONObject json = null;
				try {
					if (result.startsWith("{")) { // 判断是否是json对象{}

					} else { // 有非json数据，去掉非json数据
						int start = result.indexOf("{"); // 取出json起始位置
						int end = result.length(); // 取出末尾位置

						result = result.substring(Math.max(start, 0), end);
					}
					json = new JSONObject(result);
					String statuus = json.optString("code");
					if ("1".equals(statuus)) { // 判断执行成功的标准
						JSONArray shopInfo = json.optJSONArray("datalist");
						
						//总页数
						totalPage = Integer.parseInt(json
								.getString("total_page"));
						// With zero pages only the header rows show, together with the empty view.
						// isLoadOver "4" marks this case for the load-more button.
						if (totalPage == 0) { // 如果总页数为0
							
							pageNumber = 1;
							Constant.isLoadZB = "1";
							listView.markNoMoreData();
							adapter.replaceList(Constant.shoplist_shop);// 设置适配器
							adapter.notifyDataSetChanged();// 更新ui
							IApplication.getInstance().putUserString("isLoadOver", "4");// 通过这个字段来判断加载更多的button是否出现
							emptyView.setVisibility(View.VISIBLE);
						} else {
							// Page 1 starts a fresh list; later pages take the adapter's displayed
							// items and append the new page to them.
							if (pageNumber == 1) {
								
								Constant.isMyList = 0;
								// 可以加载
								Constant.isLoadZB = "";
								shopList = new ArrayList<ShopBean>();
							} else {
								

								Constant.isLoadZB = "";
								shopList = adapter.getDisplayedItems();
							}
							JsonParser jsonParser = new JsonParser();
							shopList.addAll(JsonParser.parseArray(shopInfo, ShopBean.class));
							// The adapter receives both the nearby shops and the header rows from
							// Constant.shoplist_shop.
							adapter.refreshData(shopList, Constant.shoplist_shop);
							adapter.notifyDataSetChanged();
							// With totalPage 3 the first response moves pageNumber from 1 to 2 and
							// the second to 3. The third finds 3 < 3 false and stops load-more.
							if (pageNumber < totalPage) {
								pageNumber++;
								IApplication.getInstance().putUserString(
										"isLoadOver", "0");
								listView.setCanLoadMore(true);
							} else {
								IApplication.getInstance().putUserString(
										"isLoadOver", "1");
								listView.setCanLoadMore(false);
								listView.markNoMoreData();
							}
						}

					} else {
						if ("0".equals(statuus)) {
							String msg = json.getString("msg");
							ToastUtils.show(this, msg);
						} else {
							// An unknown code disables further loading, bumps Constant.isMyList
							// and redraws the items already shown.
							this.showToast("请求失败");
							IApplication.getInstance().putUserString("isLoadOver", "1");
							Constant.isMyList++;
							this.shopList = adapter.getDisplayedItems();
							adapter.setDisplayedItems(shopList);
							adapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		} else {
			// Transport failure: the list already stopped its indicators above, so only a toast is
			// added.
			this.showToast("请求失败 ");
		}
	}
	
	// 店铺列表的item点击
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		currentShops = adapter.getDisplayedItems();
		// The list position is shifted down by one before indexing the adapter's items, so
		// position 1 selects item 0. Title rows and a hidden list ignore taps.
		boolean isTitle = currentShops.get(arg2-1).isTitle;
		if(isTitle||listView.getVisibility()!=View.VISIBLE)
		{
			return;
		}
		
		couponValue = currentShops.get(arg2-1).getQuan();
		String couponvfValue2 = currentShops.get(arg2-1).getQuan3();
		// Null or empty coupon fields count as "0". Both values must be integer strings, because
		// they are summed below.
		couponValue = TextUtils.isEmpty(couponValue) ? "0" : couponValue;
		couponvfValue2 = TextUtils.isEmpty(couponvfValue2) ? "0" : couponvfValue2;
		String juli = currentShops.get(arg2-1)
				.getJuli();
		// The tapped shop's getJuli value is stored globally in IApplication.channel, with null
		// turned into "0".
		IApplication.channel = juli == null ? "0" : juli;
		int isQuanOvertime = Integer.parseInt(couponValue);
		int isShouQuan = Integer.parseInt(couponvfValue2);
		// For example quan "2" and quan3 "" give 2 + 0 = 2, so the shop's couponid is passed on. A
		// sum of 0 sends "0".
		int isGetQuan = isQuanOvertime + isShouQuan;
		Intent intent = new Intent(this, ShopDetailActivity.class);
		String shopid = currentShops.get(arg2-1).getShopid();

		if (isGetQuan == 0) {
			intent.putExtra("couponid", "0");
		} else {
			String couponId = currentShops.get(arg2-1).getCouponid();
			intent.putExtra("couponid", couponId);
		}
		intent.putExtra("shopid", shopid);
		startActivity(intent);

	}

}
