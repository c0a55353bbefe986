/*
 * Single-field variant of the profile editor for the business phone, contact phone and per-capita
 * spending titles, taking the title and initial text from the "title" and "key" extras. onCreate
 * reads both extras, then initViews prefills and focuses the field, setupInput applies per-title
 * length limits and input types, and bindListeners wires the buttons. onClick validates by the
 * displayed title, stores the value in user prefs and returns it as the "result" extra with
 * RESULT_OK.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;

public class GeneralInputPhoneFrag extends BaseActivity {

	EditText inputView;
	private TextView okButton, titleView;
	private ImageView clearButton, backButton;

	private String title;
	private String initialValue = "";

	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}
	
	protected void initViews() {
		
		titleView = (TextView) findViewById(R.id.tv_title_name);
		inputView = (EditText) findViewById(R.id.et_scaner_numcode);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		backButton = (ImageView) findViewById(R.id.iv_back);
		okButton = (TextView) findViewById(R.id.iv_ok);
		

		// Focus, initial text and cursor-at-end are set before the delayed keyboard request, so
		// the keyboard opens on this field.
		inputView.requestFocus();
		inputView.setText(initialValue);
		inputView.setSelection(initialValue.length());
		KeyboardUtil.showKeyboardDelayed(this, inputView);

	}

	protected void bindListeners() {
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	protected void setupInput() {
		
		titleView.setText(title);

		// Both phone titles allow at most 11 characters. The watcher switches to the phone input
		// type once the text starts with "+86" or "+086", and back to the number type otherwise.
		if (title.equals("联系人电话") || title.equals("业务电话")) {
			inputView
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							11) });
			inputView.addTextChangedListener(new TextWatcher() {
				
				String byte_num;
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					byte_num = s.toString();
					if (byte_num.startsWith("+86") || byte_num.startsWith("+086")) {
						inputView.setInputType(InputType.TYPE_CLASS_PHONE);
					} else {
						inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					
				}
			});
		}
		// Per-capita spending is capped at 9 characters and gets no watcher.
		if (title.equals("人均消费")) {
			inputView
					.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
							9) });
		}
	}

	@Override
	public void onClick(View v) {
		// Neither the title nor the input is trimmed here, so input made only of spaces passes the
		// empty check.
		String key = titleView.getText().toString();
		String phone = inputView.getText().toString();
		switch (v.getId()) {
		case R.id.iv_clear:
			inputView.setText("");
			break;
		case R.id.iv_back:
			KeyboardUtil.hideKeyboard(this);
			onBackKeyPressed();
			break;
		case R.id.iv_ok:
			if ("业务电话".equals(key)) {
				if ("".equals(phone)) {
					showToast("电话不能为空");
				} else {
					// Phone numbers need at least 8 characters: 7 is rejected, and 8 to 11 are
					// stored. Business phone goes to the "tel" pref, contact phone to
					// "groupontel".
					if (phone.length() < 8) {
						showToast("联系人电话必须大于8位");
					} else {
						IApplication.getInstance().putUserString("tel", phone);
						Intent intent = new Intent();
						intent.putExtra("result", phone);
						setResult(RESULT_OK, intent);
						KeyboardUtil.hideKeyboard(this);
						finish();
					}
				}
			} else if ("人均消费".equals(key)) {
				if ("".equals(phone)) {
					showToast("人均消费不能为空");
				} else {
					IApplication.getInstance().putUserString("cost", phone);
					Intent intent = new Intent();
					intent.putExtra("result", phone);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				}
			} else if ("联系人电话".equals(key)) {
				if ("".equals(phone)) {
					showToast("联系人电话不能为空");
				} else {
					if (phone.length() < 8) {
						showToast("联系人电话必须大于8位");
					} else {
						IApplication.getInstance().putUserString("groupontel", phone);
						Intent intent = new Intent();
						intent.putExtra("result", phone);
						setResult(RESULT_OK, intent);
						KeyboardUtil.hideKeyboard(this);
						finish();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalinputphone);
		title = getIntent().getStringExtra("title");
		initialValue = getIntent().getStringExtra("key");
		initViews();
		setupInput();
		bindListeners();
	}
}
