/*
 * Edits a shop's introduction (status 30) or detailed address (status 40), prefilled from the
 * "key" extra. Confirm validates the text and sends it through ShopApi.updateShop under the
 * matching field name; on a reply with code 1, onFinish saves an edited address to the user
 * preferences and returns the text as the "result" extra with RESULT_OK. For other status values
 * the screen opens but confirm sends nothing.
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
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改长文本信息界面
 * 
 */
public class UpdateLongTextMSGActivity extends BaseActivity {
	/** 右上角回退、确定 */
	private ImageView backButton;
	private TextView confirmButton;
	/** 操作标识、键值、内容编辑框 */
	private int curStatus;
	private String key;
	EditText inputEdit;
	/** 显示可输入字数 */
	TextView countView;
	/**
	 * Same limit as the "/106" counter text and the input filter.
	 */
	private final int maxLength = 106;
	private TextView titleView;

	@Override
	public void onClick(View v) {
		// Read before the switch, so every click, back included, refreshes the text that onFinish
		// later returns.
		text = inputEdit.getText().toString().trim();
		switch (v.getId()) {
		case R.id.ibBack:
			KeyboardUtil.hideKeyboard(this);
			removeActivity(this);
			break;
		case R.id.tvUpdate: // 修改摘要或地址
			if (curStatus == 30 || curStatus == 40) {
				if (TextUtils.isEmpty(text)) {
					showToast("内容不能为空!");
				} else if (inputEdit.getText().toString().length() > maxLength) {
					ToastUtils.showToast(this, "字数限制");
				} else {
					// This local shadows the field holding the prefilled text; that field is left
					// unchanged.
					String key = "";
					if (curStatus == 30) {
						key = "introduction";
					} else if (curStatus == 40) {
						key = "busshopaddr";
					}
					String keyValue = text;
					String shopid = IApplication.getInstance().getUserPrefs()
							.getString("shopid", "");
					Map<String, String> map = new HashMap<String, String>();
					map.put(key, keyValue);
					httpRequest = ShopApi.updateShop(this, shopid, map,
							"updateshop");
				}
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
		setContentView(R.layout.activity_update_longtext_msg);
		this.curStatus = getIntent().getIntExtra("cur_status", 0);
		this.key = getIntent().getStringExtra("key");
		backButton = (ImageView) findViewById(R.id.ibBack);
		confirmButton = (TextView) findViewById(R.id.tvUpdate);
		titleView = (TextView) findViewById(R.id.tvTop);
		countView = (TextView) findViewById(R.id.textnum);
		inputEdit = (EditText) findViewById(R.id.etNewPwd);

		if (!TextUtils.isEmpty(this.key)) {
			inputEdit.setText(key);
			inputEdit.setSelection(key.length());
			// For a prefill of "abc" the counter reads "3/106".
			countView.setText(key.length() + "/106");
		}

		if (curStatus == 30) {
			titleView.setText("店铺简介");
			inputEdit.setHint("请输入店铺简介");
		} else if (curStatus == 40) {
			titleView.setText("详细地址");
			inputEdit.setHint("请输入详细地址");

		}
		if (curStatus == 30 || curStatus == 40) {
			// Filter and watcher go on only for the two known statuses, after the prefill, so the
			// prefill itself is not cut.
			inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					maxLength) });
			inputEdit.addTextChangedListener(new LongTextWatcher(this));
		}

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		inputEdit.setOnEditorActionListener(new LongTextEditorActionListener(
				this));
	}

	String text;

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		if (success) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				// optInt yields 0 when "code" is absent or not numeric, which lands in the failure
				// toast; only a body that is not JSON reaches the catch, with no toast.
				int code = jsonObject.optInt("code");
				if (code == 1) {

					if (curStatus == 40) {
						IApplication.getInstance().putUserString("addr", text);
					}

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
