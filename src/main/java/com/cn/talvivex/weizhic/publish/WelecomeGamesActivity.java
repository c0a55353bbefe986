/*
 * Shows a three-page welcome pager for the game activity with one indicator dot per page. onCreate
 * builds the pages, creates one RadioButton per page, checks the first, and attaches an adapter
 * and a page listener that are both given this activity. The last page's button goes to
 * WelecomeGamesRetryListener. requestFreeRedPackets sends a request tagged "getFreeRedPackets",
 * and onFinish opens ReadyStartSendActivity with the returned count when the code is 1.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏活动 《欢迎页面》
 */
public class WelecomeGamesActivity extends BaseActivity  {

    List<View> pages;
    private ViewPager viewPager;
    private RadioGroup indicatorGroup;
    RadioButton[] indicators = null;

    /**
     * Indexes 0 and 1 give full-size plain views showing a background drawable. Index 2 inflates
     * the success layout and wires its button. Any other index returns null.
     */
    private View createPage(int index){
        View view = null;
        switch (index) {
            case 0:
                view = new View(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view.setBackgroundResource(R.drawable.game_activity_wel_1);
                break;
            case 1:
                view = new View(this);
                ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params1);
                view.setBackgroundResource(R.drawable.game_activity_wel_2);
                break;
            case 2:
                view = LayoutInflater.from(this).inflate(R.layout.activity_welecome_success, null);
                ImageButton retryButton = (ImageButton) view.findViewById(R.id.welecome_success_exec);
                retryButton.setOnClickListener(new WelecomeGamesRetryListener(this));
                break;
        }
        return view;
    }


    /**
     * Must run after pages is filled and indicatorGroup is found, because the array is sized from
     * pages.size(). Each dot is 10dp square, while its margins of 5 are raw pixels, not dp.
     */
    private void initIndicators() {
        int dimension = DisplayUtil.dp2px(10.0F);

        indicators = new RadioButton[pages.size()];
        for (int i = 0; i < indicators.length; i++) {
            RadioButton rb = new RadioButton(this);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(dimension, dimension);
            lp.setMargins(5, 5, 5, 5);
            rb.setLayoutParams(lp);
            rb.setButtonDrawable(R.drawable.welecome_select_indicator);
            // Each button's id equals its page index, 0 to 2 for three pages.
            rb.setId(i);

            indicators[i] = rb;

            // 添加到RadioGroup中
            indicatorGroup.addView(rb);
        }
    }

    // 请求免费红包
    static void requestFreeRedPackets(WelecomeGamesActivity activity) {
        // uid and shopid come from user prefs and default to empty strings when absent. The tag
        // must match the one onFinish checks.
        activity.httpRequest = ShopApi.getFreeRedEnvelope(activity, IApplication.getInstance().getUserPrefs().getString("uid", ""),
                IApplication.getInstance().getUserPrefs().getString("shopid", ""), "getFreeRedPackets");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welecome);
        indicatorGroup = (RadioGroup) findViewById(R.id.pager_indicator_il);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        //创建viewpager的要显示的view
        pages = new ArrayList<View>();
        // The order matters: pages must exist before initIndicators sizes its array, and
        // indicators must exist before index 0 is checked.
        pages.add(createPage(0));
        pages.add(createPage(1));
        pages.add(createPage(2));
        //创建indicators
        initIndicators();
        //设置当前选择
        indicators[0].setChecked(true);
        //设置adapter
        viewPager.setAdapter(new WelecomeGamesPagerAdapter(this, (byte) 0));
        //设置dot页切换的监听器
        viewPager.setOnPageChangeListener(new WelecomeGamesPageListener(this));
    }


    @Override
    public void onFinish(boolean statue, String result, String tag) {
        super.onFinish(statue, result, tag);

        if (statue && "getFreeRedPackets".equals(tag)) {
            try {
                JSONObject redpacketInfo = new JSONObject(result);
                // On code 1, "num" is passed as the "redpack" extra and this screen finishes, so
                // back does not return to it. Other codes show a toast.
                if (1 == redpacketInfo.getInt("code")) {
                    Intent intent = new Intent(this, ReadyStartSendActivity.class);
                    intent.putExtra("redpack", redpacketInfo.getString("num"));
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(this, "请求异常!");
                }
            } catch (Exception e) {

            }
        }
    }

}
