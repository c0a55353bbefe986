/*
 * Hosts the four main screens as TabActivity tabs, each launched by an Intent and shown with an
 * image indicator, and asks for confirmation before the back key leaves. onCreate sets TabHost's
 * private mCurrentTab through reflection. The platform TabHost auto-selects tab 0 in addTab only
 * when that field is -1, and it ignores setCurrentTab for the index that is already current.
 * Static flags in Constant, set by onDestroy and read on the next creation, pick the starting tab
 * once. onTabChanged marks the selected indicator and clears ActivityStack's list; onDestroy
 * unbinds and stops PushBusiness.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.cn.talvivex.weizhic.manager.ManagerFrag;
import com.cn.talvivex.weizhic.publish.UploadFrag;
import com.cn.talvivex.weizhic.shop.ShopOnlyOneFrag;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.valvitec.im.business.PushBusiness;
import com.zxing.camera.ZxingActivity;

import java.lang.reflect.Field;

/**
 * 商家首页
 */
@SuppressWarnings("deprecation")
public class MainActivity extends TabActivity implements
		TabHost.OnTabChangeListener {

	TabHost tabHost;
	private int currentTab = 0;
	private int defaultTab = 3; //默认显示收银台
	private TabWidget localTabWidget;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		ActivityStack.getInstance();
		ActivityStack.setCurrentActivity(this);
		tabHost = getTabHost();
		Field currentTabField = null;
		try {
			Class TabHostClass = tabHost.getClass();
			// Setting -2 stops the first addTab from selecting and launching tab 0.
			currentTabField = TabHostClass.getDeclaredField("mCurrentTab");
			currentTabField.setAccessible(true);
			currentTabField.setInt(tabHost, -2);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		addTab(0, getResources().getDrawable(R.drawable.icon_selector_saoyisao), // 扫一扫
				new Intent(this, ZxingActivity.class));
		addTab(1, getResources().getDrawable(R.drawable.icon_selector_home), // 首页商户
				new Intent(this, ShopOnlyOneFrag.class));
		addTab(2, getResources().getDrawable(R.drawable.icon_selector_publish),// 微推
				new Intent(this, UploadFrag.class));
		addTab(3, getResources().getDrawable(R.drawable.icon_selector_manage), // 收银台
				new Intent(this, ManagerFrag.class));
		localTabWidget = tabHost.getTabWidget();
		tabHost.setOnTabChangedListener(this);

		// The flag is "1" after a previous instance was destroyed; the selection flag then picks
		// tab 1 or 3, any other value keeps 3, and both flags are cleared so they apply only once.
		if (Constant.ishasMainAcitivyt.equals("1")) {
			if (Constant.ishasMainAcitivytbyselectclick.equals("1")) {
				defaultTab = 1;
			} else if (Constant.ishasMainAcitivytbyselectclick.equals("3")) {
				defaultTab = 3;
			}
			Constant.ishasMainAcitivyt = "";
			Constant.ishasMainAcitivytbyselectclick = "";
		}

		// Makes the stored index differ from defaultTab so that setCurrentTab below is not skipped
		// as a repeat of the current tab.
		try {
			if (defaultTab == 0) {
				currentTabField.setInt(tabHost, 1);
			} else {
				currentTabField.setInt(tabHost, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tabHost.setCurrentTab(defaultTab);//默认显示收银台
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag;
		// A first back press shows the exit dialog; all other back events, such as key-up and
		// repeats, are consumed too, so the superclass never handles back.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& event.getRepeatCount() == 0) {
					AlertDialogBuilder builder = new AlertDialogBuilder(this);
					builder.create().setMessage("您确定退出吗？")
							.setPositiveButton("确定", new MainLogoutListener(this))
							.setNegativeButton("取消", new MainEmptyClickListener(this))
							.show();
				return true;
			}
			flag = true;
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	public void onRestoreInstanceState(Bundle paramBundle) {
		super.onRestoreInstanceState(paramBundle);
		paramBundle.getInt("IntTest");
		paramBundle.getString("StrTest");
	}

	public void onSaveInstanceState(Bundle paramBundle) {

		// Saves currentTab under "IntTest" together with a fixed string.
		paramBundle.putInt("IntTest", currentTab);
		paramBundle.putString("StrTest", "savedInstanceState test");
		super.onSaveInstanceState(paramBundle);
	}

	private void addTab(int position, Drawable dr, Intent intent) {
		ImageView iv = new ImageView(this);
		iv.setImageDrawable(dr);
		// The tab tag is the position as text; onTabChanged parses it back into the index.
		String s = String.valueOf(position);
		TabHost.TabSpec localTabSpec = tabHost.newTabSpec(s).setIndicator(iv).setContent(intent);
		tabHost.addTab(localTabSpec);
	}

	@Override
	public void onTabChanged(String tabId) {
		ActivityStack.getInstance();
		// Every tab switch empties ActivityStack's list.
		if (ActivityStack.activityStack != null) {
			ActivityStack.getInstance();
			ActivityStack.activityStack.clear();
		}
		try {
			// A tag that is not a number is swallowed and leaves the indicators unchanged.
			int index = Integer.valueOf(tabId);
			for (int i = 0; i < localTabWidget.getChildCount(); i++) {
				if (i == index) {
					localTabWidget.getChildAt(Integer.valueOf(i))
							.setSelected(true);
				} else {
					localTabWidget.getChildAt(Integer.valueOf(i))
							.setSelected(false);
				}
			}
		} catch (Exception e) {

		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Tells the next MainActivity to read the tab-selection flag in onCreate.
		Constant.ishasMainAcitivyt = "1";
		//停止解绑IM 
		PushBusiness.getInstance().unbind();
		PushBusiness.getInstance().stop();
	}
}
