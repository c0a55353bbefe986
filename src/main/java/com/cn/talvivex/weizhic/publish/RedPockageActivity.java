/*
 * Shows the shop's game treasure box count and links to the budget, purchase and game rules
 * screens. The count first comes from the "nu" intent extra and is then refreshed from the server
 * on every onResume through a "packetcount" request. Tapping the rules text requests the rules URL
 * ("getwedurl") without a loading dialog, and onFinish opens the introduction screen with that
 * URL. Both replies go through the same trimming up to the first brace before JSON parsing.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPockageActivity extends BaseActivity {

    private ImageView backButton; //返回按钮点击事件
    private Button budgetButton; //预算红包点击事件
    private Button buyButton; //购买红包点击事件
    private TextView rulesView; //游戏规则点击事件

    /**
     * Used only to fill countView in onCreate, before the first server reply arrives.
     */
    private String number;  //宝箱数量
    private TextView countView; //游戏宝箱数量

    /**
     * Built and started only inside the "getwedurl" branch of onFinish.
     */
    private Intent gameIntent;
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回点击事件
            case R.id.redpock_back:
                removeActivity(RedPockageActivity.this);
                break;
            case R.id.budget_button:
                Intent intent1 = new Intent(RedPockageActivity.this,BudgetDetailedActivity.class);
                startActivity(intent1);
                break;
            case R.id.buy_button:   //购买游戏宝箱
                Intent intent2 = new Intent(RedPockageActivity.this,BuyRedPacketActivity.class);
                startActivity(intent2);
                break;
            case R.id.game_rules:
                // Unlike the count request in onResume, this request runs with no loading dialog
                // (see onStartRequest).
                httpRequest = ShopApi.getShopGameRuleUrl(RedPockageActivity.this,
                        IApplication.getInstance().getUserPrefs().getString("uid", ""),
                        IApplication.getInstance().getUserPrefs().getString("shopid", ""), "getwedurl");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.redpock);

        //传过来的宝箱数量
        number = getIntent().getStringExtra("nu");

        backButton = (ImageView) findViewById(R.id.redpock_back);
        countView = (TextView) findViewById(R.id.game_treatsure_number);
        budgetButton = (Button) findViewById(R.id.budget_button);
        buyButton = (Button) findViewById(R.id.buy_button);
        rulesView =(TextView)findViewById(R.id.game_rules);

        countView.setText(number);

        backButton.setOnClickListener(this);
        budgetButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        rulesView.setOnClickListener(this);
    }

    @Override
    public void onFinish(boolean isSuccess, String response, String tag) {
        super.onFinish(isSuccess, response, tag);
        if (isSuccess){
            if ("packetcount".equals(tag)){
                try {
                    String jsonStr = "";
                    // Text before the first brace is dropped: for ok{"code":"1"} the index is 2,
                    // so parsing starts at the brace. With no brace at all, indexOf gives -1 and
                    // Math.max turns it into 0, so the whole text is parsed and the resulting
                    // JSONException is caught and printed.
                    if (response.startsWith("{")){
                        jsonStr = response ;
                    }else{
                        int startIndex = Math.max(response.indexOf("{"), 0);
                        jsonStr = response.substring(startIndex,response.length());

                    }
                    JSONObject dataJson = new JSONObject(jsonStr);
                    String code = dataJson.getString("code");
                    // code is read with getString, so a numeric 1 in the reply also matches the
                    // string "1".
                    if ("1".equals(code)){
                        String num = dataJson.getString("num");
                        countView.setText(num);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if ("getwedurl".equals(tag)){
                try {
                    String jsonStr = "";
                    if (response.startsWith("{")){
                        jsonStr = response ;
                    }else{
                        int startIndex = Math.max(response.indexOf("{"), 0);
                        jsonStr = response.substring(startIndex,response.length());

                    }
                    JSONObject dataJson = new JSONObject(jsonStr);
                    String code = dataJson.getString("code");
                    // For any other code the server's msg is shown; if msg is absent, getString
                    // throws and the catch only prints the stack trace.
                    if ("1".equals(code)){
                        String url = dataJson.getString("gameruleurl");
                        gameIntent = new Intent(RedPockageActivity.this,GamesIntroductionsactivity.class);
                        gameIntent.putExtra("url",url);
                        startActivity(gameIntent);
                    }else {
                        String msg = dataJson.getString("msg");
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStartRequest(String tag) {
        // 请求游戏规则地址时不显示加载框
        showDialog = !"getwedurl".equals(tag);
        super.onStartRequest(tag);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display too, so the "nu" value shown by onCreate is replaced once the
        // server answers with code "1". It runs again after returning from any screen opened here.
        httpRequest = ShopApi.getShopRedEnvelopeNum(this,
                IApplication.getInstance().getUserPrefs().getString("uid", ""),
                IApplication.getInstance().getUserPrefs().getString("shopid", ""), "packetcount");
    }
}
