/*
 * Lets a shop buy red envelopes: it loads the unit price and count limits, checks the count the
 * user typed, places an order with the chosen payment type, and hands the returned order to a
 * payment helper. onCreate sends the parameter request ("redenvelope"). Its reply fills price,
 * halfPrice, minNum and maxNum and shows the unit price. A buy press is checked against those
 * values and then either opens a password dialog for wallet pay or calls requestBuy directly. The
 * "getBuyRedPacket" reply is parsed as a PayOrderBean and acted on according to payType. The
 * payment radio buttons are not clickable from onStartRequest until onFinish or a timeout, so
 * payType cannot change while a request is outstanding.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.talvivex.payment.alipay.AliPayHelper;
import com.cn.talvivex.payment.PayHelper;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.PayOrderBean;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyRedPacketActivity extends BaseActivity {

    private ImageView backButton;

    TextView priceView;
    TextView subtitleView;
    private EditText countInput;

    private RadioGroup payGroup;
    private Button buyButton;

    /**
     * 红包每个金额
     */
    double price = -1, halfPrice = -1;
    int payIndex;
    /**
     * Starts as AliPay. Its value field is sent with the order, and it decides how the order reply
     * is handled.
     */
    PayType payType = PayType.AliPay;
    /**
     * Inclusive bounds on the count, taken from the parameter reply. They stay 0 until that reply
     * is parsed.
     */
    private int minNum;
    private int maxNum;

    TextWatcher countWatcher = new BuyRedPacketTextWatcher(this);

    private RadioGroup.OnCheckedChangeListener payCheckListener = new BuyRedPacketPayTypeListener(this);

    /**
     * Passed to the AliPay helper, which reports the payment outcome through it.
     */
    private Handler handler = new PayResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_red_packet);
        backButton = (ImageView) findViewById(R.id.back_button);
        priceView = (TextView) findViewById(R.id.red_price_view);
        subtitleView = (TextView) findViewById(R.id.red_subtitle_view);
        countInput = (EditText) findViewById(R.id.red_count_input);
        payGroup = (RadioGroup) findViewById(R.id.pay_select_layout);
        buyButton = (Button) findViewById(R.id.buy_button);

        backButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        // Limits input to 7 characters, so a count of at most 9999999 always fits in a long.
        countInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
        countInput.addTextChangedListener(countWatcher);
        payGroup.setOnCheckedChangeListener(payCheckListener);
        httpRequest = ShopApi.getRedEnvelopeBuyPara(this, IApplication.getInstance().getUserPrefs().getString("uid", ""), IApplication.getInstance().getUserPrefs().getString("shopid", ""), "redenvelope");

    }

    /**
     * The money argument carries the count text from the input. An empty or null password selects
     * the no-password endpoint, otherwise the password endpoint is used. Both send payType's value
     * and the same "getBuyRedPacket" request code.
     */
    public final void requestBuy(String money, String password) {
        String uid = IApplication.getInstance().getUserPrefs().getString("uid", "");
        String shopid = IApplication.getInstance().getUserPrefs().getString("shopid", "");
        if (TextUtils.isEmpty(password)) {
            httpRequest = ShopApi.buyRedEnvelopeNoPassword(this, uid, shopid, money, String.valueOf(payType.value), "getBuyRedPacket");
        } else {
            httpRequest = ShopApi.buyRedEnvelope(this, uid, shopid, money, password, String.valueOf(payType.value), "getBuyRedPacket");
        }
    }

    @Override
    public void onStartRequest(String requestCode) {
        // Locks the payment choice for the duration of any request.
        for (int i = 0; i < payGroup.getChildCount(); i++) {
            payGroup.getChildAt(i).setClickable(false);
        }
        super.onStartRequest(requestCode);
    }

    @Override
    public void onFinish(boolean success, String result, String requestCode) {
        // Unlocks the payment choice before the reply is examined, whatever its outcome.
        for (int i = 0; i < payGroup.getChildCount(); i++) {
            payGroup.getChildAt(i).setClickable(true);
        }
        super.onFinish(success, result, requestCode);
        if (success) {
            if ("getBuyRedPacket".equals(requestCode)) {
                Gson gson = new Gson();
                PayOrderBean order = null;
                try {
                    // A malformed reply leaves order null, which falls through to the failure
                    // toast below.
                    order = gson.fromJson(result, PayOrderBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (order != null && order.getCode() == 1) {
                    switch (payType) {
                        case UnionPay:
                            // UnionPay needs a non-empty tn and a numeric order_fee before the
                            // payment control is started.
                            if (!TextUtils.isEmpty(order.getTn()) && StringUtils.isNumeric(order.getOrder_fee())) {
                                PayHelper.getInstance();
                                PayHelper.pay(BuyRedPacketActivity.this, order.getTn());
                            } else {
                                ToastUtils.show(BuyRedPacketActivity.this, "返回支付信息错误!");
                            }
                            break;
                        case AliPay:
                            if (!TextUtils.isEmpty(order.getTradeno()) && !TextUtils.isEmpty(order.getCallbackurl()) && StringUtils.isNumeric(order.getOrder_fee())) {
                                // order_fee is in hundredths, so "1250" is passed as "12.50". The
                                // trade number and callback URL must both be present.
                                AliPayHelper.getInstance().pay(BuyRedPacketActivity.this, handler, "示例公司", "商品信息-订单号："
                                                + order.getTradeno(),
                                        String.format("%.2f", (float) (Float.parseFloat(order.getOrder_fee()) / 100f)),
                                        order.getTradeno(), order.getCallbackurl());
                            } else {
                                ToastUtils.show(BuyRedPacketActivity.this, "返回支付信息错误!");
                            }
                            break;
                        case WzWalletPay:
                            // For wallet pay, a code of 1 means the payment is already done, so
                            // the screen closes.
                            ToastUtils.show(BuyRedPacketActivity.this, "示例资金账户支付成功!");
                            removeActivity(BuyRedPacketActivity.this);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A failed order shows "支付失败" for wallet pay and "获取支付信息失败!" for the other
                    // payment types.
                    if (payType == PayType.WzWalletPay) {
                        ToastUtils.show(BuyRedPacketActivity.this, "支付失败");
                    } else {
                        ToastUtils.show(BuyRedPacketActivity.this, "获取支付信息失败!");
                    }
                }
            } else if ("redenvelope".equals(requestCode)) {
                // 红包每个金额
                if (!result.startsWith("{") && result.indexOf("{") >= 0) {
                    // Drops anything before the first '{'. If no '{' is present, the text is kept
                    // and the parse below fails into the JSONException catch.
                    result = result.substring(result.indexOf("{"), result.length());
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);

                    String code = jsonObject.getString("code");
                    // Only code "1" updates the amounts. Any other code leaves price at -1, which
                    // blocks buying.
                    if (code.equals("1")) {
                        price = Double.parseDouble(jsonObject.getString("price"));
                        halfPrice = Double.parseDouble(jsonObject.getString("halfprice"));
                        minNum = Integer.parseInt(jsonObject.getString("minnum"));
                        maxNum = Integer.parseInt(jsonObject.getString("maxnum"));
                        // The displayed price depends on the payment type selected when this reply
                        // arrives.
                        if (payType == PayType.WzWalletPay) {
                            priceView.setText(String.format("%.2f", halfPrice / 100)
                                    + "元/个");
                        } else {
                            priceView.setText(String.format("%.2f", price / 100)
                                    + "元/个");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onScokedTimeOut(boolean request) {
        for (int i = 0; i < payGroup.getChildCount(); i++) {
            payGroup.getChildAt(i).setClickable(true);
        }
        super.onScokedTimeOut(request);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back_button:
                removeActivity(this);
                break;
            case R.id.buy_button:
                String count = countInput.getText().toString().trim();
                // Either amount still at -1 means the parameter reply never succeeded.
                if (price == -1 || halfPrice == -1) {
                    ToastUtils.show(BuyRedPacketActivity.this, "商品单价信息获取失败!");
                    return;
                }
                if (!StringUtils.isNumeric(count)) {
                    ToastUtils.show(BuyRedPacketActivity.this, "请填写购买数量!");
                    return;
                }
                // The count is parsed into a long. The 7-character filter keeps it well inside the
                // long range.
                long money = -1;
                if (StringUtils.isNumeric(count)) {
                    money = Long.parseLong(count);
                }
                if (money >= 0) {
                    // Both bounds are inclusive. With minNum 5 and maxNum 100, counts 5 and 100
                    // pass while 4 and 101 get a toast.
                    if (money < minNum) {
                        ToastUtils.show(BuyRedPacketActivity.this, "购买数量不可小于" + minNum);
                        return;
                    }
                    if (money > maxNum) {
                        ToastUtils.show(BuyRedPacketActivity.this, "购买数量不可大于" + maxNum);
                        return;
                    }
                    if (payType == PayType.WzWalletPay) {
                        // Wallet pay asks for a password first. The dialog is 2/3 of the screen
                        // width, and its confirm listener receives the password field, the count
                        // text and the dialog.
                        final DialogHelper dialogHelper = new DialogHelper(BuyRedPacketActivity.this);
                        final EditText verifyCodeInput = (EditText) dialogHelper.contentView.findViewById(R.id.verify_input);
                        int width = DisplayUtil.getScreenWidth(BuyRedPacketActivity.this) * 2 / 3;
                        dialogHelper.showDialog(width, new VerifyCodeClickListener(this, verifyCodeInput, count,
                                dialogHelper), new CancelClickListener(this, dialogHelper));

                    } else {
                        // Other payment types order straight away without a password.
                        requestBuy(count, null);
                    }
                }


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 实现onActivityResult()方法
        if (data == null) {
            return;
        }
        String msg = "";
        /*
         * 支付控件返回字符串:success、fail、cancel
		 * 分别代表支付成功，支付失败，支付取消
		 */
        String str = data.getExtras().getString("pay_result");
        // Compared without regard to case. Any other value leaves msg empty, so the toast shows
        // empty text.
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        ToastUtils.show(BuyRedPacketActivity.this, msg);
    }
}
