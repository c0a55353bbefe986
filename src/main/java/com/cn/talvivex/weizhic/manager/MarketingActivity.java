/*
 * Menu screen with a back button and three rows, each of which opens another screen. onCreate
 * inflates the layout before initViews finds the views, and bindListeners routes all four clicks
 * to onClick.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

public class MarketingActivity extends BaseActivity {

    private ImageView backButton;
    private RelativeLayout threeHourLayout;
    private RelativeLayout hotelShopLayout;
    private RelativeLayout notificationLayout;

    private void initViews() {
        threeHourLayout = (RelativeLayout) findViewById(R.id.rl_three_hour);
        hotelShopLayout = (RelativeLayout) findViewById(R.id.rl_hotel_shop);
        notificationLayout = (RelativeLayout) findViewById(R.id.rl_notification);
        backButton = (ImageView) findViewById(R.id.iv_back);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        threeHourLayout.setOnClickListener(this);
        hotelShopLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's onClick runs first, then the switch handles this screen's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                // Back removes this activity through the base class instead of calling finish
                // directly.
                removeActivity(this);
                break;
            case R.id.rl_three_hour: {
                Intent intent = new Intent(this,
                        CouponOrderListActivity.class);
                // Both coupon entries open the same activity. Only the int "type" extra differs: 1
                // here and 0 for the hotel shop entry.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            }
            case R.id.rl_hotel_shop: {
                Intent intent = new Intent(this,
                        CouponOrderListActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            }
            case R.id.rl_notification: {
                // The notification row opens ManageNewsActivity with no extras.
                startActivity(new Intent(this,ManageNewsActivity.class));
                break;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);
        initViews();
        bindListeners();
    }

}
