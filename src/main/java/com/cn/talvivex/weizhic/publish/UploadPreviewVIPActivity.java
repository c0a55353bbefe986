/*
 * Shows the member-notice title and body passed in as the "uploadTitle" and "uploadContent" extras
 * and sends them to the server on submit. The request is tagged "xmpp", and onFinish handles only
 * that tag. It shows the server's message and, on code "1", asks whether to send another notice.
 */
package com.cn.talvivex.weizhic.publish;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
 * 会员通知 预览
 *
 */
public class UploadPreviewVIPActivity extends BaseActivity {

	private ImageView backButton;
	private TextView submitButton, contentView, titleView;
	private String uploadTitle, uploadContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_upload_preview_vip);

		uploadTitle = getIntent().getStringExtra("uploadTitle");
		uploadContent = getIntent().getStringExtra("uploadContent");

		submitButton = (TextView) findViewById(R.id.send_pack_l);
		backButton = (ImageView) findViewById(R.id.give_pay_rl);
		titleView = (TextView) findViewById(R.id.se_content);
		contentView = (TextView) findViewById(R.id.se_chufa_time);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		titleView.setText(uploadTitle);
		contentView.setText(uploadContent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.give_pay_rl:
			removeActivity(this);
			break;
		case R.id.send_pack_l:
			// The network check comes first, so no request is made while offline.
			if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
				showToast("网络出现异常");
				return;
			}
			String userid = UserInfo.getInstance().getShopid();
			// The shop id from UserInfo is sent as the user id. The "xmpp" tag must match the one
			// onFinish checks, or the reply is ignored here.
			httpRequest = ShopApi.addShopMessage(this, userid, uploadTitle,uploadContent, "xmpp");
			break;
		}
	}

	@Override
	public void onFinish(boolean statue, String result, String tag) {
		super.onFinish(statue, result, tag);
		
		// Failed calls and other tags are left to super.onFinish. Code "0" shows the server's
		// message, while any other code or unparsable JSON shows a generic server error. On code
		// "1", confirm goes to UploadPreviewVipNextListener and cancel goes to
		// UploadPreviewVipCheckListener.
		if (statue && tag.equals("xmpp")) {
			try {
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				if ("1".equals(code)) {
					ToastUtils.show(this, json.getString("msg"));
					new AlertDialogBuilder(this).builder().setMessage("是否再发一条会员通知？")
							.setPositiveButton("确定", new UploadPreviewVipNextListener(this))
							.setNegativeButton("取消", new UploadPreviewVipCheckListener(this)).show();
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
