/*
 * Shows the publish management menu, where each row opens a related screen; the two order rows
 * open CouponOrderListActivity with "type" 1 for used coupons and 0 for unused ones. onCreate also
 * requests the shop's member count, tagged "publishcount". onFinish shows that count when the JSON
 * reply has code 1, and onStartRequest turns off the loading dialog for that request.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.manager.CouponOrderListActivity;
import com.cn.talvivex.weizhic.manager.ManageNewsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 优惠上传
 */
public class UploadFrag extends BaseActivity {

    private RelativeLayout unusedOrdersLayout;
    private RelativeLayout manageNewsLayout;
    private RelativeLayout usedOrdersLayout;
    private RelativeLayout recentUploadLayout;
    private RelativeLayout buyPointLayout;
    private RelativeLayout statisticsLayout;
    private TextView fansCountText;

    @Override
    public void onClick(View view) {
        // Rows are matched by view id; an id with no case, such as the statistics row, does
        // nothing.
        switch(view.getId()) {
            //管理发布的优惠信息
            case R.id.manager_newsfeed_layout:
                startActivity(new Intent(this, ManageNewsActivity.class));
                break;
            //最近上传的优惠
            case R.id.recently_uploaded_layout:
               startActivity(new Intent(this, RecentlyUploadActivity.class));
                break;
            //已使用的券
            case R.id.used_coupon_layout:
               startActivity(new Intent(this, CouponOrderListActivity.class).putExtra("type", 1));
                break;
            //未使用的劵(已验证的劵)
            case R.id.unused_coupon_layout:
               startActivity(new Intent(this, CouponOrderListActivity.class).putExtra("type", 0));
                break;

            case R.id.buy_give_point_layout :
                //购买积分
                startActivity(new Intent(this, BuyGivePointActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_publish_layout);

        unusedOrdersLayout = (RelativeLayout) findViewById(R.id.unused_coupon_layout);
        manageNewsLayout = (RelativeLayout) findViewById(R.id.manager_newsfeed_layout);
        usedOrdersLayout = (RelativeLayout) findViewById(R.id.used_coupon_layout);
        recentUploadLayout = (RelativeLayout) findViewById(R.id.recently_uploaded_layout);
        buyPointLayout = (RelativeLayout) findViewById(R.id.buy_give_point_layout);
        statisticsLayout = (RelativeLayout) findViewById(R.id.statistics_layout);
        fansCountText = (TextView) findViewById(R.id.tv_fans_count);

        unusedOrdersLayout.setOnClickListener(this);
        manageNewsLayout.setOnClickListener(this);
        usedOrdersLayout.setOnClickListener(this);
        recentUploadLayout.setOnClickListener(this);
        buyPointLayout.setOnClickListener(this);
        statisticsLayout.setOnClickListener(this);

        // The shop id comes from user preferences and is empty if it was never stored; the request
        // is kept in the inherited httpRequest field, and its reply is picked out in onFinish by
        // the same tag.
        String id = IApplication.getInstance().getUserPrefs().getString("shopid", "");
        httpRequest = ShopApi.getShopMemberCount(this, id, "publishcount");
    }

    @Override
    public void onFinish(boolean success, String result, String tag) {
        // The base handling runs first; only a successful "publishcount" reply is parsed here.
        super.onFinish(success, result, tag);
        if (success){
            if ("publishcount".equals(tag)){
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 1 shows the label. "total" is read with optString, so a missing
                    // field gives an empty string. A parse failure is logged, and the label keeps
                    // its layout visibility.
                    if(1 == jsonObject.getInt("code")){
                        fansCountText.setVisibility(View.VISIBLE);
                        fansCountText.setText("关注我的星点会员数量：" + jsonObject.optString("total") + "人");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onStartRequest(String tag) {
        // The member-count request runs without the loading dialog
        showDialog = "publishcount".equals(tag) ? false : true;
        super.onStartRequest(tag);
    }
}
