/*
 * Lets the user edit one shop-profile text value in either a single-line or a multi-line field.
 * The value is chosen by the "title" intent extra and prefilled from the "key" extra. onCreate
 * reads both extras, then calls initViews, setupInput and bindListeners in that order, because
 * setupInput needs the title view and layouts found in initViews, and bindListeners needs the
 * buttons. On OK, onClick picks the rule set by the displayed title and checks the matching field.
 * It saves the value to user prefs (or, for the shop introduction, to UpdateShopRequest), returns
 * it as the "result" extra with RESULT_OK and finishes.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.UpdateShopRequest;
import com.cn.talvivex.weizhic.utils.InputValidator;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;

public class GeneralInputFrag extends BaseActivity {

	private TextView okButton, titleView;
	private ImageView clearButton, backButton;
	private RelativeLayout layoutSingle, layoutMulti;
	private EditText singleInput;
	/**
	 * Multi-line field for the introduction, main business, detailed address and bus information
	 * titles; the OK handler reads it for those titles.
	 */
	EditText multiInput;
	/**
	 * Latest multi-line text, refreshed by the watcher added in setupInput.
	 */
	String text;

	/**
	 * Both are read from the intent in onCreate before initViews, which relies on initialValue
	 * already being set.
	 */
	private String title, initialValue;

	/**
	 * Upper bound shown in the counter label and checked in the OK handler; it matches the
	 * 106-character filters set in setupInput.
	 */
	int maxLength = 106;
	TextView countView;

	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_name);
		countView = (TextView) findViewById(R.id.tv_generalinput_num);
		singleInput = (EditText) findViewById(R.id.et_scaner_numcode);
		multiInput = (EditText) findViewById(R.id.et_scaner_numcode2);
		// Both fields get the initial value so whichever layout setupInput shows is prefilled, and
		// the literal text "null" is treated like no value. Moving the selection to the end puts
		// the cursor after the prefilled text.
		if (initialValue != null && !initialValue.equals("null")) {
			singleInput.setText(initialValue);
			multiInput.setText(initialValue);
			singleInput.setSelection(initialValue.length());
			multiInput.setSelection(initialValue.length());
		}

		// An editor action on the multi-line field, such as the keyboard's done key, runs the same
		// path as tapping OK. okButton is found later in this method but is set before the user
		// can trigger this listener. Returning false leaves the default action handling in place.
		multiInput.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				onClick(okButton);
				return false;
			}
		});
		// The counter starts as current length over maxLength: a 12-character initial value shows
		// "12/106", and a null or empty one shows "0/106".
		if (initialValue == null || initialValue.equals("")) {
			countView.setText("0/" + maxLength + "");
		} else {
			countView.setText(initialValue.length() + "/" + maxLength + "");
		}
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		backButton = (ImageView) findViewById(R.id.iv_back);
		okButton = (TextView) findViewById(R.id.iv_ok);

		layoutSingle = (RelativeLayout) findViewById(R.id.linearLayout1);
		layoutMulti = (RelativeLayout) findViewById(R.id.linearLayout2);
	}

	protected void bindListeners() {
		clearButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	/**
	 * Needs the views from initViews. Four titles use the multi-line layout; all others use the
	 * single-line one.
	 */
	protected void setupInput() {

		titleView.setText(title);
		singleInput.setHint("请输入" + title);
		multiInput.setHint("请输入" + title);
		System.out.println(" jingxiao fjsjflsjflsjflsjlfjsljf");
		// The same four titles pick the multi-line layout here and get the counter watcher below.
		// The keyboard is requested for whichever field gets focus.
		if ("店铺简介".equals(title) || "主营".equals(title) || "详细地址".equals(title)
				|| "公交信息".equals(title)) {
			layoutSingle.setVisibility(View.GONE);
			layoutMulti.setVisibility(View.VISIBLE);

			multiInput.requestFocus();
			KeyboardUtil.showKeyboardDelayed(this, multiInput);
		} else {
			layoutSingle.setVisibility(View.VISIBLE);
			layoutMulti.setVisibility(View.GONE);

			singleInput.requestFocus();
			KeyboardUtil.showKeyboardDelayed(this, singleInput);
		}

		// setFilters replaces the whole filter array, so for the address and bus titles the later
		// call in the four-title block sets the final limit. Per-capita spending is capped at 9
		// characters and contact at 20.
		if ("详细地址".equals(title)) {
			multiInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					106) });
		}
		if ("人均消费".equals(title)) {
			singleInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					9) });
		}
		if ("公交信息".equals(title)) {
			multiInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					106) });
		}
		if ("联系人".equals(title)) {
			singleInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					20) });
		}
		if ("店铺简介".equals(title) || "主营".equals(title) || "公交信息".equals(title)
				|| "详细地址".equals(title)) {
			multiInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					106) });
			// Only multi-line titles update the counter while typing; single-line titles keep the
			// label set in initViews. Typing a 40th character, for example, shows "40/106".
			multiInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					text = s.toString();
					countView.setText(text.length() + "/" + maxLength + "");
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// The branch is chosen by the trimmed title shown on screen. Both inputs are read up front
		// as trimmed strings: phone from the single-line field and add from the multi-line one.
		String key = titleView.getText().toString().trim();
		String phone = singleInput.getText().toString().trim();
		String add = multiInput.getText().toString().trim();
		switch (v.getId()) {
		// Clear empties only the single-line field.
		case R.id.iv_clear:
			singleInput.setText("");
			break;
		case R.id.iv_back:
			KeyboardUtil.hideKeyboard(this);
			onBackKeyPressed();
			break;
		case R.id.iv_ok:
			// Each title branch rejects empty trimmed text with a toast; otherwise it stores the
			// value, sets the result intent, hides the keyboard and finishes. A title with no
			// branch does nothing, and the screen stays open.
			if ("店名".equals(key)) {
				if (!"".equals(phone) && !phone.equals(null)) {
					IApplication.getInstance().putUserString("shopname", phone);
					Intent intent = new Intent();
					intent.putExtra("result", phone);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "店名不能为空", Toast.LENGTH_SHORT)
							.show();
				}

			} else if ("店铺简介".equals(key)) {
				if (!"".equals(add) && !add.equals(null)) {
					if (multiInput.getText().toString().length() > maxLength) {
						ToastUtils.show(this, "字数限制");
					} else {
						Intent intent = new Intent();
						intent.putExtra("result", add);
						setResult(RESULT_OK, intent);
						// The introduction is written to UpdateShopRequest instead of user prefs.
						UpdateShopRequest.getInstance().setIntroduction(add);
						KeyboardUtil.hideKeyboard(this);
						finish();
					}

				} else {
					showToast("店铺简介不能为空");
				}
			} else if ("主营".equals(key)) {
				if (!"".equals(add) && !add.equals(null)) {
					// Length bounds are checked on the untrimmed text, so surrounding spaces count
					// toward them. 29 characters is rejected, and 30 through 106 pass.
					if (multiInput.getText().toString().length() < 30) {
						ToastUtils.show(this, "最少输入30个字");
					} else if (multiInput.getText().toString().length() > maxLength) {
						ToastUtils.show(this, "字数限制");
					} else {
						IApplication.getInstance().putUserString("maindo", add);
						Intent intent = new Intent();
						intent.putExtra("result", add);
						setResult(RESULT_OK, intent);
						KeyboardUtil.hideKeyboard(this);
						finish();
					}
				} else {
					showToast("主营内容不能为空");
				}
			} else if ("电话".equals(key)) {
				if (!"".equals(phone) && !phone.equals(null)) {
					IApplication.getInstance().putUserString("tel", phone);
					Intent intent = new Intent();
					intent.putExtra("result", phone);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					showToast("电话不能为空");
				}

			} else if ("详细地址".equals(key)) {
				if (!"".equals(add) && !add.equals(null)) {
					IApplication.getInstance().putUserString("addr", add);
					Intent intent = new Intent();
					intent.putExtra("result", add);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					showToast("地址不能为空");
				}
			} else if ("人均消费".equals(key)) {
				if (!"".equals(phone) && !phone.equals(null)) {
					IApplication.getInstance().putUserString("cost", phone);
					Intent intent = new Intent();
					intent.putExtra("result", phone);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					showToast("人均消费不能为空");
				}

			}
			else if ("联系人".equals(key)) {
				if (!"".equals(phone) && !phone.equals(null)) {
					// Contact names must pass InputValidator.isChineseOrEnglish before being
					// stored under "who".
					if (!InputValidator.isChineseOrEnglish(phone)) {
						showToast("格式不正确只能输入中文，英文，");
					} else {
						IApplication.getInstance().putUserString("who", phone);
						Intent intent = new Intent();
						intent.putExtra("result", phone);
						setResult(RESULT_OK, intent);
						KeyboardUtil.hideKeyboard(this);
						finish();
					}
				} else {
					showToast("联系人不能为空");
				}

			}
			else if ("联系人电话".equals(key)) {
				if (!"".equals(phone) && !phone.equals(null)) {
					IApplication.getInstance().putUserString("groupontel", phone);
					Intent intent = new Intent();
					intent.putExtra("result", phone);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					showToast("联系人电话不能为空");
				}

			} else if ("公交信息".equals(key)) {
				if (!"".equals(add) && !add.equals(null)) {

					IApplication.getInstance().putUserString("bus", add);

					Intent intent = new Intent();
					intent.putExtra("result", add);
					setResult(RESULT_OK, intent);
					KeyboardUtil.hideKeyboard(this);
					finish();
				} else {
					showToast("公交信息不能为空");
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
		setContentView(R.layout.generalinput);
		title = getIntent().getStringExtra("title");
		initialValue = getIntent().getStringExtra("key");
		initViews();
		setupInput();
		bindListeners();
	}

}
