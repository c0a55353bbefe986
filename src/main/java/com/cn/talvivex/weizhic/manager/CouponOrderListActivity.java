/*
 * Hosts two tabs of coupon orders. Each tab is a CouponFragment with the coupon type from the type
 * extra; the first uses status 0 and the second status 3. A radio click sets currentTab, slides
 * the cursor image from the old tab's offset to the new one, and calls showTab to reveal the
 * chosen fragment and hide the other. The same type also sets the title, the publish button's
 * label and which upload activity that button opens.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.fragment.CouponFragment;
import com.cn.talvivex.weizhic.publish.Upload3HourCouponActivity;
import com.cn.talvivex.weizhic.publish.UploadNormalCouponActivity;
import com.cn.talvivex.weizhic.utils.AnimationUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @discription 团
 * 
 */
public class CouponOrderListActivity extends BaseActivity {

    private ImageView cursorImage;
    private ImageView backButton;
    private RadioButton normalTabRadio, threeHourTabRadio;
    private Button publishButton;
    
    private List<Fragment> fragments;
    private CouponFragment firstFragment,secondFragment;
    private FragmentManager fragmentManager;
    
    /**
     * Half the screen width; a tab's cursor offset is its index times this value.
     */
    private int tabWidth = 0;
    private int currentTab = 0;
    private int couponType;
    private TextView titleText;
    
  //显示不同的fragment
    private void showTab(int idx) {
        // Fragments are added on first selection and only hidden after that, so each keeps its
        // state across tab switches. A single transaction covers the show and the hides.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (idx == i) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fl_container, fragment);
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
    public void onClick(View view) {
        super.onClick(view);
        
        // Keeps the previous tab so the cursor animation can start from its position.
        int idx = currentTab;
        switch (view.getId()) {
        case R.id.rb_normal:
            currentTab = 0;
            break;
        case R.id.rb_threehour:
            currentTab = 1;
            break;
        case R.id.btn_publishCoupon:
            // With the default type of -1, neither branch runs and the publish button does
            // nothing.
            if(couponType==0){
               startActivity(new Intent(CouponOrderListActivity.this,UploadNormalCouponActivity.class));
            }else if(1==couponType){
               startActivity(new Intent(CouponOrderListActivity.this,Upload3HourCouponActivity.class));
            }
            break;
        }
        
        // Only the two radio buttons move the cursor. For example, on a 1080 px wide screen
        // tabWidth is 540, so switching from tab 0 to tab 1 slides from 0 to 540; tapping the
        // current tab again moves it zero distance.
        if(view.getId() == R.id.rb_normal || view.getId() ==R.id.rb_threehour){
                          
            AnimationUtil.getInstance();
            AnimationUtil.translateView(idx * tabWidth, currentTab * tabWidth, cursorImage);
            
            showTab(currentTab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_order_coupon);
        
        tabWidth = DisplayUtil.getScreenWidth(this) / 2;
        // Is -1 when the extra is absent, which takes the else branch below for the labels.
        couponType=getIntent().getIntExtra("type",-1);
        cursorImage = (ImageView) findViewById(R.id.iv_cursor);
        titleText=(TextView) this.findViewById(R.id.topText);
        backButton=(ImageView) this.findViewById(R.id.coupon_returnButton);
        normalTabRadio=(RadioButton) this.findViewById(R.id.rb_normal);
        threeHourTabRadio=(RadioButton) this.findViewById(R.id.rb_threehour);
        publishButton=(Button) this.findViewById(R.id.btn_publishCoupon);
        // The back button has its own listener and does not go through this activity's onClick.
        backButton.setOnClickListener(new CouponOrderClickListener(this));
        normalTabRadio.setOnClickListener(this);
        threeHourTabRadio.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        if(1==couponType){
        titleText.setText("3小时团订单");
        publishButton.setText("发布3小时团");
        }else{
            titleText.setText("店家直团订单");
            publishButton.setText("发布店家直团");
        }
        
        fragmentManager = getFragmentManager();
        
        fragments = new ArrayList<Fragment>();
        firstFragment = new CouponFragment();
        firstFragment.setCouponStatus(0);
        firstFragment.setCouponType(couponType);
        fragments.add(firstFragment);
        secondFragment = new CouponFragment();
        secondFragment.setCouponStatus(3);
        secondFragment.setCouponType(couponType);
        fragments.add(secondFragment);
        
        // Selects and shows the first tab, matching currentTab's initial value of 0.
        normalTabRadio.setSelected(true);
        showTab(0);
    }
}
