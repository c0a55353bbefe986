/*
 * Builds the shop management home screen. Each management area has a tile that opens its own
 * activity, and onResume refreshes the shop name, shop code, avatar and unread-chat badge.
 * onCreate fetches the open-city list only when Constant.allcitys is empty, may prompt the user to
 * open the wallet feature, and may show a full-screen web advert. It also registers
 * messageReceiver, which onDestroy unregisters. Requests tagged "city" run without a loading
 * dialog, and their reply fills Constant.joArray.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.City;
import com.cn.talvivex.weizhic.manager.wallet.WalletStatusActivity;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.valvitec.im.business.ui.UserListActivity;
import com.valvitec.im.lib.chat.ChatDb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理首页<br/>
 */
public class ManagerFrag extends BaseActivity {
	private ImageView avatarImage;
	private RelativeLayout shopInfoLayout;
	private RelativeLayout productsLayout;
	private RelativeLayout addImgLayout;
	private RelativeLayout settingLayout;
	private RelativeLayout walletLayout;
	private RelativeLayout remarkLayout;
	private RelativeLayout ordersLayout;
	private TextView shopNameText;
	private TextView wzCodeText;
	private RelativeLayout chatLayout;
	private String shopId;
	private RelativeLayout storesLayout;
	private TextView badgeText;
	/**
	 * A copy of the stored shop name, refreshed on every onResume.
	 */
	private String busShopName;

	final void updateBadge() {
		// The unread count is read from the chat store for the current shop id. Zero hides the
		// badge; any other count is shown as text.
		int count = ChatDb.getUnreadCount(this, IApplication.getInstance().getUserString("shopid"));
		badgeText.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
		badgeText.setText(count + "");
	}

	@Override
	public final void onBackKeyPressed() {
		removeActivity(ManagerFrag.this);
	}

	@Override
	protected void onDestroy() {
		// 注销广播
		unregisterReceiver(messageReceiver);
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_manager);

		avatarImage = (ImageView) findViewById(R.id.per_avatar_image);
		shopInfoLayout = (RelativeLayout) findViewById(R.id.manager_info);
		productsLayout = (RelativeLayout) findViewById(R.id.manager_page_shopproduct);
		addImgLayout = (RelativeLayout) findViewById(R.id.manager_page_addimg);
		settingLayout = (RelativeLayout) findViewById(R.id.manager_page_setting);
		walletLayout = (RelativeLayout) findViewById(R.id.act_managerpage_wallet);
		remarkLayout = (RelativeLayout) findViewById(R.id.act_managerpage_remark);
		ordersLayout = (RelativeLayout) findViewById(R.id.act_managerpage_order_rela);

		shopNameText = (TextView) findViewById(R.id.per_name_beizhu);
		wzCodeText = (TextView) findViewById(R.id.per_weizhi_code);

		chatLayout = (RelativeLayout) findViewById(R.id.manager_page_chat);

		badgeText = (TextView) findViewById(R.id.manager_page_chat_bdage);
		storesLayout = (RelativeLayout) findViewById(R.id.act_managerpage_stores_rela);

		// 获取城市列表
		if (Constant.allcitys.size() <= 0) {
			httpRequest = ShopApi.getOpenCities(ManagerFrag.this, "city");
		}
		remarkLayout.setOnClickListener(this);
		ordersLayout.setOnClickListener(this);
		walletLayout.setOnClickListener(this);
		productsLayout.setOnClickListener(this);
		shopInfoLayout.setOnClickListener(this);
		addImgLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		chatLayout.setOnClickListener(this);
		storesLayout.setOnClickListener(this);
		shopId = IApplication.getInstance().getUserString("shopid");
		// 如果用户未注册为开启，那么弹出对话框去开启
		if ("0".equals(UserInfo.getInstance().getRedpaper())) {
			String filiterMessage = UserInfo.getInstance().getSetredmessage();
			new AlertDialogBuilder(ManagerFrag.this).builder().setMessage(filiterMessage)
					.setPositiveButton("去开启", new ManagerWalletClickListener(this))
					.setNegativeButton("暂不开启", new ManagerNoOpClickListener(this)).show();
		}
		// 保存广告栏链接地址,防止用户重复关闭广告
		String url = IApplication.getInstance().getUserString("wz_adv_url");
		String adv_url = IApplication.getInstance().getDeviceString("wz_adv_url");
		// The advert shows only when the user prefs hold a URL that differs from the one saved in
		// device prefs. Saving the URL before showing it means the same URL is not shown again on
		// this device, while a new URL shows once.
		if (!TextUtils.isEmpty(url) && !url.equals(adv_url)) {
			IApplication.getInstance().putDeviceString("wz_adv_url", url);
			// 展示广告
			// 创建加载弹出框View
			View popupView = LayoutInflater.from(this).inflate(R.layout.pop_adv_load, null);
			// 获取关闭按钮对象
			ImageButton closeBtn = (ImageButton) popupView.findViewById(R.id.close_btn);
			// 获取界面布局
			WebView advWebView = (WebView) popupView.findViewById(R.id.web_load);
			advWebView.loadUrl(url);
			advWebView.getSettings().setJavaScriptEnabled(true);
			advWebView.setWebViewClient(new ManagerWebViewClient(this));

			// 创建pop对象
			final PopupDialog pop = new PopupDialog(this, popupView, DisplayUtil.getScreenWidth(this),
					DisplayUtil.getScreenHeight(this));
			closeBtn.setOnClickListener(new ManagerDialogDismissListener(this, pop));
			pop.show();
		}
		// Broadcasts with this action reach messageReceiver. That receiver is built with this
		// activity when the object is constructed, before onCreate runs.
		IntentFilter filter = new IntentFilter("com.valvitec.im.im.historymessage");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.manager_page_shopproduct:
			// classid is cleared before the product list opens, so no previously stored class id
			// carries into that screen.
			IApplication.getInstance().putUserString("classid", "");
			Intent productsIntent = new Intent(ManagerFrag.this, ProductsManageActivity.class);
			productsIntent.putExtra("content", shopId);
			startActivity(productsIntent);
			break;
		case R.id.manager_page_addimg:
			startActivity(new Intent(ManagerFrag.this, AddImgHJFrag.class));
			break;
		// 设置
		case R.id.manager_page_setting:
			startActivity(new Intent(ManagerFrag.this, ManagerSettingActivity.class));
			break;
		// 店铺信息管理
		case R.id.manager_info:
			startActivity(new Intent(ManagerFrag.this, MyShopInfoActivity.class));
			break;
		// 钱包
		case R.id.act_managerpage_wallet:
			startActivity(new Intent(ManagerFrag.this, WalletStatusActivity.class));
			break;
		// 查看备注
		case R.id.act_managerpage_remark:
			Intent seeRemarkIntent = new Intent(ManagerFrag.this, SeeRemarkFrag.class);
			// 标记从当前页进入查看备注
			seeRemarkIntent.putExtra("pageId", "ManagerFrag");
			startActivity(seeRemarkIntent);
			break;
		// 到店消费
		case R.id.act_managerpage_order_rela:
			startActivity(new Intent(ManagerFrag.this, ManagerOderActivity.class));
			break;
		// 私信
		case R.id.manager_page_chat:
			Intent intent = new Intent(ManagerFrag.this, UserListActivity.class);
			// The chat list opens with the shop id as loginName and the shop name from UserInfo as
			// the nickname; a missing shop id is sent as an empty string.
			intent.putExtra("loginName", IApplication.getInstance().getUserPrefs().getString("shopid", ""));
			intent.putExtra("nikename", UserInfo.getInstance().getBusshopname());
			startActivity(intent);
			break;
		// 分店
		case R.id.act_managerpage_stores_rela:
			startActivity(new Intent(ManagerFrag.this, StoresActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public synchronized void onFinish(boolean result, String jsonStr, String url) {
		super.onFinish(result, jsonStr, url);

		if (result) {
			if ("city".equals(url)) {
				try {
					JsonParser jp = new JsonParser();
					// The parse result is not kept; only the citylist array is stored, in the
					// static Constant.joArray. If the array is missing, getJSONArray throws and
					// joArray stays unchanged.
					jp.parse(jsonStr, City.class);
					JSONObject jo = new JSONObject(jsonStr);
					Constant.joArray = jo.getJSONArray("citylist");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		String emailString;
		String busShopName = IApplication.getInstance().getUserString("busshopname");
		this.busShopName = busShopName;
		String wzCode = IApplication.getInstance().getUserString("wzcode");
		IApplication.getInstance().getUserString("mobile");
		String avatar = IApplication.getInstance().getUserString("main_img");
		shopNameText.setText(busShopName);
		// An empty or missing wzcode shows the label with nothing after it.
		if (TextUtils.isEmpty(wzCode)) {
			emailString = "";
		} else {
			emailString = wzCode;
		}

		wzCodeText.setText("店铺号:" + emailString);
		// The badge is recomputed each time the screen comes back to the front, so it reflects
		// unread counts that changed while the user was away.
		updateBadge();
		IApplication.getImageLoader().displayImage(avatar, avatarImage, IApplication.getPlainOptions());
	}

	@Override
	public void onStartRequest(String tag) {
		// 获取城市列表，不显示dialog
		showDialog = !"city".equals(tag);
		super.onStartRequest(tag);
	}

	private BroadcastReceiver messageReceiver = new ManagerRefreshReceiver(this);

}
