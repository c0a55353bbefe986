/*
 * Shows the details of one red-envelope task using only the launching intent's extras: counts,
 * creation and validity times, status, cover image and usage rule. Below this, two tabs switch
 * between "received" and "used" records. Each tab is a GamesUseGetFragment in one container.
 * showTab adds a tab's fragment the first time it is shown, passing the task id as an argument,
 * and hides the other tab. onCreate first looks for fragments already attached under the tags
 * "tab0" and "tab1", so an activity rebuilt with its fragments reuses them instead of adding
 * copies. This class makes no network request of its own.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.fragment.GamesUseGetFragment;
import com.cn.talvivex.weizhic.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 详细数据获取类
 */
public class DetailUploadInfoActivity extends BaseActivity {

	/**
	 * Container id that showTab adds the tab fragments into.
	 */
	private static final int fragment_layout = R.id.fragment_layout;

	private ImageView backButton;

	private TextView ruleText, refundText;
	private TextView headerText, titleText;

	private TextView createdTimeText;
	private TextView usedNumText;
	private TextView getNumText;

	private TextView numText, percentText, statusText, validTimeText;

	private Button receivedTab, usedTab;

	private ImageView coverImage;

	private FrameLayout fragmentLayout;

	private RelativeLayout refundLayout;

	private FragmentManager fragmentManager;
	private List<Button> tabButtons;
	private List<Fragment> tabFragments;
	private GamesUseGetFragment useFragment;
	private GamesUseGetFragment getFragment;

	private String usedNum;

	private String redPaperTaskId;
	/**
	 * 发放时间
	 */
	private String createdAt;
	/**
	 * 图片
	 */
	private String img;
	/**
	 * 名称
	 */
	private String title;
	private String num;
	private String getNum;
	/**
	 * 红包状态0进行中，1已发放完；2过期
	 */
	private String status;
	/**
	 * 红包的类型
	 */
	private String type;

	private String endTime;

	private String moneyMinConsume;

	private String money;

	private String giftContent;

	private String giftMinConsume;

	/**
	 * 剩余个数
	 */
	private String restNum;

	/**
	 * 使用规则
	 */
	private String rule;
	/**
	 * Index of the selected tab: 0 is received and 1 is used.
	 */
	private int tabIndex = 0;

	/**
	 * 显示标签选择
	 * 
	 * @param position
	 */
	private void showTab(int position) {
		// Uses one transaction per switch. The chosen fragment is shown, or added under the tag
		// "tab"+index if it is not yet attached. Fragments that are not attached are never hidden.
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		for (int i = 0; i < tabFragments.size(); i++) {
			Fragment fragment = tabFragments.get(i);
			if (i == position) {
				if (fragment.isAdded()) {
					transaction.show(fragment);
				} else {
					transaction.add(fragment_layout, fragment, "tab" + i);// 后期添加到fragmentMannager中才调用初始化
					// The arguments are set before the transaction is committed, so the fragment
					// has the task id when it starts.
					Bundle args = new Bundle();
					args.putString("redpapertaskid", redPaperTaskId);
					fragment.setArguments(args);
				}
			} else {
				if (fragment.isAdded()) {
					transaction.hide(fragment);
				}
			}
		}

		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backButton:
			removeActivity(this);
			break;
		// Opens the rule screen with the usage rule text passed in by the launching intent.
		case R.id.ruleText:
			Intent intent = new Intent(this, UsageRuleActivity.class);
			intent.putExtra("rule", rule);
			startActivity(intent);
			break;
		// Each tab click swaps the background and text color of both buttons so that only the
		// selected tab looks active, then switches fragments.
		case R.id.receivedTab:
			tabIndex = 0;
			receivedTab.setBackgroundResource(R.drawable.tab_back01_selector);
			usedTab.setBackgroundResource(R.drawable.tab_back02_selector);

			receivedTab.setTextColor(Color.rgb(255, 255, 255));
			usedTab.setTextColor(Color.parseColor("#c8161e"));
			showTab(tabIndex);
			break;

		case R.id.usedTab:
			tabIndex = 1;
			usedTab.setBackgroundResource(R.drawable.tab_back_selector);
			receivedTab.setBackgroundResource(R.drawable.tab_back2_selector);

			usedTab.setTextColor(Color.WHITE);
			receivedTab.setTextColor(Color.parseColor("#c8161e"));
			showTab(tabIndex);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailtypes);

		type = getIntent().getStringExtra("type");
		rule = getIntent().getStringExtra("rule");
		title = getIntent().getStringExtra("title");
		img = getIntent().getStringExtra("img");
		redPaperTaskId = getIntent().getStringExtra("redpapertaskid");
		num = getIntent().getStringExtra("num");
		createdAt = getIntent().getStringExtra("created_at");
		getNum = getIntent().getStringExtra("getnum");
		usedNum = getIntent().getStringExtra("usednum");
		status = getIntent().getStringExtra("status");
		restNum = getIntent().getStringExtra("restnum");
		endTime = getIntent().getStringExtra("e_time");
		Logger.logInfo("-------------->" + endTime);

		// Type "4" also reads gift content and minimum spend. Type "3" reads the money amount and
		// its minimum spend.
		if (type.equals("4")) {

			giftContent = getIntent().getStringExtra("gift_content");

			giftMinConsume = getIntent().getStringExtra("gift_min_consume");

		}
		if (type.equals("3")) {
			money = getIntent().getStringExtra("money");

			moneyMinConsume = getIntent().getStringExtra("money_min_consume");

		}

		backButton = (ImageView) findViewById(R.id.backButton);
		ruleText = (TextView) findViewById(R.id.ruleText);
		headerText = (TextView) findViewById(R.id.headerText);
		receivedTab = (Button) findViewById(R.id.receivedTab);
		usedTab = (Button) findViewById(R.id.usedTab);

		fragmentLayout = (FrameLayout) findViewById(R.id.fragment_layout);
		titleText = (TextView) findViewById(R.id.titleText);
		createdTimeText = (TextView) findViewById(R.id.createdTimeText);

		usedNumText = (TextView) findViewById(R.id.usedNumText);
		getNumText = (TextView) findViewById(R.id.detailsendtoall);
		numText = (TextView) findViewById(R.id.numText);
		percentText = (TextView) findViewById(R.id.percentText);
		statusText = (TextView) findViewById(R.id.statusText);
		refundLayout = (RelativeLayout) findViewById(R.id.refundLayout);
		validTimeText = (TextView) findViewById(R.id.detailvaltime);

		coverImage = (ImageView) findViewById(R.id.coverImage);

		refundText = (TextView) findViewById(R.id.refundText);

		headerText.setText("详细数据");

		titleText.setText(title);

		usedNumText.setText(usedNum);

		getNumText.setText(getNum);

		numText.setText(num);

		receivedTab.setText("已领(" + getNum + ")");

		usedTab.setText("已用(" + usedNum + ")");

		// Stays null when created_at is missing, because only that branch fills in the start date
		// for the validity text.
		String startDate = null;
		if (!"".equals(createdAt) && createdAt != null) {

			// Times are in seconds and are multiplied by 1000 for Date; startDate keeps only the
			// date part followed by a space.
			Long createdMillis = Long.parseLong(createdAt) * 1000;
			String createdTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(new Date(createdMillis));
			startDate = new SimpleDateFormat("yyyy/MM/dd ").format(new Date(createdMillis));

			createdTimeText.setText(createdTime);
		} else {
			createdTimeText.setText("未知时间");
		}

		if (!"".equals(endTime) && endTime != null) {

			Long endMillis = Long.parseLong(endTime) * 1000;
			String endText = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
					.format(new Date(endMillis));
			/**
			 * 拼接（创建时间）-（结束时间）使用有效
			 */

			validTimeText.setText(startDate + "-" + endText + " 前使用有效");

		} else {

			validTimeText.setText("未知时间");
		}
		if (num != null && getNum != null) {

			// Share received, truncated: for example, getnum "5" of num "20" gives 25%. The color
			// test below is true only when x is 0.
			int x = (int) (Double.parseDouble(getNum)
					/ Double.parseDouble(num) * 100);

			percentText.setText(x + "%");

			if (x >= 0 && x <= 0) {

				percentText.setTextColor(Color.rgb(201, 22, 30));
			}
		}
		if (status.equals("0")) {
			statusText.setText("正在进行");
			percentText.setTextColor(Color.rgb(201, 22, 30));
		}

		if (status.equals("1")) {
			statusText.setText("发放完毕");
		}
		// Status "2" shows the refund row, which states how many envelopes (restnum) were
		// returned.
		if (status.equals("2")) {
			statusText.setText("过期");
			refundLayout.setVisibility(View.VISIBLE);
			refundText.setText("剩余" + restNum + "个红包封已退回");
		}

		if (img != null) {
			if (!"".equals(img)) {
				IApplication.getImageLoader().displayImage(img, coverImage,IApplication.getFadeOptions());

			} else {
				coverImage.setBackgroundResource(R.drawable.default_quan);
			}
		}
		// 取碎片管理者
		fragmentManager = getFragmentManager();

		tabButtons = new ArrayList<Button>();
		tabButtons.add(receivedTab);
		tabButtons.add(usedTab);

		tabFragments = new ArrayList<Fragment>();

		// Reuses a fragment already attached under the tag that showTab gives to tab 0, and
		// creates one only if none is found.
		getFragment = (GamesUseGetFragment) fragmentManager.findFragmentByTag("tab0");
		if (getFragment == null) {
			getFragment = new GamesUseGetFragment();
		}
		// Usage type "1" selects received records and "2" selects used records, matching tab
		// indices 0 and 1.
		getFragment.setUsageType("1");
		tabFragments.add(getFragment);

		useFragment = (GamesUseGetFragment) fragmentManager.findFragmentByTag("tab1");
		if (useFragment == null) {
			useFragment = new GamesUseGetFragment();
		}
		useFragment.setUsageType("2");
		tabFragments.add(useFragment);
		// The screen always opens on the received tab.
		receivedTab.setSelected(true);
		showTab(0);

		backButton.setOnClickListener(this);
		ruleText.setOnClickListener(this);
		receivedTab.setOnClickListener(this);
		usedTab.setOnClickListener(this);
	}

}
