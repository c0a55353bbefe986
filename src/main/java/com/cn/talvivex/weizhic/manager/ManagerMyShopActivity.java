/*
 * Shop-manager settings screen that shows the shop name and logo, opens a QR-code dialog, starts
 * the shop's editing screens, switches push, sound and the shop's open state, and logs out. Server
 * changes go through ShopApi.updateShop with a string tag, and the reply comes back to onFinish,
 * which uses that tag to decide what to save in the user preferences and which toast to show. The
 * shop status is read from the "shopstatue" user preference and written back there. The sound
 * setting lives in device preferences under a key that includes the shop id.
 */
package com.cn.talvivex.weizhic.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.base.stack.ActivityStack;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.SoundPlayer;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.zxing.WriterException;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.Collections;

public class ManagerMyShopActivity extends BaseActivity
{
	/**
	 * These initializers run when the activity object is built, before onCreate, so shopId and
	 * shopStatus hold whatever UserInfo and the preferences contain at that moment and are not
	 * read again.
	 */
	String shopId = UserInfo.getInstance().getShopid();
	String shopStatus = IApplication.getInstance().getUserPrefs().getString("shopstatue", "");
	String qrCodeText = "";
	String placeholderText = "";
	String token;
	private String shopName;
	private ImageView backButton;
	private ScrollView scrollView;
	private ImageView shopLogoImage;
	private TextView shopNameText;
	private RelativeLayout qrCodeLayout;
	private ImageView qrCodeImage;
	private RelativeLayout shopInfoLayout;
	private RelativeLayout manageProductsLayout;
	private RelativeLayout manageEnvironmentLayout;
	private ToggleButton pushToggle;
	private ToggleButton voiceToggle;
	private ToggleButton shopOpenToggle;
	private RelativeLayout changePasswordLayout;
	private RelativeLayout logoutLayout;
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new SettingCheckedChangeListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_my_shop);
		
		token = IApplication.getInstance().getUserPrefs().getString("token", "");
		boolean isPushOpen = IApplication.getInstance().getUserPrefs().getBoolean("pushStatus", true);
		boolean isVoiceOpen = IApplication.getInstance().getDevicePrefs().getBoolean("isCanPalySound"+shopId, true);
		shopName = IApplication.getInstance().getUserString("busshopname");
		
		backButton = (ImageView) findViewById(R.id.image_back);
		scrollView = (ScrollView) findViewById(R.id.scrollview);
		shopLogoImage = (ImageView) findViewById(R.id.iv_shop_logo);
		shopNameText = (TextView) findViewById(R.id.text_shopName);
		qrCodeLayout = (RelativeLayout) findViewById(R.id.rl_erweima);
		qrCodeImage = (ImageView) findViewById(R.id.iv_manager_qr);
		shopInfoLayout = (RelativeLayout) findViewById(R.id.rl_shopinfo);
		manageProductsLayout = (RelativeLayout) findViewById(R.id.rl_manage_products);
		manageEnvironmentLayout = (RelativeLayout) findViewById(R.id.rl_manage_envirpic);
		changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_change_password);
		logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
		pushToggle = (ToggleButton) findViewById(R.id.tb_settingpush);
		voiceToggle = (ToggleButton) findViewById(R.id.tb_settingvoice);
		shopOpenToggle = (ToggleButton) findViewById(R.id.tb_manage_clodeshop);
		
		shopNameText.setText(shopName);
		// The toggle is checked when the stored status is "0", which is the value onFinish writes
		// after a successful close; any other value, including the empty default, leaves it
		// unchecked.
		if (shopStatus.toString().equals("0"))
		{
			shopOpenToggle.setChecked(true);
		}
		else
		{
			shopOpenToggle.setChecked(false);
		}
		
		// The logo URL comes from UserInfo, and loading it is handed to the application's shared
		// image loader with its common display options.
		IApplication.getImageLoader().displayImage(UserInfo.getInstance().getMain_img(), shopLogoImage, IApplication.getImageOptions());
		
		backButton.setOnClickListener(this);
		shopLogoImage.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		qrCodeImage.setOnClickListener(this);
		shopInfoLayout.setOnClickListener(this);
		manageProductsLayout.setOnClickListener(this);
		manageEnvironmentLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		// The stored state is set before the listeners are attached, so opening sends nothing.
		pushToggle.setChecked(isPushOpen);
		voiceToggle.setChecked(isVoiceOpen);
		pushToggle.setOnCheckedChangeListener(checkedChangeListener);
		voiceToggle.setOnCheckedChangeListener(checkedChangeListener);
		// The shop toggle uses a click listener rather than the checked-change listener, so only a
		// user tap sends an open or close request.
		shopOpenToggle.setOnClickListener(this);
	}
	
	
	// 推送开关
	static void updatePushStatus(ManagerMyShopActivity activity, boolean open) {
		if (open) {
			// The returned request is kept in the inherited httpRequest field, and the activity is
			// passed as the callback that receives onFinish.
			activity.httpRequest = ShopApi.updateShop(activity, activity.shopId, Collections.singletonMap("pushstatus", "1"), "openPush");
		} else {
			activity.httpRequest = ShopApi.updateShop(activity, activity.shopId, Collections.singletonMap("pushstatus", "0"), "closePush");
		}
	}
	
	
	private void showQrDialog() {
		int width = DisplayUtil.getScreenWidth(this);
		int height = DisplayUtil.getScreenHeight(this);
		
		try {
			// The text stored under "qr_wzcode" is encoded into a QR bitmap. If that key is
			// missing, the fallback message is encoded instead, so a dialog still appears.
			Bitmap bitmap = com.zxing.b.QrCodeEncoder.encode(IApplication.getInstance().getUserPrefs().getString("qr_wzcode", "读取店铺号失败!"));
			
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_bussiness_rq, null);
			ImageView mImageView = (ImageView)view.findViewById(R.id.iv_dialog_rq);
			TextView mTextView = (TextView)view.findViewById(R.id.tv_dialog_weizhi);
			TextView mTextView2 = (TextView)view.findViewById(R.id.tv_dialog_save);
			
			// The dialog spans the full screen width and half the screen height.
			final PopupDialog dialog = new PopupDialog(this, view,  width, height/2);
			dialog.setCanceledOnTouchOutside(true);
			
			
			mImageView.setImageBitmap(bitmap);

			mTextView.setText(UserInfo.getInstance().getWzcode());
			// The save label gets both the bitmap and the dialog, so its listener can store the
			// same image that is shown and then use the dialog.
			mTextView2.setOnClickListener(new SaveImageClickListener(this,bitmap,dialog));

			dialog.show();
		} catch (WriterException e) {
			// If encoding throws, nothing is inflated or shown and the stack trace is only
			// printed.
			e.printStackTrace();
		}
		
	}
	
	
	// 提示音开关
	static void updateVoiceStatus(ManagerMyShopActivity activity, boolean open) {
		// The key is "isCanPalySound" followed by the shop id, so each shop keeps its own sound
		// switch on the device. commit() writes synchronously, so the value is stored before
		// refresh() runs.
		IApplication.getInstance().getDevicePrefs().edit().putBoolean("isCanPalySound" + activity.shopId, open).commit();
		SoundPlayer.getInstance(activity).refresh();
	}


	@Override
	public final void onFinish(boolean success, String result, String tag)
	{
		// Only successful calls are handled here; when success is false, nothing in this method
		// saves state or shows a message.
		super.onFinish(success, result, tag);
		if (success)
		{
			if("openPush".equals(tag)){
				IApplication.getInstance().putUserBoolean("pushStatus", true);
			}
			
			if("closePush".equals(tag)){
				IApplication.getInstance().putUserBoolean("pushStatus", false);
			}
			if ("close".equals(tag))
			{
				try
				{
					JSONObject itemArray = new JSONObject(result);
					// A "code" of "1" means the change was accepted. A missing "code" makes
					// getString throw JSONException, which is caught, so no toast appears and the
					// status is not saved.
					if ("1".equals(itemArray.getString("code")))
					{
						Toast.makeText(ManagerMyShopActivity.this, "关闭成功", Toast.LENGTH_SHORT).show();
						// Writing "0" after closing matches the check in onCreate and the "1"
						// check in onClick, so the next tap sends an open request.
						IApplication.getInstance().putUserString("shopstatue","0");
					}
					else
					{
						Toast.makeText(ManagerMyShopActivity.this, "关闭失败", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
			else if ("open".equals(tag))
			{
				try
				{
					JSONObject itemArray = new JSONObject(result);
					if ("1".equals(itemArray.getString("code")))
					{
						Toast.makeText(ManagerMyShopActivity.this, "打开成功", Toast.LENGTH_SHORT).show();
						IApplication.getInstance().putUserString("shopstatue","1");

					}
					else
					{
						Toast.makeText(ManagerMyShopActivity.this, "打开失败", Toast.LENGTH_SHORT).show();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}

			}
			else if ("phoneorder".equals(tag))
			{
				try
				{
					// Any text before the first brace is removed before parsing. For example,
					// "ok{\"code\":\"0\"}" becomes "{\"code\":\"0\"}" from index 2. If there is no
					// brace at all, the raw text is parsed and the resulting JSONException is
					// caught.
					if (!result.startsWith("{") && result.indexOf("{") >= 0)
					{
						result = result.substring(result.indexOf("{"), result.length());
					}
					JSONObject itemArray = new JSONObject(result);
					String count = itemArray.getString("code");
					if ("1".equals(count))
					{

					}
					else if ("0".equals(count))
					{
						View view			= LayoutInflater.from(this).inflate(R.layout.mydialogregister1, null);
						final Button btn		= (Button) view.findViewById(R.id.btnBirthdayDialogDetail);
						TextView tvTitle		= (TextView) view.findViewById(R.id.tvTitle);
						tvTitle.setText("您的商品管理中未添加商品，请及时添加商品，方便用户点餐！");
						// A code of "0" shows a prompt with a single button. That button's
						// listener receives the dialog; a code of "1" does nothing.
						final PopupDialog dialog = new PopupDialog(this, view, (byte) 0);
						btn.setOnClickListener(new NoProductsDialogListener(this,dialog));
						dialog.show();
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}else if ("order".equals(tag))
			{
				try
				{
					if (!result.startsWith("{") && result.indexOf("{") >= 0)
					{
						result = result.substring(result.indexOf("{"), result.length());
					}
					JSONObject json = new JSONObject(result);
					String count = json.getString("code");
					if ("1".equals(count))
					{

					}
					else if ("0".equals(count))
					{
						// For this tag, a code of "0" shows the server's "msg" text; a missing
						// "msg" throws and is caught below.
						ToastUtils.show(this, json.getString("msg"));
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	
	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
		// The QR image and the row that contains it both open the same dialog.
		case R.id.iv_manager_qr:
			showQrDialog();
			break;
		case R.id.image_back:
			removeActivity(this);
			break;
		case R.id.rl_erweima:
			showQrDialog();
			break;
		case R.id.rl_shopinfo:
			startActivity(new Intent(this, MyShopInfoActivity.class));
			break;
		case R.id.rl_manage_products:
			// "classid" is cleared before the product screen opens, and the shop id is passed to
			// it as the "content" extra.
			IApplication.getInstance().putUserString("classid", "");
			Intent	intent = new Intent(this,ProductsManageActivity.class);
			intent.putExtra("content", shopId);
			startActivity(intent);
			break;
		case R.id.rl_manage_envirpic:
			startActivity(new Intent(this, AddImgHJFrag.class));
			break;
		case R.id.tb_manage_clodeshop:
			// The current status is read again from preferences on every tap, not taken from the
			// shopStatus field, so replies saved by onFinish decide whether the next request
			// closes or opens the shop.
			if (IApplication.getInstance().getUserPrefs().getString("shopstatue", "").equals("1"))
			{
				httpRequest = ShopApi.updateShop(this, shopId, Collections.singletonMap("openstatus", "0"), "close");
				
			}
			else
			{
				httpRequest = ShopApi.updateShop(this, shopId, Collections.singletonMap("openstatus", "1"), "open");
			}
			break;
		case R.id.rl_change_password:
			startActivity(new Intent(ManagerMyShopActivity.this, ChangePaswdFrag.class));
			break;
		case R.id.rl_logout:
			//注销通知
			ShopApi.logout("logout");
			ActivityStack.finishAll();
			
			//清除数据
			IApplication.getInstance().clearUserPrefs();
			UserInfo.getInstance().removeAll();
			
			startActivity(new Intent(ManagerMyShopActivity.this, LoginActivity.class));
			removeActivity(this);
			break;
		default:
			break;
		}
		
	}
}
