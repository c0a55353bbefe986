/*
 * Lists wallet entries of one kind for the current shop, paging through results from
 * ShopApi.getAccountSummaryDay. setupLayout reads the kind and total from the launching intent,
 * and bindViews sets the title from that kind. bindListeners attaches refresh and load-more
 * listeners, and initData creates the list and adapter and makes the first request. onFinish
 * parses each response, appends its entries to dataList and advances page while more pages remain.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.MoneyDetailAdapter;
import com.cn.talvivex.weizhic.bean.WalletSummayDayBean;
import com.cn.talvivex.weizhic.bean.WalletSummayDayBean.DailyMoneyBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.SingleListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends WalletBaseActivity {

	/** 返回上一级 */
	private ImageView backImage;

	private TextView titleText;
	private TextView allMoneyText;
	/**
	 * 类型: 10-收入，20-支出 ，30-提现
	 */
	private int type;
	private String totalMoney;

	/** 钱包详情列表 */
	private SingleListView detailList;
	/**
	 * 数据集
	 */
	List<DailyMoneyBean> dataList;
	/**
	 * 适配器
	 */
	private MoneyDetailAdapter adapter;
	/**
	 * 当前页数
	 */
	int page = 1;

	/**
	 * Maps the kind codes 10, 20 and 30 to request values "1", "2" and "3"; any other code sends
	 * null. Requests whichever page is current in the page field.
	 */
	final void requestDetail() {
		String uid = IApplication.getInstance().getUserString("uid");
		String shopId = IApplication.getInstance().getUserString("shopid");
		String type = null;
		if (this.type == 10) {
			type = "1";
		} else if (this.type == 20) {
			type = "2";
		} else if (this.type == 30) {
			type = "3";
		}

		// The apiflag string tags the call so onFinish can pick out its response.
		httpRequest = ShopApi.getAccountSummaryDay(this, uid, shopId, type, String.valueOf(page),
				"getSummaryDay");
	}

	@Override
	public void onFinish(boolean successed, String result, String apiflag) {
		super.onFinish(successed, result, apiflag);
		// Refresh and load-more indicators are stopped for every response, failed ones included.
		detailList.stopRefresh();
		detailList.stopLoadMore();
		if (successed) {
			if ("getSummaryDay".equals(apiflag)) {
				detailList.stopRefresh();
				detailList.stopLoadMore();

				try {
					Gson gson = new Gson();
					WalletSummayDayBean resultObj = gson.fromJson(result,
							WalletSummayDayBean.class);
					if (1 == resultObj.getCode()) {
						int hasMore = resultObj.getTotalpage();
						// A totalpage of 0 means there are no entries, so paging is switched off.
						if (hasMore != 0) {
							List<DailyMoneyBean> _list = resultObj
									.getAccountlist();
							// With totalpage 3, page 1 becomes 2 and loading more stays on; once
							// page reaches 3 the footer is hidden. page is advanced only here,
							// after a successful response.
							if (page < hasMore) {
								page++;
								detailList.setPullLoadEnable(true);
							} else {
								detailList.setPullLoadEnable(false);
								detailList.hideFooter();
							}
							// Entries are appended, so each loaded page extends the list already
							// shown.
							dataList.addAll(_list);

							adapter.setData(dataList);
						} else {
							detailList.setPullLoadEnable(false);
							detailList.hideFooter();
						}
						adapter.notifyDataSetChanged();
					} else {
						ToastUtils.show(MoneyDetailActivity.this,
								resultObj.getMsg());
					}

				} catch (Exception e) {
					// Parse and data errors are only logged, leaving the list as it was.
					e.printStackTrace();
				}
			}
		} else {
			detailList.hideFooter();
		}
	}

	@Override
	void setupLayout() {
		setContentView(R.layout.activity_walletmoneydetail);
		Intent intent = getIntent();
		// The default of 0 matches none of the known kinds, which leaves the title unset and the
		// request type null.
		type = intent.getIntExtra("type", 0);
		totalMoney = intent.getStringExtra("total_money");
	}

	@Override
	void bindViews() {
		backImage = (ImageView) findViewById(R.id.iv_title_back);
		titleText = (TextView) findViewById(R.id.tv_title_name);
		allMoneyText = (TextView) findViewById(R.id.tv_wallet_allmoney);
		detailList = (SingleListView) findViewById(R.id.lv_money_detail);
		if (type == 10) {
			titleText.setText("收入");
		} else if (type == 20) {
			titleText.setText("支出");
		} else if (type == 30) {
			titleText.setText("提现");
		}

	}

	@Override
	void bindListeners() {
		backImage.setOnClickListener(this);
		detailList.setPullRefreshEnable(true);
		detailList.setOnRefreshListener(new MoneyDetailRefreshListener(this));
		detailList.setOnLoadMoreListener(new MoneyDetailLoadListener(this));
	}

	@Override
	void initData() {
		if(totalMoney != null){
			allMoneyText.setText(totalMoney);
		}
		
		// dataList must exist before requestDetail runs, since onFinish appends to it.
		dataList = new ArrayList<DailyMoneyBean>();
		adapter = new MoneyDetailAdapter(MoneyDetailActivity.this, dataList);
		detailList.bindAdapter(adapter);
		requestDetail();

	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.iv_title_back:
			removeActivity(MoneyDetailActivity.this);
			break;
		}
	}

}
