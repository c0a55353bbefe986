/*
 * Lets a shop turn buy-give points on or off and set the deduction rate. onCreate sends two
 * requests: one for the current status and one for the rule page URL. Each status reply updates
 * the switch and rate field through switchStatus and then sends a request for the info page URL.
 * When that info reply arrives while the status is "0", the info page opens in a web dialog. The
 * confirm button checks for a rate from 10 to 99 and shows the rule page in a dialog whose send
 * button is handled by BuyGivePointSendListener. updateBuyGive sends the open or close request,
 * and onFinish routes every reply by its request code. The fields status, rate, infoUrl and
 * ruleUrl hold the latest server values that these callbacks share.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.PopupDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买赠积分设置
 */
public class BuyGivePointActivity extends BaseActivity {

    private ImageView backButton;
    private TextView infoButton;
    ToggleButton switchButton;
    LinearLayout rateLayout;
    EditText rateInput;
    private Button confirmButton;

    String uid;
    String shopId;


    /**
     * Server status of the feature: "1" means on and "0" means off. It is null until the status
     * reply arrives.
     */
    String status;
    /**
     * Rate last reported by the server. The back button compares the input against it to detect
     * unsaved edits.
     */
    private String rate;
    private String infoUrl;
    private String ruleUrl;
    String onlinePay;

    /**
     * Once true, pressing back asks for confirmation before the screen closes.
     */
    Boolean changed = false;

    /**
     * Both listeners are created during field initialisation, before onCreate, and each holds this
     * activity.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = new BuyGivePointCheckListener(this);

    private TextWatcher textWatcher = new BuyGivePointTextWatcher(this);

    //开启或关闭买赠功能，status为"0"时关闭
    static void updateBuyGive(BuyGivePointActivity activity, String status, String rate) {
        // The request code is chosen from status: "0" gives "closeBuyGive" and any other value
        // gives "openBuyGive". onFinish uses that code to decide how to react. uid and shopid are
        // read again from the user store rather than taken from the fields.
        ShopApi.setGiveStatus(activity, IApplication.getInstance().getUserString("uid"),
                IApplication.getInstance().getUserString("shopid"), status, rate,
                "0".equals(status) ? "closeBuyGive" : "openBuyGive");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_give_point);
        uid = IApplication.getInstance().getUserString("uid");
        shopId = IApplication.getInstance().getUserString("shopid");
        //获取控件
        getViews();
        //添加监听
        addListeners();
        //点赠状态为关闭时隐藏比例布局
        rateLayout.setVisibility(View.GONE);
        //请求数据
        requestData();
    }

    //请求网络上的数据
    private void requestData() {
        //买赠功能状态
        ShopApi.getGiveStatus(this, uid, shopId, "getBuyGiveStatus");
        //买赠规则
        ShopApi.getGiveProtocolUrl(this, uid, shopId, "getBuyGiveRule");
    }

    /**
     * Only the status request is passed to the base handler. The info, rule, open and close
     * requests start without the base start handling.
     */
    @Override
    public void onStartRequest(String requestCode) {
        if (requestCode.equals("getBuyGiveStatus")) {
            super.onStartRequest(requestCode);
        }
    }

    @Override
    public void onFinish(boolean success, String result, String requestCode) {
        super.onFinish(success, result, requestCode);
        if (success) {
            JSONObject jsonobj;
            try {
                // A reply that is not valid JSON is dropped after its stack trace is printed, so
                // none of the branches below run for it.
                jsonobj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            if ("getBuyGiveInfo".equals(requestCode)) {
                int code = jsonobj.optInt("code");
                if (1 == code) {
                    infoUrl = jsonobj.optString("url");
                }
                // Runs on every info reply. Because the info request follows every status reply, a
                // shop whose status is "0" sees the info dialog open on its own once the screen
                // loads.
                if ("0".equals(status) && !TextUtils.isEmpty(infoUrl)) {
                    showWebDialog(infoUrl);
                }
            } else if ("getBuyGiveRule".equals(requestCode)) {
                int code = jsonobj.optInt("code");
                if (1 == code) {
                    // Only stores the URL. A confirm press made before this reply arrives does not
                    // reopen anything on its own.
                    ruleUrl = jsonobj.optString("url");
                }
            } else if ("getBuyGiveStatus".equals(requestCode)) {
                int code = jsonobj.optInt("code");
                if (1 == code) {
                    status = jsonobj.optString("status");
                    rate = jsonobj.optString("rate");
                    onlinePay = jsonobj.optString("online_pay");
                    //在这个方法中改变switch和EditText的状态
                    switchStatus();
                }
                // Sent after every status reply, even when the code is not 1, so the auto-open
                // decision above always sees the latest status value.
                ShopApi.getGiveInfoUrl(this, uid, shopId, "getBuyGiveInfo");
            } else if ("openBuyGive".equals(requestCode)) {
                int code = jsonobj.optInt("code");
                if (1 == code) {
                    // Opening succeeded. The dialog's two buttons are handled by the close and
                    // products listener classes.
                    new AlertDialogBuilder(BuyGivePointActivity.this).init()
                            .showTitle().setTitle("设置成功")
                            .setMessage("请您前往商品管理页面,完善商品信息,以便消费者下单.")
                            .setNegativeButton("暂不完善", new BuyGivePointCloseListener(this))
                            .setPositiveButton("去完善", new BuyGivePointProductsListener(this))
                            .show();
                } else {
                    ToastUtils.show(BuyGivePointActivity.this, "操作失败");
                }
            } else if ("closeBuyGive".equals(requestCode)) {
                int code = jsonobj.optInt("code");
                if (1 == code) {
                    // Closing succeeded, so the screen is left at once.
                    removeActivity(BuyGivePointActivity.this);
                } else {
                    ToastUtils.show(BuyGivePointActivity.this, "操作失败");
                }
            }
        }
    }

    //根据string的值来决定switch开关的状态
    private void switchStatus() {
        String status = this.status;
        String rate = this.rate;
        if (!TextUtils.isEmpty(status)) {
            // Any non-empty status other than "1" turns the switch off. An empty or null status
            // leaves the switch as it is.
            boolean isChecked = "1".equals(status);
            //setChecked()可以触发触发OnCheckChangeListener事件
            switchButton.setChecked(isChecked);
            // Only the "on" case fills in the rate and shows the rate row. The "off" case leaves
            // the row's visibility unchanged.
            if (isChecked) {
                rateInput.setText(rate);
                rateLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With no URL yet, the info URL is requested instead, and that reply opens the dialog only if
     * status is "0". Otherwise the page opens in a dialog sized to 3/4 of the screen, for example
     * 810x1440 on a 1080x1920 screen.
     */
    private void showWebDialog(String url) {
        if (TextUtils.isEmpty(url)) {
            ShopApi.getGiveInfoUrl(this, uid, shopId, "getBuyGiveInfo");
        } else {
            View contentView = LayoutInflater.from(BuyGivePointActivity.this).inflate(R.layout.popup_url_content_layout, null);
            PopupDialog dialog = new PopupDialog(BuyGivePointActivity.this, contentView, DisplayUtil
                    .getScreenWidth(BuyGivePointActivity.this) * 3 / 4,
                    DisplayUtil.getScreenHeight(BuyGivePointActivity.this) * 3 / 4);
            WebView appWebView = (WebView) contentView.findViewById(R.id.tab_webview);
            ImageButton imageView = (ImageButton) contentView.findViewById(R.id.ok_imageview);
            appWebView.loadUrl(url);
            appWebView.getSettings().setJavaScriptEnabled(true);
            appWebView.setWebViewClient(new BuyGivePointWebViewClient(this));
            imageView.setOnClickListener(new BuyGivePointOkListener(this,dialog));
            dialog.show();
        }
    }

    //添加监听
    private void addListeners() {
        backButton.setOnClickListener(this);
        infoButton.setOnClickListener(this);
        //设置switch的监听方法可以触发OnCheckChangeListener事件
        switchButton.setOnCheckedChangeListener(checkListener);
        rateInput.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(this);

    }

    //获取控件
    private void getViews() {
        backButton = (ImageView) findViewById(R.id.back_button);
        infoButton = (TextView) findViewById(R.id.info_button);
        switchButton = (ToggleButton) findViewById(R.id.switch_button);
        rateLayout = (LinearLayout) findViewById(R.id.rate_layout);
        rateInput = (EditText) findViewById(R.id.input_rate);
        confirmButton = (Button) findViewById(R.id.confirm_button);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_button:
                // An empty or null server rate skips the comparison, so only the changed flag
                // decides whether a prompt appears.
                if (!TextUtils.isEmpty(rate) && !rate.equals(rateInput.getText().toString())) {
                    changed = true;
                }
                if (changed) {
                    new AlertDialogBuilder(BuyGivePointActivity.this).init()
                            .setMessage("您的设置尚未生效，确定退出吗？")
                            .setNegativeButton("取消", new BuyGivePointNoopListener(this))
                            .setPositiveButton("确定", new BuyGivePointBackListener(this))
                            .show();
                } else {
                    removeActivity(this);
                }
                break;
            case R.id.info_button:
                showWebDialog(infoUrl);
                break;
            case R.id.confirm_button:
                buyGive();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the typed rate and then shows the rule page for the user to accept. Example: "50"
     * passes, while "5" or "100" get the range toast. A digit string too large for int makes
     * parseInt throw, so rate becomes -1 and fails the range check.
     */
    private void buyGive() {
        String string = rateInput.getText().toString();
        //判断是否都是数字
        if (StringUtils.isNumeric(string)) {
            int rate;
            try {
                rate = Integer.parseInt(string);
            } catch (NumberFormatException e) {
                rate = -1;
            }
            if (rate >= 10 && rate <= 99) {
                String url = ruleUrl;
                // With no rule URL yet, the URL is fetched again. That reply only stores it, so
                // the user has to press confirm once more.
                if (TextUtils.isEmpty(url)) {
                    ShopApi.getGiveProtocolUrl(this, uid, shopId, "getBuyGiveRule");
                } else {
                    final View contentView = LayoutInflater.from(this).inflate(R.layout.popup_buy_give_point_layout, null);
                    WebView appWebView = (WebView) contentView.findViewById(R.id.tab_webview);
                    appWebView.loadUrl(url);
                    appWebView.getSettings().setJavaScriptEnabled(true);
                    appWebView.setWebViewClient(new BuyGivePointWebClient(this));
                    TextView cancelView = (TextView) contentView.findViewById(R.id.cancel_button);
                    TextView sendView = (TextView) contentView.findViewById(R.id.send_button);
                    final PopupDialog dialog = new PopupDialog(this, contentView, DisplayUtil
                            .getScreenWidth(this) * 3 / 4,
                            DisplayUtil.getScreenHeight(this) * 3 / 4);
                    // Touching outside does not close the dialog. The user must choose cancel or
                    // send.
                    dialog.setCanceledOnTouchOutside(false);
                    cancelView.setOnClickListener(new BuyGivePointDialogDismissListener(this, dialog));
                    // The send listener receives the raw input text, not the parsed int.
                    sendView.setOnClickListener(new BuyGivePointSendListener(this, string,dialog));
                    dialog.show();
                }
            } else {
                ToastUtils.show(BuyGivePointActivity.this, "扣除金额比例范围不正确");
            }
        } else {
            ToastUtils.show(BuyGivePointActivity.this, "请输入扣除金额比例范围");
        }
    }

}
