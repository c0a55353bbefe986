/*
 * Lets a shop user write feedback and submit it to the server, or phone a fixed number. Taps on
 * the back icon, the submit area and the call button all route through onClick. Submission first
 * requires non-empty trimmed text, then a live network, and then calls ShopApi.submitFeedback with
 * the stored shop id and user id. The reply arrives in onFinish, which closes the screen only when
 * the JSON code reads "1".
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackFrag extends BaseActivity {
	// 控件
	private ImageView backButton;
    private EditText contentEdit;
	private RelativeLayout submitLayout;
    private Button callButton;
    private TextView titleText;
	/**
	 * Holds the last parsed reply and is overwritten on each onFinish.
	 */
	JSONObject response;
	@Override
	public final void onBackKeyPressed(){
		removeActivity(FeedBackFrag.this);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_feedback);
		// 获取控件
		backButton = (ImageView) findViewById(R.id.title_btn_left);		
		contentEdit = (EditText) findViewById(R.id.per_suggest_edit);
		submitLayout = (RelativeLayout) findViewById(R.id.per_suggest_save);
        callButton = (Button) findViewById(R.id.per_suggest_call);
        titleText = (TextView) findViewById(R.id.common_title_content);
        titleText.setText("意见反馈");

		backButton.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
		callButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.per_suggest_call:
			// ACTION_CALL dials straight away instead of opening the dialer, and on Android it
			// needs the CALL_PHONE permission.
			Intent callintent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "000-00000000"));
			startActivity(callintent);
			break;
		case R.id.per_suggest_save:
			// 提交
			String feedback = contentEdit.getText().toString().trim();
			// The trimmed text is both what is checked and what is sent, so input made only of
			// whitespace is rejected with a toast.
			if (TextUtils.isEmpty(feedback)) {
				showToast("意见反馈内容不能为空");
			} else {
                if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
                    showToast("网络出现异常");
                } else {
                    // Both ids fall back to an empty string when they are missing from the user
                    // prefs, and are still sent.
                    String uid = IApplication.getInstance().getUserPrefs().getString("uid", "");
                    String storeuid = IApplication.getInstance().getUserPrefs().getString("shopid", "");
                    httpRequest = ShopApi.submitFeedback(this, storeuid, uid, feedback);
				}
			}
			break;
		case R.id.title_btn_left:
			removeActivity(FeedBackFrag.this);
			break;
		}
	}

	@Override
	public void onFinish(boolean result, String jsonStr, String url) {
		super.onFinish(result, jsonStr, url);

		// A failed request does nothing here beyond the base handling. A reply that is not valid
		// JSON, or has no code field, only prints a stack trace, so the user sees no toast.
		if (result) {
			try {
				response = new JSONObject(jsonStr);
				String resultCode = response.getString("code").toString();
				// The code is compared as text. getString turns a numeric 1 into "1", so it
				// passes, but "01" does not.
				if (resultCode.equals("1")) {
					showToast("反馈成功");
					removeActivity(FeedBackFrag.this);
				} else {
					showToast("反馈失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
