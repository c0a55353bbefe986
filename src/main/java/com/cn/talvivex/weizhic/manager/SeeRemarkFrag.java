/*
 * Shows a shop's remarks in a list that loads 20 per page and loads more as the user scrolls. The
 * intent's pageId decides whose remarks are shown: "detail" takes the branch ID from the intent,
 * and "ManagerFrag" uses the user's own shop. loadRemarks requests page currentPage, and onFinish
 * either starts the list or appends to it and moves currentPage forward while pages remain.
 * onResume writes a reply stored in Constant into the matching remark.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.RemarkAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeeRemarkFrag extends BaseActivity {
	/**
	 * 1-based page to request next; onFinish increments it only while it is below totalPages.
	 */
	int currentPage = 1;
	int totalPages;

	private ImageView backButton;
	private TextView  titleText;
	SingleListView listView;
	private List<RemarkBean> remarks;
	private RemarkAdapter remarkAdapter;
	private ImageView emptyImage;
	private LinearLayout emptyLayout;
	private TextView emptyTitle;
	private TextView emptyMessage;

	private String pageId;//界面标识（detail 详情页，ManagerFrag 管理界面）详情和管理用同一个Adapter
	private String branchId;//分店ID
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seeall_remarkfragment);
		pageId = getIntent().getStringExtra("pageId");
		// pageId must be "detail" or "ManagerFrag"; otherwise branchId stays null.
		if(pageId.equals("detail")){
			branchId = getIntent().getStringExtra("branchId");		
		}else if(pageId.equals("ManagerFrag")){
			branchId = IApplication.getInstance().getUserString("shopid");		
		}
		
		backButton = (ImageView) findViewById(R.id.remark_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_content);
		listView = (SingleListView) findViewById(R.id.listview);

		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyLayout = (LinearLayout) findViewById(R.id.empty_methodlog);
		emptyTitle = (TextView) findViewById(R.id.empty_title);
		emptyMessage = (TextView) findViewById(R.id.empty_message);
		
		// The title and the adapter's flag depend on whether the branch shown is the user's own
		// shop.
		boolean isOwnShop = branchId.equals(IApplication.getInstance().getUserString("shopid"));
		if(isOwnShop) {
			titleText.setText("点评管理");
		} else {
			titleText.setText("近期点评");
		}
		remarkAdapter = new RemarkAdapter(this, isOwnShop);
		
		listView.setListAdapter(remarkAdapter);
		// Pull-to-refresh is off; only load-more is handled, through the load listener.
		listView.setCanRefresh(false);
		listView.setOnLoadListener(new SeeRemarkLoadMoreListener(this));
		loadRemarks();
		
		backButton.setOnClickListener(this);
	}

	/**
	 * Clearing the Constant fields stops a stored reply from being applied to another list later.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		remarks = null;
		Constant.mark = "";
		Constant.bean = null;
	}
	
	/**
	 * Both pages send the same request, page currentPage, 20 items, with an empty tag.
	 */
	final void loadRemarks(){
		if(pageId.equals("detail")){
			//消费获取评论列表
			httpRequest = ShopApi.getShopRatingsWithTag(this,branchId,
					currentPage+"","20","");
		}else if(pageId.equals("ManagerFrag")){
			//商家管理获取评论列表
			httpRequest = ShopApi.getShopRatingsWithTag(this, branchId,
					currentPage+"","20","");
		}
	}

	@Override
	public void onFinish(boolean success, String content, String flag) {
		super.onFinish(success, content, flag);
		try {
			if (success) {
				JSONObject jsonObject = new JSONObject(content);
				String code = jsonObject.getString("code");
				if ("1".equals(code)) {
					JSONArray jsonArray = jsonObject.optJSONArray("datalist");
					// A total of 0 shows the empty view; the load-more state then follows
					// "isLoadOver", which is saved in user preferences by earlier replies.
					totalPages = Integer.parseInt(jsonObject.getString("totalpage"));
					if(totalPages==0){
						// 没有数据(包括tab分类)
						currentPage = 1;
						emptyLayout.setVisibility(View.VISIBLE);
						emptyImage.setImageResource(R.drawable.nodata);
						emptyTitle.setText(R.string.no_data);
						emptyMessage.setText("");
						listView.setVisibility(View.GONE);
						
						String isLoadOver = IApplication.getInstance().getUserPrefs()
								.getString("isLoadOver", "");
						if (!isLoadOver.equals("1")) {
							listView.onRefreshComplete();
							listView.setAutoLoadMore(true);
							listView.setCanLoadMore(true);
							listView.onLoadMoreComplete();
						} else {
							listView.onRefreshComplete();
							listView.setAutoLoadMore(false);
							listView.setCanLoadMore(false);
							listView.onNoMoreData();
						}
						listView.onRefreshComplete();
						return;
					}
    
					// Page 1 starts a new list; later pages append to the adapter's list.
					if(currentPage == 1){
						remarks = new ArrayList<RemarkBean>();
						remarks.addAll(new JsonParser().parseArray(jsonArray, RemarkBean.class));
						remarkAdapter.setRemarks(remarks);
						remarkAdapter.notifyDataSetChanged();
    
						// Example with 3 pages: the replies for pages 1 and 2 move currentPage to
						// 2 and then 3, and the page 3 reply sets "isLoadOver" to "1" and ends
						// loading more.
						if (currentPage < totalPages) {
							// 还有数据
							currentPage++;
							IApplication.getInstance().putUserString("isLoadOver", "0");
							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.onRefreshComplete();
							listView.onLoadMoreComplete();
						} else {
							IApplication.getInstance().putUserString("isLoadOver", "1");// 上拉加载完成
							listView.onRefreshComplete();
							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.onNoMoreData();
						}
						listView.setVisibility(View.VISIBLE);
					}else{
						remarks = remarkAdapter.getRemarks();
						remarks.addAll(new JsonParser().parseArray(jsonArray, RemarkBean.class));
						remarkAdapter.setRemarks(remarks);
						if (currentPage < totalPages) {
							// 还有数据
							IApplication.getInstance().putUserString("isLoadOver", "0");
							currentPage++;
							listView.setCanLoadMore(true);
							listView.setAutoLoadMore(true);
							listView.onRefreshComplete();
							listView.onLoadMoreComplete();
						} else {
							IApplication.getInstance().putUserString("isLoadOver", "1");// 上拉加载完成
							listView.onRefreshComplete();
							listView.setCanLoadMore(false);
							listView.setAutoLoadMore(false);
							listView.onNoMoreData();
						}
						remarkAdapter.notifyDataSetChanged();
					}
    
				} else if ("0".equals(code)) {
					ToastUtils.show(this, jsonObject.getString("msg"));
				} else {
					showToast("没有更多数据");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//回复点评后刷新该条评论信息
		if(!Constant.mark.equals("")){
			if(remarks != null){
				remarks.set(Integer.parseInt(Constant.markposition), Constant.bean)
					.setAnswer(Constant.mark);
				remarks.set(Integer.parseInt(Constant.markposition),Constant.bean)
					.setUpdated_at((System.currentTimeMillis() / 1000)+"");
				remarkAdapter.setRemarks(remarks);
				remarkAdapter.notifyDataSetChanged();
			}
		}
	}
	
	
	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.remark_title_back:
			SeeRemarkFrag.this.removeActivity(this);
			break;

		default:
			break;
		}
	}
}
