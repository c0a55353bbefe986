/*
 * Shows a reply editor for one message, which the starting intent identifies through its name, id
 * and mark extras. The title shows the target's name, the keyboard opens after a delay, and a text
 * watcher follows what is typed. Tapping send checks the network and non-blank text, then posts
 * the reply through ShopApi.replyShopRating with the tag "answer". onFinish matches that tag,
 * stores the reply in Constant and closes the screen.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复消息页面<br/>
 */

public class HuiFuActivity extends BaseActivity {
	// 返回按钮
	private ImageView backButton;
	private RelativeLayout sendLayout;
	private TextView replyTitle;
	EditText replyEdit;

	private String name;
	private String msgId;
	private String mark;

	// 回复内容
	String replyText;

	TextView counterText;
	// 默认最大字数
	int maxLength = 200;

	@Override
	public final void onBackKeyPressed() {
		// 返回操作
		removeActivity(HuiFuActivity.this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply);

		// Any of these extras is null if the caller leaves it out; a null name then shows as
		// "null" in the title.
		name = getIntent().getStringExtra("name");
		msgId = getIntent().getStringExtra("id");
		mark = getIntent().getStringExtra("mark");

		// 返回按钮
		backButton = (ImageView) findViewById(R.id.per_set_info_back);
		// 发送按钮
		sendLayout = (RelativeLayout) findViewById(R.id.act_reply_complete);
		// 标题
		replyTitle = (TextView) findViewById(R.id.act_reply_title);
		// 回复内容编辑框
		replyEdit = (EditText) findViewById(R.id.act_reply_text);
		// 显示剩余字数的文本框
		counterText = (TextView) findViewById(R.id.act_uplaod_filiter_alertview);
		// 给编辑框设置文本改变事件监听
		replyEdit.addTextChangedListener(new HuiFuTextCounter(this));

		replyTitle.setText("回复:" + name);
		KeyboardUtil.showKeyboardDelayed(HuiFuActivity.this, replyEdit);

		backButton.setOnClickListener(this);
		sendLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.per_set_info_back:
			removeActivity(HuiFuActivity.this);

			break;
		// 发送
		case R.id.act_reply_complete:
			// The network is checked before the content, so with no connection the network toast
			// appears even when the box is empty.
			if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
				showToast("网络出现异常");
				break;
			}

			if (TextUtils.isEmpty(replyEdit.getText().toString().trim())) {
				showToast("回复内容不能为空");
				break;
			}
			// The untrimmed text is sent; the trim above only decides emptiness. The "answer" tag
			// comes back as url in onFinish.
			httpRequest = ShopApi.replyShopRating(HuiFuActivity.this, msgId, replyEdit.getText().toString(), "answer");
			break;
		default:
			break;
		}
	}

	/**
	 * Any successful response that parses as a JSON object counts as sent; no code field is read.
	 */
	@Override
	public void onFinish(boolean result, String jsonStr, String url) {
		super.onFinish(result, jsonStr, url);
		// The url parameter carries the request tag, so only the reply request is handled here.
		if (result && "answer".equals(url)) {
			try {
				new JSONObject(jsonStr);
				// The reply text and the caller's mark are kept in static fields of Constant,
				// which outlive this activity once it is removed.
				Constant.mark = replyEdit.getText().toString();
				Constant.markposition = mark;
				removeActivity(HuiFuActivity.this);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
