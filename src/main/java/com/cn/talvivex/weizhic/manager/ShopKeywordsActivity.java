/*
 * Lets the shop owner edit the shop's search keywords and save them to the server. The keywords
 * arrive as one space-separated string in the "key" extra and are split into a list shown in a
 * list view. Adding appends to that list, with spaces removed and at most 8 keywords; confirming
 * joins the list with single spaces and sends it as the "keyword" field of updateShop. When the
 * server accepts, the joined string goes back to the caller as the "result" extra.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.TextListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopKeywordsActivity extends BaseActivity {

	private TextView addKeywordButton;
	private ImageView clearButton;
	private ImageView backButton;
	private TextView confirmButton;

	private EditText keywordInput;
	private ListView keywordListView;

	private String initialKeywords = "";
	List<String> keywords;
	TextListAdapter keywordAdapter;

	private StringBuffer joinedKeywords;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_market_shoplabel);

		initialKeywords = getIntent().getStringExtra("key");

		keywordListView = (ListView) findViewById(R.id.shop_keywords_list);

		keywordInput = (EditText) findViewById(R.id.input_keywords_edit);
		keywordInput.requestFocus();

		addKeywordButton = (TextView) findViewById(R.id.shop_keywords_add);
		clearButton = (ImageView) findViewById(R.id.im_addlabel_clear);
		backButton = (ImageView) findViewById(R.id.iv_title_back);
		confirmButton = (TextView) findViewById(R.id.tv_title_confirm);

		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		addKeywordButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);

		joinedKeywords = new StringBuffer();

		keywords = new ArrayList<String>();
		if (!TextUtils.isEmpty(initialKeywords)) {
			// The incoming string is split on single spaces, one keyword per part.
			String[] words = initialKeywords.split(" ");
			for (String word : words) {
				keywords.add(word);
			}
		}
		keywordAdapter = new TextListAdapter(this);
		keywordAdapter.setItems(keywords);
		keywordListView.setAdapter(keywordAdapter);
		keywordListView.setOnItemLongClickListener(longClickListener);
	}

	private AdapterView.OnItemLongClickListener longClickListener = new KeywordLongClickListener(
			this);

	/**
	 * Set when confirming so onFinish can return the exact string that was sent.
	 */
	String keywordsResult = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shop_keywords_add: {
			// All spaces are removed so a keyword can never break the space-separated format.
			String keyword = keywordInput.getText().toString()
					.replaceAll(" ", "");
			KeyboardUtil.hideKeyboard(ShopKeywordsActivity.this);
			if (TextUtils.isEmpty(keyword)) {
				ToastUtils.show(ShopKeywordsActivity.this, "请输入关键词，例：麻辣");
				return;
			}

			// The check runs before adding, so the list stops at 8: with 8 keywords the size is
			// above 7 and the add is rejected.
			if (keywords.size() > 7) {
				showToast("最多只能输入8个关键词");
				return;
			}

			keywordInput.setText("");
			keywords.add(keyword);
			keywordAdapter.setItems(keywords);
			keywordAdapter.notifyDataSetChanged();
			break;
		}
		case R.id.tv_title_confirm: {
			KeyboardUtil.hideKeyboard(ShopKeywordsActivity.this);
			if (keywords.size() > 0) {
				// The buffer is emptied first because it is reused on every confirm.
				joinedKeywords.delete(0, joinedKeywords.length());
				for (int i = 0; i < keywords.size(); i++) {
					joinedKeywords.append(keywords.get(i) + " ");
				}
				// Every keyword is followed by a space, so the last character is cut off: "a" and
				// "b" become "a b " and then "a b".
				keywordsResult = joinedKeywords.toString().substring(0,
						joinedKeywords.length() - 1);
				String keywordsString = keywordsResult;

				String shopid = IApplication.getInstance().getUserPrefs()
						.getString("shopid", "");
				Map<String, String> params = new HashMap<String, String>();
				params.put("keyword", keywordsString);
				httpRequest = ShopApi.updateShop(ShopKeywordsActivity.this,
						shopid, params, "updateshop");
			} else {
				showToast("没有任何关键词");
			}

			break;
		}
		case R.id.iv_title_back: {
			ShopKeywordsActivity.this.removeActivity(this);
			break;
		}
		case R.id.im_addlabel_clear: {
			keywordInput.setText("");
			break;
		}
		default:
			break;
		}
	}

	@Override
	public final void onBackKeyPressed() {
		ShopKeywordsActivity.this.removeActivity(this);
	}

	@Override
	public void onFinish(boolean success, String content, String flag) {
		super.onFinish(success, content, flag);
		if (success) {
			try {
				JSONObject jsonObject = new JSONObject(content);

				// optInt returns 0 when "code" is missing, so that case counts as a failure; only
				// a code of 1 returns the result and closes the screen.
				String info = jsonObject.optInt("code") + "";
				if (Integer.parseInt(info) != 1) {
					showToast("修改失败");
				} else {
					setResult(Activity.RESULT_OK, new Intent().putExtra(
							"result", keywordsResult));
					finish();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			showToast("修改失败");
		}
	}
}
