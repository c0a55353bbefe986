/*
 * Edit screen for a member notice: the user types a title and body, then either previews them in
 * UploadPreviewVIPActivity or sends them directly. Both paths trim the inputs and run the same
 * checks in the same order. Sending also needs a network connection and tags the request "xmpp".
 * onFinish matches that tag to show the result and ask whether to send another notice.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员通知
 *
 */
public class UploadVIPCouponActivity extends BaseActivity {

    private ImageView backButton;
    private Button previewButton, submitButton;
    /**
     * title and content hold the trimmed values read on the last button tap, not the live field
     * text.
     */
    private String content;
    private String title;
    EditText titleInput, contentInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_vip_coupon);

        backButton = (ImageView) findViewById(R.id.backBtn);
        previewButton = (Button) findViewById(R.id.upload_preview);
        titleInput = (EditText) findViewById(R.id.smsTitle);
        contentInput = (EditText) findViewById(R.id.couponContent);
        submitButton = (Button) findViewById(R.id.upload);

        backButton.setOnClickListener(this);
        previewButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.backBtn:
                removeActivity(this);
                break;
            case R.id.upload_preview:
                // The checks run in order and stop at the first failure: empty title, empty body,
                // then a title over 15 or a body over 150 chars as counted by String.length.
                // Example: a 16-char title with a valid body shows the limit toast, and an empty
                // title moves focus to the title field.
                title = titleInput.getText().toString().trim();
                content = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("会员通知标题不能为空");
                    titleInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    showToast("会员通知内容不能为空");
                    contentInput.requestFocus();
                    return;
                } else if (title.length() > 15 || content.length() > 150) {
                    showToast("字数限制，请修改！");
                    return;
                }
                // These extra keys must match the ones UploadPreviewVIPActivity reads.
                Intent intent = new Intent(this, UploadPreviewVIPActivity.class);
                intent.putExtra("uploadTitle", title);
                intent.putExtra("uploadContent", content);
                startActivity(intent);
                break;
            case R.id.upload:
                // The network check runs before the fields are read, so an offline tap shows only
                // the network toast.
                if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
                    showToast("网络出现异常");
                    return;
                }
                title = titleInput.getText().toString().trim();
                content = contentInput.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    showToast("会员通知标题不能为空");
                    titleInput.requestFocus();
                    return;
                } else if (TextUtils.isEmpty(content)) {
                    showToast("会员通知内容不能为空");
                    contentInput.requestFocus();
                    return;
                } else if (title.length() > 15 || content.length() > 150) {
                    showToast("字数限制，请修改！");
                    return;
                }
                String userid = UserInfo.getInstance().getShopid();
                // Sent under the shop id from UserInfo. The "xmpp" tag is what onFinish filters
                // on.
                httpRequest = ShopApi.addShopMessage(this, userid, title,
                        content, "xmpp");

                break;
        }
    }

    @Override
    public void onFinish(boolean statue, String result, String tag) {
        super.onFinish(statue, result, tag);

        // Only successful calls tagged "xmpp" are handled here. Code "1" shows the server's
        // message and then asks about another notice; confirm goes to UploadVipClearListener and
        // cancel goes to UploadVipCouponListener. Code "0" shows the server's message, and any
        // other code or bad JSON shows a generic error.
        if (statue && tag.equals("xmpp")) {
            try {
                JSONObject json = new JSONObject(result);
                String code = json.getString("code");
                if ("1".equals(code)) {
                    ToastUtils.show(this, json.getString("msg"));
                    new AlertDialogBuilder(this).builder().setMessage("是否再发一条会员通知？")
                            .setPositiveButton("确定", new UploadVipClearListener(this))
                            .setNegativeButton("取消", new UploadVipCouponListener(this)).show();
                } else if ("0".equals(code)) {
                    ToastUtils.show(this, json.getString("msg"));
                } else {
                    ToastUtils.show(this, "服务器错误");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.show(this, "服务器错误");
            }
        }
    }
}
