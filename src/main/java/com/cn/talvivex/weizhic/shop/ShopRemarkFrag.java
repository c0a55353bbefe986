/*
 * Shows the paged ratings of one branch, whose id comes from the "branchId" intent extra.
 * loadRemarks requests the page in pageNumber. onFinish replaces the adapter's list on page 1 and
 * appends later pages. It also advances pageNumber and stores "isLoadOver" in user prefs while
 * more pages remain. ShopRemarkLoadMoreListener reads pageNumber, totalPage and that pref to
 * decide whether to call loadRemarks again. Both title-bar buttons close the screen.
 */
package com.cn.talvivex.weizhic.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.RemarkListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.RemarkBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopRemarkFrag extends BaseActivity {

	/**
	 * Holds the single "branchId" extra; the entry is null if the intent lacks it.
	 */
	private String[] branchIds;

	private ImageView backButton;
	private TextView rightButton;
	SingleListView remarkList;
	public RemarkListAdapter remarkAdapter;
    public List<RemarkBean> remarks;
    /**
     * Page count from the last response, read by the load-more listener.
     */
    int totalPage;
    /**
     * Next page to request; starts at 1 and is raised in onFinish only while pages remain.
     */
    int pageNumber = 1;
    
    @Override
    public final void onBackKeyPressed() {
            removeActivity(this);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		branchIds = new String[]
				{getIntent().getStringExtra("branchId")}
				;
				
		setContentView(R.layout.remark_list);

		this.pageNumber = 1;
		
		remarkList=(SingleListView) findViewById(R.id.remark_list);
		rightButton = (TextView) findViewById(R.id.title_right);
		backButton = (ImageView) findViewById(R.id.title_left);
		if (remarkAdapter == null) {
			remarkAdapter = new RemarkListAdapter(this);
		}
		remarkList.bindAdapter(remarkAdapter);
		// The footer and load-more are on from the start and pull-to-refresh is off, so paging
		// only moves forward.
		remarkList.setShowFooter(true);
		remarkList.setCanLoadMore(true);
		remarkList.setCanRefresh(false);
		remarkList.setOnLoadMoreListener(new ShopRemarkLoadMoreListener(this));
        // The load-more listener is attached before the first request, which covers page 1.
        loadRemarks();
        // Both title buttons go to this activity's onClick below.
        backButton.setOnClickListener(this);
    	rightButton.setOnClickListener(this);
		
	}
	
    /**
     * Requests the ratings page pageNumber for the branch with the fixed "10" argument. onFinish
     * handles the reply without checking its tag.
     */
    public final void loadRemarks()
	{
		//branchId
    	httpRequest = ShopApi.getShopRatings(ShopRemarkFrag.this,branchIds[0],pageNumber+"","10");
	}
    
	//请求结束
	@Override
	public void onFinish(boolean isSuccess, String result, String tag) {
		super.onFinish(isSuccess, result, tag);
		if (isSuccess) {
			try {
				JSONObject json = null;
				if (result.startsWith("{")) { // 判断是否是json对象{}

				} else { // 有非json数据，去掉非json数据
					int start = result.indexOf("{"); // 取出json起始位置
					int end = result.length(); // 取出末尾位置

					// The response is cut only when a '{' exists. Otherwise the raw text reaches
					// JSONObject, which throws and is caught below.
					if (start >= 0) {
						result = result.substring(start, end);
					}
				}
				json = new JSONObject(result);

				// getString throws if "code" is absent, so such a response ends in the catch
				// block.
				String code = json.getString("code");
				if ("1".equals(code)) {
					JSONArray data = json.optJSONArray("datalist");
					// 总页数
					totalPage = Integer.parseInt(json.getString("totalpage"));
					// With no data, the footer state depends on "isLoadOver" left in user prefs by
					// an earlier response. That key is also written by the shop list.
					if(totalPage == 0){//没有数据。
						pageNumber = 1;
						showToast("暂无数据");
						if (!IApplication.getInstance().getUserPrefs()
								.getString("isLoadOver", "")
								.equals("1")) {
							remarkList.onRefreshComplete();
							remarkList.setShowFooter(true);
							remarkList.setCanLoadMore(true);
							remarkList.onLoadMoreComplete();
						} else {
							remarkList.onRefreshComplete();
							remarkList.setShowFooter(false);
							remarkList.setCanLoadMore(false);
							remarkList.markNoMoreData();
						}
						remarkList.onRefreshComplete();
					}else if(pageNumber == 1){
						// Page 1 builds a new list, so the adapter drops any earlier remarks.
						remarks = new ArrayList<RemarkBean>();
						new JsonParser();
						remarks.addAll(JsonParser.parseArray(data,
								RemarkBean.class));
						remarkAdapter.setRemarks(remarks);   
			            remarkAdapter.notifyDataSetChanged();
						// With totalpage 2 the first response moves pageNumber to 2 and sets
						// isLoadOver "0". The next one finds 2 < 2 false, sets "1" and hides the
						// footer.
						if (pageNumber < totalPage) {
							pageNumber++;
							IApplication.getInstance().putUserString(
									"isLoadOver", "0");
							remarkList.setCanLoadMore(true);
							remarkList.setShowFooter(true);
							remarkList.onRefreshComplete();
							remarkList.onLoadMoreComplete();
						} else {
							IApplication.getInstance().putUserString(
									"isLoadOver", "1");
							remarkList.onRefreshComplete();
							remarkList.setCanLoadMore(false);
							remarkList.setShowFooter(false);
							remarkList.markNoMoreData();
						}
						remarkList.setVisibility(View.VISIBLE);
					}else
					{
						// Later pages append to the adapter's current list in place before it is
						// set back.
						remarks = remarkAdapter.getRemarks();
						new JsonParser();
						remarks.addAll(JsonParser.parseArray(data,
								RemarkBean.class));
						remarkAdapter.setRemarks(remarks);
						
						if (pageNumber < totalPage) {
							IApplication.getInstance().putUserString(
									"isLoadOver", "0");
							pageNumber++;
							remarkList.setCanLoadMore(true);
							remarkList.setShowFooter(true);
							remarkList.onRefreshComplete();
							remarkList.onLoadMoreComplete();
						} else {
							IApplication.getInstance().putUserString(
									"isLoadOver", "1");
							remarkList.onRefreshComplete();
							remarkList.setCanLoadMore(false);
							remarkList.setShowFooter(false);
							remarkList.markNoMoreData();

						}
						remarkAdapter.notifyDataSetChanged();
					}
				} else {
					if ("0".equals(code)) {
						String msg = json.getString("msg");
						ToastUtils.show(this, msg);
					}else{
						// Codes other than "0" and "1" are treated as the end of the data.
						showToast("没有更多数据");
					}
				}
			} catch (JSONException e) {
				// Parse errors are only logged; the list keeps what it shows.
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both title buttons close this screen the same way.
		switch (v.getId()) {
			case R.id.title_left:
				removeActivity(ShopRemarkFrag.this);
				break;
			case R.id.title_right:
				removeActivity(ShopRemarkFrag.this);
				break;
		}
	}

}
