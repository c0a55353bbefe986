/*
 * Lists coupons of one type in three tabs, each a CouponFragment with status 0, 1 or 2 and the
 * "type" extra from the starting intent. Tab buttons slide an offset indicator a third of the
 * screen wide and show the matching fragment through showFragment, which adds each fragment on
 * first display and hides the others. Only the first tab can take coupons offline: the text_down
 * label toggles an edit mode on the first fragment and reveals a bottom bar whose tv_down button
 * asks that fragment to take down its selection.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.fragment.CouponFragment;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.AnimationUtil;
import com.cn.talvivex.weizhic.utils.TabUtils;

import java.util.ArrayList;
import java.util.List;

public class Upload3HourListActivity extends BaseActivity {
    public TextView downButton;
    public CheckBox checkAll;
    public RelativeLayout bottomBar;

    private TextView titleName;
    private TextView textDown;
    private ImageView backImage;
    private ImageView offsetImage;
    private Button noGuoqiButton;
    private Button guoqiButton;
    private Button alreadyDownButton;
    private FrameLayout orderContainer;
    private FragmentManager fragmentManager;
    private int currentTab = 0;
    private int itemWidth = 0;
    private List<Fragment> fragments;
    private List<Button> tabButtons;
    CouponFragment couponFragment;
    private CouponFragment secondCouponFragment;
    private CouponFragment thirdCouponFragment;
    /**
     * True while the first tab is in edit mode; it decides whether the bottom bar reappears on
     * returning to tab 0.
     */
    private boolean isOnline = false;
    private boolean pendingFlag = false;
    boolean allChecked;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload3_hour_list);
        type = getIntent().getStringExtra("type");
        // With a 1080-pixel-wide screen itemWidth is 360, so the indicator for tab 2 sits at 720.
        itemWidth  = DisplayUtil.getScreenWidth(this) / 3;
        offsetImage = (ImageView) findViewById(R.id.iv_offset_image);
        titleName = (TextView) findViewById(R.id.tv_title_name);
        backImage = (ImageView) findViewById(R.id.titlebar_favor_list_back);
        noGuoqiButton = (Button) findViewById(R.id.btn_noguoqi);
        guoqiButton = (Button) findViewById(R.id.btn_guoqi);
        alreadyDownButton = (Button) findViewById(R.id.btn_already_down);
        orderContainer = (FrameLayout) findViewById(R.id.fl_bmsorder);
        textDown = (TextView) findViewById(R.id.text_down);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_below);
        checkAll = (CheckBox) findViewById(R.id.check_all);
        downButton = (TextView) findViewById(R.id.tv_down);
        checkAll.setOnCheckedChangeListener(new CheckAllListener(this));
        backImage.setOnClickListener(new BackClickListener(this));
        noGuoqiButton.setOnClickListener(this);
        guoqiButton.setOnClickListener(this);
        alreadyDownButton.setOnClickListener(this);
        textDown.setOnClickListener(this);
        downButton.setOnClickListener(this);
        // Only the exact string "1" picks the first title; any other value, including a missing
        // extra (null), picks the second.
        if ("1".equals(type)) {
            titleName.setText("3小时特价");
        } else {
            titleName.setText("店家直团");
        }
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager restores the old fragments under tags "coupon0" to
        // "coupon2"; they are removed because fresh instances are built below and would otherwise
        // be added beside them in the same container.
        if (savedInstanceState != null) {
            FragmentTransaction removeTx = fragmentManager.beginTransaction();
            for (int i = 0; i < 3; i++) {
                Fragment restored = fragmentManager.findFragmentByTag("coupon" + i);
                if (restored != null) {
                    removeTx.remove(restored);
                }
            }
            removeTx.commit();
        }
        tabButtons = new ArrayList<Button>();
        tabButtons.add(noGuoqiButton);
        tabButtons.add(guoqiButton);
        tabButtons.add(alreadyDownButton);
        fragments = new ArrayList<Fragment>();
        // Only this first fragment receives the activity, and only it is used for edit mode and
        // take-down in onClick.
        couponFragment = new CouponFragment(this);
        couponFragment.setStatus(0);
        couponFragment.setType(type);
        fragments.add(couponFragment);
        secondCouponFragment = new CouponFragment();
        secondCouponFragment.setStatus(1);
        secondCouponFragment.setType(type);
        fragments.add(secondCouponFragment);
        thirdCouponFragment= new CouponFragment();
        thirdCouponFragment.setStatus(2);
        thirdCouponFragment.setType(type);
        fragments.add(thirdCouponFragment);
        noGuoqiButton.setSelected(true);
        TabUtils.getInstance();
        TabUtils.selectButton(noGuoqiButton, tabButtons);
        showFragment(0);
    }

    private void showFragment(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                // A fragment is added, under the tag the restore code in onCreate looks for, only
                // on first display; after that it is shown or hidden, so each tab keeps its state
                // across switches.
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(R.id.fl_bmsorder, fragment, "coupon" + i);
                }
            } else {
                if (fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The previous tab is kept so the indicator starts from its old offset, e.g. going from
        // tab 0 to tab 2 with itemWidth 360 moves it from 0 to 720.
        int position = currentTab;
        switch (v.getId()) {
            case R.id.btn_noguoqi:
                currentTab = 0;
                // The bottom bar returns on tab 0 only if edit mode was left on; tabs 1 and 2 hide
                // both it and the text_down label.
                if (isOnline) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                textDown.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_guoqi:
                currentTab = 1;
                textDown.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                break;
            case R.id.btn_already_down:
                currentTab = 2;
                textDown.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                break;
            case R.id.text_down:
                // Edit mode switches only while a network connection is reported; otherwise a
                // toast appears and nothing changes. Each tap flips isOnline, passes it to the
                // first fragment, swaps the label and shows or hides the bottom bar.
                if (NetworkHelper.getInstance(this).isNetworkConnected()) {
                    if (isOnline) {
                        isOnline = false;
                        couponFragment.setEditMode(isOnline);
                        textDown.setText("下线");
                        bottomBar.setVisibility(View.GONE);
                    } else {
                        isOnline = true;
                        couponFragment.setEditMode(isOnline);
                        textDown.setText("取消");
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast("请检查网络");
                }
                break;
            case R.id.tv_down:
                couponFragment.takeDownSelected();
                break;
        }

        // Only the three tab buttons reach this block; text_down and tv_down leave currentTab
        // unchanged, so no animation or fragment switch runs for them.
        if (tabButtons.contains(v)) {
            AnimationUtil.getInstance();
            AnimationUtil.translateView(position * itemWidth, itemWidth * currentTab, offsetImage);
            TabUtils.getInstance();
            TabUtils.selectButton((Button) v, tabButtons);
            showFragment(currentTab);
        }
    }
}
