/*
 * Edits the shop name (status 10) or floor (status 20). The prefill from the "key" extra is
 * shortened for display, confirm validates the trimmed text and sends it through
 * ShopApi.updateShop as "busshopname" or "storey", and a reply with code 1 returns the text as the
 * "result" extra with RESULT_OK before finishing.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改文本信息界面
 * 
 */
public class UpdateTextMSGActivity extends BaseActivity {
	/** 修改按钮、共用标题、内容编辑框、清除按钮、返回按钮 */
	private TextView confirmButton, titleView;
	private EditText inputEdit;
	private ImageView clearButton, backButton;

	/** 操作标识、初始化内容、 **/
	private int curStatus;
	private String initialText = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			inputEdit.setText("");
			break;
		case R.id.ibBack:
			removeActivity(this);
			break;
		case 2131100232: // 修改按钮
			// Trimmed, so input made only of spaces counts as empty.
			text = inputEdit.getText().toString().trim();
			if (TextUtils.isEmpty(text)) {
				showToast("内容不能为空");
			} else if (curStatus == 20
					&& !text.matches("^[a-zA-Z0-9\u4e00-\u9fa5-]{0,8}$")) {
				showToast("楼层输入格式不正确！只能输入中文，英文，数字和-");
			} else {
				String key = "";
				if (curStatus == 10) {
					key = "busshopname";
				} else if (curStatus == 20) {
					key = "storey";
				}   
				String keyValue = text;
				String shopid = IApplication.getInstance().getUserPrefs()
						.getString("shopid", "");
				Map<String, String> map = new HashMap<String, String>();
				map.put(key, keyValue);
				httpRequest = ShopApi.updateShop(this, shopid, map,
						"updateshop");
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_text_msg);
		this.curStatus = getIntent().getIntExtra("cur_status", 0);
		this.initialText = getIntent().getStringExtra("key");
		titleView = (TextView) findViewById(R.id.tvTop);
		confirmButton = (TextView) findViewById(2131100232);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		backButton = (ImageView) findViewById(R.id.ibBack);
		inputEdit = (EditText) findViewById(R.id.etNewName);

		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		String str = "";
		// A prefill over 25 characters keeps its first 24: 30 characters show as 24, while exactly
		// 25 is kept whole.
		if (initialText.length() > 25) {
			str = initialText.substring(0, 24);
		} else {
			str = initialText;
		}

		// Set before the filters below, so a floor prefill can stay longer than its 8-character
		// limit until the user edits it.
		inputEdit.setText(str);
		inputEdit.setSelection(str.length());

		if (curStatus == 10) {
			titleView.setText("店名");
			inputEdit.setHint("请输入店名");
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					25) }); // 输入限制长度
		} else if (curStatus == 20) {
			titleView.setText("楼层");
			inputEdit.setHint("请输入楼层");
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					8) }); // 输入限制长度
		}
		// The keyboard is requested last, once text, cursor and filters are in place.
		KeyboardUtil.showKeyboardDelayed(this, inputEdit);
	}

	String text;

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		if (success) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A missing or non-numeric code reads as 0 and is reported as failure; a body that
				// is not JSON only prints a stack trace.
				int code = jsonObject.optInt("code");
				if (code == 1) {
					Intent intent = new Intent();
					intent.putExtra("result", text);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showToast("修改失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			showToast("修改失败");
		}
	}
}
