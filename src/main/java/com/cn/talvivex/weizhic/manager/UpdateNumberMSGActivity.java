/*
 * Edits the shop's business phone (status 30) or average spend (status 40), prefilled from the
 * "key" extra. Confirm hides the keyboard, checks the raw text and sends it through
 * ShopApi.updateShop under "telphone" or "average"; a reply with code 1 returns that text as the
 * "result" extra with RESULT_OK and finishes, anything else shows a failure toast.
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
 * 修改消费人均和商家电话界面
 * 
 */
public class UpdateNumberMSGActivity extends BaseActivity {
	/** 回退、确定按钮 */
	private ImageView backButton;
	private TextView confirmButton;
	private TextView titleView;
	/** 内容输入框、清除按钮 */
	EditText inputEdit;
	private ImageView clearButton;
	/** 操作标识、编辑框初始内容 */
	private int curStatus;
	private String initialText = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			// Clearing only empties the box; nothing is sent.
			inputEdit.setText("");
			break;
		case R.id.ibBack:
			KeyboardUtil.hideKeyboard(this);
			removeActivity(this);
			break;
		case R.id.tvUpdate:
			KeyboardUtil.hideKeyboard(this);
			// Not trimmed, so spaces count toward the length and are sent as typed.
			text = inputEdit.getText().toString();
			if (TextUtils.isEmpty(text)) {
				showToast("内容不能为空");
			} else if (curStatus == 30 && text.length() < 8) {
				showToast("电话必须大于8位");
			} else {
				String key = "";
				if (curStatus == 40) {
					key = "average";
				} else if (curStatus == 30) {
					key = "telphone";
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
	public final void onBackKeyPressed() {
		removeActivity(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_number_msg);
		this.curStatus = getIntent().getIntExtra("cur_status", 0);
		this.initialText = getIntent().getStringExtra("key");
		titleView = (TextView) findViewById(R.id.tvTop);
		inputEdit = (EditText) findViewById(R.id.etNewName);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		backButton = (ImageView) findViewById(R.id.ibBack);
		confirmButton = (TextView) findViewById(R.id.tvUpdate);

		KeyboardUtil.showKeyboardDelayed(this, inputEdit);
		inputEdit.requestFocus();
		// The prefill is set before any length filter exists, so a longer stored value is shown
		// uncut, with the cursor at its end.
		inputEdit.setText(initialText);
		inputEdit.setSelection(initialText.length());
		if (curStatus == 40) {
			titleView.setText("人均消费");
		} else if (curStatus == 30) {
			titleView.setText("业务电话");

		}
		if (curStatus == 30) {
			// The phone is capped at 11 characters and gets a text watcher; average spend is
			// capped at 9 with no watcher.
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					11) });
			inputEdit.addTextChangedListener(new NumberTextWatcher(this));
		} else if (curStatus == 40) {
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					9) }); // 输入限制长度
		}

		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Written only at confirm time and read by onFinish, so the returned result is exactly what
	 * was sent.
	 */
	String text;

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		if (success) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A missing or non-numeric code reads as 0 and counts as failure.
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
