/*
 * Lets the user set a six-character wallet password: both fields are checked when the confirm
 * button is clicked, then a setPassword request is sent with the uid and shopid from IApplication.
 * The response arrives in onFinish, which on code 1 opens WalletLockActivity and removes this
 * screen, and otherwise shows a failure toast.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletPasswordMSGActivity extends BaseActivity {
    private EditText passwordInput;
    private EditText confirmPasswordInput;
    private Button confirmButton;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_password_msg);
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.confirmButton = (Button) findViewById(R.id.determine_bt);
        this.passwordInput = (EditText) findViewById(R.id.input_pw_ed1);
        this.confirmPasswordInput = (EditText) findViewById(R.id.determine_pw_ed2);
        this.backView.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.determine_bt /* 2131100346 */:
                // Both values are trimmed, so spaces typed around a password are neither counted
                // nor sent.
                String passwordStr = this.passwordInput.getText().toString().trim();
                String confirmPasswordStr = this.confirmPasswordInput.getText().toString().trim();
                // Checks run in order: empty fields, mismatch, then length, and the first failure
                // shows its toast and stops. For "12345" typed twice, the third check fails and
                // reports that the password must be 6 characters.
                if (TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(confirmPasswordStr)) {
                    ToastUtils.show(this, "请输入完整密码信息!");
                    return;
                } else if (!passwordStr.equals(confirmPasswordStr)) {
                    ToastUtils.show(this, "密码前后输入不一致!");
                    return;
                } else if (passwordStr.length() != 6) {
                    ToastUtils.show(this, "密码长度必须为6位字符");
                    return;
                } else {
                    // The request handle is kept in httpRequest; its result comes back through
                    // onFinish.
                    this.httpRequest = ShopApi.setWalletPassword(
                            this, 
                            IApplication.getInstance().getUserString("uid"),
                            IApplication.getInstance().getUserString("shopid"),
                            passwordStr, 
                            "setPassword"
                    );
                    return;
                }
            case R.id.back_iv /* 2131099675 */:
                removeActivity(this);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFinish(boolean isSuccessed, String body, String tag) {
        super.onFinish(isSuccessed, body, tag);
        // A failed request shows nothing here beyond what the base class does; the tag is not
        // checked, since this screen sends only the one request.
        if (isSuccessed) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.optInt("code") == 1) {
                    // skip_status 9 is the same value WalletStatusActivity passes when a password
                    // already exists, so both routes reach the lock screen the same way.
                    startActivity(new Intent(this, WalletLockActivity.class).putExtra("skip_status", 9));
                    removeActivity(this);
                } else {
                    ToastUtils.show(this, "设置密码失败");
                }
            } catch (JSONException e) {
                // A body that is not JSON is only logged, leaving the screen open.
                e.printStackTrace();
            }
        }
    }
}
