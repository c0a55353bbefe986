/*
 * Shows three instances of one booking fragment under three radio tabs, with a cursor image that
 * slides under the chosen tab. onCreate builds the fragments in tab order, so list index 0, 1 and
 * 2 match tab_1, tab_2 and tab_3, and then shows index 0. onClick maps a tab click to its index,
 * slides the cursor from the old tab to the new one, and calls showFragment. showFragment adds or
 * reveals the chosen fragment and hides the others in one transaction.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.fragment.BookingPageFragment;
import com.cn.talvivex.weizhic.utils.AnimationUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 预订
 * 
 */
public class BookingPageActivity extends BaseActivity {

	private ImageView backButton;
	private RadioButton firstTab, secondTab, thirdTab;
	private ImageView cursorView;

	private int tabWidth = 0;
	private int selectedTab = 0;

	private FragmentManager fragmentManager;
	private List<Fragment> fragments;
	private BookingPageFragment firstFragment, secondFragment, thirdFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcountry);

		// Each tab is a third of the screen wide, and the cursor's x offset is the tab index times
		// this width, so on a 1080-pixel screen tab 2 sits at 720.
		tabWidth = DisplayUtil.getScreenWidth(this) / 3;
		backButton = (ImageView) findViewById(R.id.back);
		cursorView = (ImageView) findViewById(R.id.cursor);
		thirdTab = (RadioButton) findViewById(R.id.tab_3);
		secondTab = (RadioButton) findViewById(R.id.tab_2);
		firstTab = (RadioButton) findViewById(R.id.tab_1);

		backButton.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		firstTab.setOnClickListener(this);

		fragmentManager = getFragmentManager();
		fragments = new ArrayList<Fragment>();

		firstFragment = new BookingPageFragment();
		firstFragment.setStatus(11);
		fragments.add(firstFragment);

		secondFragment = new BookingPageFragment();
		secondFragment.setStatus(12);
		fragments.add(secondFragment);

		thirdFragment = new BookingPageFragment();
		thirdFragment.setStatus(13);
		fragments.add(thirdFragment);

		showFragment(0);
		firstTab.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Read before the switch changes selectedTab, so the animation starts from the tab that
		// was showing.
		int previous = selectedTab;
		switch (v.getId()) {
		case R.id.back:
			removeActivity(this);
			break;
		case R.id.tab_1:
			selectedTab = 0;
			break;
		case R.id.tab_2:
			selectedTab = 1;
			break;
		case R.id.tab_3:
			selectedTab = 2;
			break;
		}
		// The back click also passes through the switch, and this check keeps it from moving the
		// cursor or swapping fragments.
		if (v.getId() == R.id.tab_1 || v.getId() == R.id.tab_2 || v.getId() == R.id.tab_3) {
			AnimationUtil.getInstance().translateView(previous * tabWidth, selectedTab * tabWidth, cursorView);
			showFragment(selectedTab);
		}
	}

	/**
	 * A fragment is added to the container only the first time it is chosen and is shown again
	 * after that; fragments never added are skipped rather than hidden.
	 */
	private void showFragment(int index) {

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (i == index) {
				if (fragment.isAdded()) {
					transaction.show(fragment);
				} else {
					transaction.add(R.id.container, fragment);
				}
			} else if (fragment.isAdded()) {
				transaction.hide(fragment);
			}
		}
		transaction.commit();
	}

}
