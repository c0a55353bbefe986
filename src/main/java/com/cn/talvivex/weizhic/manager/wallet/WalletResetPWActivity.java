/*
 * Resets the wallet password with an SMS code: the screen shows the phone-number tail passed in,
 * checks the new password, its repeat and the code, then sends a reset request with the uid and
 * shopid from UserInfo. onFinish reports the result and closes the screen only on code 1.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletResetPWActivity extends BaseActivity {
    private EditText codeInput;
    private EditText confirmPasswordInput;
    private Button confirmButton;
    private TextView hintText;
    private String mobileTail;
    private EditText newPasswordInput;
    private ImageView backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_resetpw);
        // If mobile_tail is absent this is null, and the hint then shows the text "null" in its
        // place.
        this.mobileTail = getIntent().getStringExtra("mobile_tail");
        this.backView = (ImageView) findViewById(R.id.back_iv);
        this.hintText = (TextView) findViewById(R.id.phone_string_tv);
        this.newPasswordInput = (EditText) findViewById(R.id.new_pw_ed1);
        this.confirmPasswordInput = (EditText) findViewById(R.id.determine_pw_ed2);
        this.codeInput = (EditText) findViewById(R.id.code_et);
        this.confirmButton = (Button) findViewById(R.id.determine_bt);
        this.backView.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        // The hint says an SMS verification code was sent to the phone ending in the given digits.
        this.hintText.setText("已向你尾号为 " + this.mobileTail + " 的手机发送了短信验证码");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.determine_bt /* 2131100346 */:
                // All three inputs are trimmed before they are checked and sent.
                String newPasswordStr = this.newPasswordInput.getText().toString().trim();
                String confirmPasswordStr = this.confirmPasswordInput.getText().toString().trim();
                String codeStr = this.codeInput.getText().toString().trim();
                // Checks stop at the first failure: empty new password, empty repeat, empty code,
                // then mismatch, each with its own toast. With every field filled but "111111"
                // against "111112", only the mismatch check fails.
                if (TextUtils.isEmpty(newPasswordStr)) {
                    ToastUtils.show(this, "请输入新密码！");
                    return;
                }
                if (TextUtils.isEmpty(confirmPasswordStr)) {
                    ToastUtils.show(this, "请再次输入新密码！");
                    return;
                }
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtils.show(this, "请填写短信验证码！");
                    return;
                } else if (!newPasswordStr.equals(confirmPasswordStr)) {
                    ToastUtils.show(this, "新密码输入不一致！");
                    return;
                } else {
                    // The code and both identifiers go with the new password under the tag
                    // "reset"; the result comes back through onFinish.
                    this.httpRequest = ShopApi.resetWalletPassword(
                            this, 
                            UserInfo.getInstance().getUid(),
                            UserInfo.getInstance().getShopid(),
                            newPasswordStr, 
                            codeStr, 
                            "reset"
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
        // Code 1 shows a success toast and removes the screen; any other code shows a failure
        // toast and keeps the screen open for another try.
        if (isSuccessed) {
            try {
                JSONObject json = new JSONObject(body);
                if (json.optInt("code") == 1) {
                    ToastUtils.show(this, "密码修改成功");
                    removeActivity(this);
                } else {
                    ToastUtils.show(this, "密码修改失败");
                }
            } catch (JSONException e) {
                // A body that is not JSON is only logged, with no toast.
                e.printStackTrace();
            }
        }
    }
}
