/*
 * First screen before sending red envelopes. It shows how many envelopes the shop gets for free,
 * taken from the "redpack" extra. It offers two requests: the game rule URL and the shop's
 * envelope count. onFinish sends each reply by its flag. "packetcount" opens the upload screen
 * with the count and closes this one. "getwedurl" opens the introduction page with the returned
 * URL, or shows the server's message. Any exception while parsing is caught and leaves the screen
 * unchanged.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;

import org.json.JSONObject;

public class ReadyStartSendActivity extends BaseActivity {

	private ImageView backButton;

	private TextView wechatButton;

	private RelativeLayout packetCountLayout;

	private TextView freeGetText;

	private String redPack;

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Both requests send the saved uid and shop id, with an empty string if either is missing;
		// the flag names which branch of onFinish handles the reply.
		case R.id.wechatButton:
			// 获取游戏地址
			httpRequest = ShopApi.getShopGameRuleUrl(this, IApplication
					.getInstance().getUserPrefs()
					.getString("uid", ""), IApplication.getInstance()
					.getUserPrefs().getString("shopid", ""), "getwedurl");
			break;
		case R.id.packetCountLayout:
			// 获取红包份数
			httpRequest = ShopApi.getShopRedEnvelopeNum(this, IApplication
					.getInstance().getUserPrefs()
					.getString("uid", ""), IApplication.getInstance()
					.getUserPrefs().getString("shopid", ""), "packetcount");

			break;
		case R.id.readyBackButton:
			removeActivity(this);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readystartsend);

		wechatButton = (TextView) findViewById(R.id.wechatButton);
		packetCountLayout = (RelativeLayout) findViewById(R.id.packetCountLayout);
		freeGetText = (TextView) findViewById(R.id.freeGetText);
		backButton = (ImageView) findViewById(R.id.readyBackButton);

		wechatButton.setOnClickListener(this);
		packetCountLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		redPack = getIntent().getStringExtra("redpack");
		freeGetText.setText("免费获得" + redPack + "个红包封");

	}

	@Override
	public void onFinish(boolean success, String result, String flag) {
		super.onFinish(success, result, flag);
		if (success) {
			if ("packetcount".equals(flag)) {

				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					// Only code 1 moves on; any other code leaves the screen unchanged and shows
					// no message.
					if (1 == code) {
						String num = object.getString("num");
						startActivity(new Intent(this,
								UploadGamesRedEnvelope.class).putExtra("count",
								num));
						// Closes this screen after the upload screen starts, so going back skips
						// it.
						this.finish();
					}
				} catch (Exception e) {

				}
			} else if ("getwedurl".equals(flag)) {

				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					// On code 1 the returned URL is opened. Otherwise the server's "msg" is shown,
					// and if that field is missing the catch block takes over.
					if ((1 == code)) {
						String gameruleurl = object.getString("gameruleurl");

						Intent intent = new Intent(this,
								GamesIntroductionsactivity.class);
						intent.putExtra("url", gameruleurl);
						startActivity(intent);
					} else {
						showToast(object.getString("msg"));
					}

				} catch (Exception e) {

				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key calls finish directly, while the on-screen back button goes
		// through removeActivity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
