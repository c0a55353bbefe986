/*
 * Edits one text value, either a shop name or a floor depending on the "title" extra. The field is
 * prefilled from the "key" extra, and the trimmed text is returned under "result" with RESULT_OK.
 * onCreate reads both extras before findViews, because findViews uses them for the prefill, hint
 * and length limit.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.InputValidator;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;

public class AddShopNameFrag extends BaseActivity {

	private ImageView backIcon;
	private TextView confirmText;
	private EditText inputText;
	private ImageView clearIcon;
	private String titleExtra = "";
	private TextView titleText;
	private String initialValue = "";

	@Override
	public void onBackKeyPressed() {
		// Leaves without calling setResult, so the caller gets no "result".
		removeActivity(AddShopNameFrag.this);
	}

	protected void findViews() {
		titleText = (TextView) findViewById(R.id.tv_title_name);
		confirmText = (TextView) findViewById(R.id.iv_addshopname_sure);
		clearIcon = (ImageView) findViewById(R.id.iv_clear);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		inputText = (EditText) findViewById(R.id.et_scaner_numcode);
		// A prefill longer than 25 characters is cut to its first 24. For example, 30 characters
		// leave 24, while exactly 25 stay whole. The cursor goes to the end of the text.
		if (initialValue.length() > 25) {
			inputText.setText(initialValue.substring(0, 24));
			inputText.setSelection(initialValue.substring(0, 24).length());
		} else {
			inputText.setText(initialValue);
			inputText.setSelection(initialValue.length());
		}

		// Only the exact title "店名" gets the 25-character limit; every other title is treated as a
		// floor, limited to 8. The filters are installed after the prefill, so they constrain
		// later typing only.
		if (titleExtra.equals("店名")) {
			inputText.setHint("请输入店名");
			inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
		} else {
			inputText.setHint("请输入楼层");
			inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });
		}
		KeyboardUtil.showKeyboardDelayed(this, inputText);
		titleText.setText(titleExtra);
	}

	protected void bindListeners() {
		confirmText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
		clearIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_addshopname_sure:
			String tvString = inputText.getText().toString().trim();
			// Blank or whitespace-only input is rejected with the shop-name message, whatever the
			// title.
			if ("".equals(tvString) || tvString.equals(null)) {
				Toast.makeText(AddShopNameFrag.this.getApplicationContext(),
						"店名不能为空", Toast.LENGTH_SHORT).show();
			} else if (titleExtra.equals("楼层") && !InputValidator.isValidFloor(tvString)) {
				showToast("楼层输入格式不正确！只能输入中文，英文，数字和-");
			} else {
				// Only input that passed both checks reaches here, and the caller reads it back
				// from the "result" extra.
				Intent intent = new Intent();
				intent.putExtra("result", tvString);
				setResult(RESULT_OK, intent);
				finish();
			}
			break;
		case R.id.iv_back:
			onBackKeyPressed();
			break;
		case R.id.iv_clear:
			inputText.setText("");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addshopname);
		// Both extras must be present, since findViews calls length() and equals() on them.
		titleExtra = getIntent().getStringExtra("title");
		initialValue = getIntent().getStringExtra("key");
		findViews();
		bindListeners();
	}

}
