/*
 * Drives the wallet home screen. initData fetches agreement URLs, every onResume fetches the
 * account summary, and the reply fills the balances and two switches; the buttons route to the
 * apply, record, audit, binding and manage screens by account status. Each request goes through
 * ShopApi with a tag string and onFinish dispatches on that tag, so any new request needs a
 * matching branch there. The redpaper and online-pay switches share checkedListener.
 * requestRedpaper and requestOnlinePay send the change, and onFinish calls setChecked only after a
 * reply with code 1.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.bean.WalletAccountBean;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.gson.Gson;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	我的账户
 **/
public class WalletAccountActivity extends WalletBaseActivity
{

    private ImageView backButton;
    private TextView totalMoneyView;
    /**
     * Non-private, like the toggles and URL fields below, so classes in this package that hold
     * this activity can reach it.
     */
    TextView mayWithdrawView;
    private TextView noWithdrawView;
    private Button applyButton;
    private Button withdrawButton;
    private Button accountButton;
    ToggleButton redpaperToggle;
    ToggleButton onlinePayToggle;
    private RelativeLayout smsResetLayout;
    /**
     * Latest account summary parsed from a getAccountMSG reply. It is null until one arrives, and
     * the apply and account-manage buttons check for that.
     */
    private WalletAccountBean accountBean;
    
    /**
     * Set from the onlinepayurl and redpaperurl fields of a getAgreementUrl reply with code 1.
     * Both stay null until that reply arrives.
     */
    String onlinePayUrl;
    String redpaperUrl;
    
    boolean pendingFlag;
    /**
     * Checked state that redpaperToggle takes when a setRedpager reply reports code 1.
     */
    boolean pendingRedpaper;
    /**
     * Shared by both toggles. OnCheckedChangeListener receives the CompoundButton that changed,
     * which lets one instance tell them apart.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new WalletAccountSwitchListener(this);

    @Override
    final void setupLayout()
    {
        setContentView(R.layout.activity_mywallet_account);
    }

    @Override
    final void bindViews()
    {
        backButton = (ImageView) findViewById(R.id.order_back);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money);
        mayWithdrawView = (TextView) findViewById(R.id.tv_may_withdraw);
        noWithdrawView = (TextView) findViewById(R.id.tv_no_withdraw);
        applyButton = (Button) findViewById(R.id.bt_apply_withdraw);
        withdrawButton = (Button) findViewById(R.id.bt_withdraw_rcord);
        accountButton = (Button) findViewById(R.id.bt_account_manage);
        redpaperToggle = (ToggleButton) findViewById(R.id.tb_redpaper);
        onlinePayToggle = (ToggleButton) findViewById(R.id.tb_onlinpay);
        smsResetLayout = (RelativeLayout) findViewById(R.id.tv_notify_sms_code);
    }

    @Override
    final void bindListeners()
    {
        backButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        accountButton.setOnClickListener(this);
        smsResetLayout.setOnClickListener(this);
        redpaperToggle.setOnCheckedChangeListener(checkedListener);
        onlinePayToggle.setOnCheckedChangeListener(checkedListener);
    }
    
    @Override
    final void initData()
    {
        // For this tag, onStartRequest skips the base start handling, and onFinish stores the two
        // URLs.
        httpRequest =  ShopApi.getWalletAgreementUrl(this, UserInfo.getInstance().getUid(), UserInfo.getInstance().getShopid(), "getAgreementUrl");
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch(v.getId())
        {
        // 返回
        case R.id.order_back:
            removeActivity(this);
            break;
        // 申请提现
        case R.id.bt_apply_withdraw:
            // A null bean or a non-numeric status does nothing here. The account-manage button
            // instead shows a toast for a missing bean or status.
            if (null != accountBean && StringUtils.isNumeric(accountBean.getStatus()))
            {
                // Status codes match the account-manage branch below: 0 pending review, 1 bound, 2
                // rejected, 3 not bound. Any other number falls through silently.
                switch (Integer.parseInt(accountBean.getStatus()))
                {
                case 0:
                    new AlertDialogBuilder(this).create().setTitle("提示")
                            .setMessage("对不起！银行账户绑定申请审核中，暂不能提现。").setPositiveButton("确定", new IdleAccountClickListener(this)).show();
                    break;
                case 1:
                    // Only a bound account reaches the apply screen. The whole bean goes along as
                    // a Serializable extra, which WalletApplyActivity reads back with
                    // getSerializableExtra for the bank name and withdrawable amount.
                    Intent intent = new Intent(this, WalletApplyActivity.class);
                    intent.putExtra("accountBean", accountBean);
                    startActivity(intent);
                    break;
                case 2:
                    new AlertDialogBuilder(this).create().setTitle("提示")
                            .setMessage("绑定提现银行账户审核未通过")
                            .setPositiveButton("重新绑定", new BindingAccountClickListener(this))
                            .setNegativeButton("取消", new PlaceholderAccountClickListener(this)).show();
                    break;
                case 3:
                    new AlertDialogBuilder(this).create().setTitle("提示").setMessage("您还没有绑定提现银行账户")
                            .setPositiveButton("立即绑定", new BindingAccountOpenListener(this))
                            .setNegativeButton("取消", new BlankAccountClickListener(this)).show();
                    break;
                }
            }
            break;
        // 提现记录
        case R.id.bt_withdraw_rcord:
            Intent withdrawIntent = new Intent(this, WalletWithdrawActivity.class);
            withdrawIntent.putExtra("from_status", 20);
            startActivity(withdrawIntent);
            break;
        // 账户管理
        case R.id.bt_account_manage:
            // A missing bean or status is reported with a toast, and the return leaves onClick at
            // once.
            if (accountBean == null || accountBean.getStatus() == null)
            {
                ToastUtils.show(this, "获取账户信息失败");
                return;
            }
            
            String status = accountBean.getStatus();
            // 待审核--查看结果
            if("0".equals(status))
            {
                // Pending and rejected accounts open the same audit screen, told apart only by the
                // "status" string extra, "0" here and "2" below.
                startActivity(new Intent(this,WalletAuditActivity.class).putExtra("status", "0"));
            } 
            // 已绑定--账户管理
            else if ("1".equals(status))
            {
                // The raw account number is passed on, and AccountManageActivity does the masking.
                Intent accountIntent = new Intent(this, AccountManageActivity.class);
                accountIntent.putExtra("bankname", accountBean.getBankname());
                accountIntent.putExtra("bankaccount", accountBean.getBankaccount());
                startActivity(accountIntent);
            }
            // 未通过--查看结果
            else if ("2".equals(status))
            {
                Intent auditIntent = new Intent(this, WalletAuditActivity.class);
                auditIntent.putExtra("status", "2");
                startActivity(auditIntent);
            }
            // 未绑定--立即绑定
            else if ("3".equals(status))
            {
                startActivity(new Intent(this,WalletBindingAccountActivity.class));
            }
            break;
        // 短信重置密码
        case R.id.tv_notify_sms_code:
            // The reply arrives under getSMScode. On code 1, onFinish opens WalletResetPWActivity
            // with the mobile_tail value.
            ShopApi.resetWalletSendSms(this, UserInfo.getInstance().getUid(), UserInfo.getInstance().getShopid(), "getSMScode");
            break;
        }
    }

    // 设置红包开关
    void requestRedpaper(boolean open)
    {
        // The switch state is sent as "1" or "0". The reply is tagged setRedpager, where
        // pendingRedpaper is applied on success.
        String state = open ? "1" : "0";
        httpRequest = ShopApi.setRedPaperStatus(this, IApplication.getInstance().getUserString("uid"), IApplication.getInstance().getUserString("shopid"), state, "setRedpager");
    }

    // 设置在线支付开关
    void requestOnlinePay(boolean open)
    {
        String uid = IApplication.getInstance().getUserString("uid");
        String shopid = IApplication.getInstance().getUserString("shopid");
        // Opening and closing use separate endpoints and tags, so onFinish knows which state to
        // apply without any extra field.
        if (open)
        {
            httpRequest = ShopApi.openOnlinePay(this, uid, shopid, "setOpenOnlinePay");
        } else
        {
            httpRequest = ShopApi.closeOnlinePay(this, uid, shopid, "setCloseOnlinePay");
        }
    }
    
    /**
     * which is a toggle's view id. It picks the title text and is passed with the dialog to
     * DialogConfirmClickListener; url is loaded into the WebView as given.
     */
    final void showAgreementDialog(int which, String url)
    {
        Context context = this;
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_wallet_agreement, null);
        // An id that matches neither toggle keeps the layout's own title text.
        if (which == R.id.tb_redpaper)
        {
            ((TextView)dialogView.findViewById(R.id.tv_Title)).setText("示例红包结算协议");
        } else if (which == R.id.tb_onlinpay)
        {
            ((TextView)dialogView.findViewById(R.id.tv_Title)).setText("示例在线支付协议");
        }
        WebView webView = (WebView)dialogView.findViewById(R.id.wallet_dtwv);
        webView.loadUrl(url);

        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new InPageWebViewClient(this));
        TextView cancel = (TextView)dialogView.findViewById(R.id.wallet_dtbtn_delet);
        TextView confirm = (TextView)dialogView.findViewById(R.id.wallet_dtbtn_tjspr);
        // The dialog takes three quarters of the screen each way, e.g. 810 by 1440 pixels on a
        // 1080 by 1920 screen. The multiply happens before the integer divide, so 1080 * 3 / 4 is
        // exactly 810.
        PopupDialog popupDialog = new PopupDialog(context, dialogView, DisplayUtil.getScreenWidth(this) * 3 / 4, DisplayUtil.getScreenHeight(this) * 3 / 4);
        // Outside touches don't dismiss the dialog. The cancel and confirm listeners both receive
        // popupDialog so they can close it.
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.show();
        cancel.setOnClickListener(new DialogDismissClickListener(this, popupDialog));
        confirm.setOnClickListener(new DialogConfirmClickListener(this,which, popupDialog));
    }

    @Override
    public void onFinish(boolean isSuccess, String result, String tag)
    {
        super.onFinish(isSuccess, result, tag);
        if (isSuccess)
        {
            // If the body isn't JSON, jobj stays null and code stays 0, so every branch below
            // treats it as a failure. Branches that read jobj on code 1 can therefore rely on it
            // being set.
            JSONObject jobj = null;
            int code = 0;
            try
            {
                jobj = new JSONObject(result);
                code = jobj.optInt("code");
            } catch (JSONException e)
            {
                code = 0;
            }
            
            if("getAgreementUrl".equals(tag))
            {
                // Any other code leaves the URLs unset and shows no message.
                if(1== code)
                {
                    onlinePayUrl = jobj.optString("onlinepayurl");
                    redpaperUrl = jobj.optString("redpaperurl");
                }
            }
            // 设置红包
            else if(("setRedpager").equals(tag))
            {
                if (1 == code)
                {
                    // No toast on success; the toggle simply takes the requested state.
                    redpaperToggle.setChecked(pendingRedpaper);
                } else
                {
                    ToastUtils.show(this, null != jobj ? jobj.optString("msg") : "设置失败");
                }
            }
            // 开启在线支付
            else if(("setOpenOnlinePay").equals(tag))
            {
                if (1 == code)
                {
                    // The online-pay state is mirrored into UserInfo, which is where the
                    // getAccountMSG branch reads it back for the toggle.
                    UserInfo.getInstance().setOnlinepay("1");
                    onlinePayToggle.setChecked(true);
                } else
                {
                    ToastUtils.show(this, null != jobj ? jobj.optString("msg") : "设置失败");
                }
            }
            // 关闭在线支付
            else if(("setCloseOnlinePay").equals(tag))
            {
                if (1 == code)
                {
                    UserInfo.getInstance().setOnlinepay("0");
                    onlinePayToggle.setChecked(false);
                    // Turning online pay off also clears and then resets PayCacheHelper.
                    PayCacheHelper.clear();
                    PayCacheHelper.reset();
                } else
                {
                    ToastUtils.show(this, null != jobj ? jobj.optString("msg") : "设置失败");
                }
            }
            else if(("getAccountMSG").equals(tag))
            {
                if (1 == code)
                {
                    // Gson fills WalletAccountBean from the accountinfo object. Its status and
                    // amounts are strings, which is why each is checked with isNumeric before
                    // parsing.
                    accountBean = new Gson().fromJson(jobj.optJSONObject("accountinfo").toString(), (WalletAccountBean.class));
                    if (accountBean != null)
                    {
                        // 解析各类钱数
                        if (StringUtils.isNumeric(accountBean.getTotal_money()))
                        {
                            // Amounts arrive as whole hundredths: "12345" becomes 123.45 and "5"
                            // becomes 0.05, since "#0.00" keeps at least one integer digit and two
                            // decimals. A value that fails isNumeric leaves the previous text in
                            // place.
                            double totalMoney = (double) (Integer.parseInt(accountBean.getTotal_money())) / 100;
                            String mTotalMoney = new DecimalFormat("#0.00").format(totalMoney);
                            totalMoneyView.setText(mTotalMoney);
                        }

                        if (StringUtils.isNumeric(accountBean.getMay_withdraw()))
                        {
                            double mayMoney = (double) (Integer.parseInt(accountBean.getMay_withdraw())) / 100;
                            String mMayMoney = new DecimalFormat("#0.00").format(mayMoney);
                            mayWithdrawView.setText(mMayMoney);
                        }

                        if (StringUtils.isNumeric(accountBean.getNo_withdraw()))
                        {
                            double noMoney = (double) (Integer.parseInt(accountBean.getNo_withdraw())) / 100;
                            String mNoMoney = new DecimalFormat("#0.00").format(noMoney);
                            noWithdrawView.setText(mNoMoney);
                        }

                        // 为两个开关设置状态
                        redpaperToggle.setChecked("1".equals(accountBean.getRedpaper()));
                        // The online-pay switch follows UserInfo rather than the summary. Both
                        // setChecked calls here, like those in the branches above, invoke
                        // checkedListener whenever they change a toggle's state, as CompoundButton
                        // does.
                        onlinePayToggle.setChecked("1".equals(UserInfo.getInstance().getOnlinepay()));
                    }
                }
            }
            // 提交提现请求
            else if (("createWithdraw").equals(tag))
            {
                // A createWithdraw reply reaching this screen only produces a toast.
                String msg = 1 == code ? "提交成功" : "提交失败";
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
            // 请求短信验证码
            else if (("getSMScode").equals(tag))
            {
                if (1 == code)
                {
                    Intent intent = new Intent(this, WalletResetPWActivity.class);
                    intent.putExtra("mobile_tail", jobj.optString("mobile_tail"));
                    startActivity(intent);
                } else
                {
                    // The server's msg text is appended only when the body parsed.
                    ToastUtils.show(this,"短信验证码获取失败！" + (null != jobj ? jobj.optString("msg") : ""));
                }
            }
        }
    }

    @Override
    public void onStartRequest(String tag)
    {
        // Every tag except getAgreementUrl goes through the base start handling; the agreement
        // fetch runs without it.
        if (!("getAgreementUrl").equals(tag))
        {
            super.onStartRequest(tag);
        }
    }

    @Override
    protected void onResume()
    {
        // Reloading the summary on each resume means that returning from the apply, binding or
        // audit screens shows the current status and balances.
        super.onResume();
        // 获取账户明细
        httpRequest = ShopApi.getAccountSummary(this, UserInfo.getInstance().getUid(), UserInfo.getInstance().getShopid(), "getAccountMSG");
    }

}
