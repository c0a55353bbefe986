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

import com.cn.talvivex.R;
import com.cn.talvivex.api.HttpRequests;
import com.cn.talvivex.data.ShopSession;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.activity.LoginActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.base.app.AppSessionManager;
import com.cn.talvivex.weizhic.utils.ScreenUtils;
import com.cn.talvivex.weizhic.utils.SoundPlayer;
import com.cn.talvivex.weizhic.utils.ToastUtil;
import com.cn.talvivex.weizhic.view.ContentDialog;
import com.google.zxing.WriterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop management screen: push and sound switches, QR dialog, open/close shop, and logout.
 */
public class ManagerMyShopActivity extends BaseActivity
{
	/**
	 * Field initializers run at construction, before onCreate. shopStatus is a snapshot and is not
	 * updated by later open/close replies.
	 */
	String shopId = ShopSession.getInstance().getShopId();
	String shopStatus = IApplication.getInstance().getPreferences().getString("shopstatue", "");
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
		
		token = IApplication.getInstance().getPreferences().getString("token", "");
		boolean isPushOpen = IApplication.getInstance().getPreferences().getBoolean("pushStatus", true);
		// Read from settings under a per-shop key, so each shop keeps its own sound flag.
		boolean isVoiceOpen = IApplication.getInstance().getSettings().getBoolean("isCanPalySound"+shopId, true);
		shopName = IApplication.getInstance().getPreference("busshopname");
		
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
		// The toggle is checked only for "0", the value the close reply stores. Any other value,
		// including "", leaves it unchecked.
		if (shopStatus.toString().equals("0"))
		{
			shopOpenToggle.setChecked(true);
		}
		else
		{
			shopOpenToggle.setChecked(false);
		}
		
		IApplication.getImageLoader().a(ShopSession.getInstance().getLogoUrl(), shopLogoImage, IApplication.getDisplayOptions());
		
		backButton.setOnClickListener(this);
		shopLogoImage.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		qrCodeImage.setOnClickListener(this);
		shopInfoLayout.setOnClickListener(this);
		manageProductsLayout.setOnClickListener(this);
		manageEnvironmentLayout.setOnClickListener(this);
		changePasswordLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		pushToggle.setOnCheckedChangeListener(checkedChangeListener);
		voiceToggle.setOnCheckedChangeListener(checkedChangeListener);
		// A click listener instead of a checked listener, so setting the state in code never sends
		// a request.
		shopOpenToggle.setOnClickListener(this);
		
		// Listeners are already attached, so these calls fire checkedChangeListener whenever the
		// stored value differs from the unchecked default.
		pushToggle.setChecked(isPushOpen);
		voiceToggle.setChecked(isVoiceOpen);
	}
	
	
	// 推送开关
	static void updatePushStatus(ManagerMyShopActivity activity, boolean open) {
		if (open) {
			// The tag decides which pushStatus value onResponse stores on success.
			activity.httpRequest = HttpRequests.requestPushSetting(activity, activity.shopId, activity.token, "1", "openPush");
		} else {
			activity.httpRequest = HttpRequests.requestPushSetting(activity, activity.shopId, activity.token, "0", "closePush");
		}
	}
	
	
	private void showQrDialog() {
		// The dialog spans the screen width and half the screen height.
		int width = ScreenUtils.getScreenWidth(this);
		int height = ScreenUtils.getScreenHeight(this);
		
		try {
			// If this throws WriterException, no dialog is shown.
			Bitmap bitmap = com.zxing.b.a_2.a(IApplication.getInstance().getPreferences().getString("qr_wzcode", "读取店铺号失败!"));
			
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_bussiness_rq, null);
			ImageView mImageView = (ImageView)view.findViewById(R.id.iv_dialog_rq);
			TextView mTextView = (TextView)view.findViewById(R.id.tv_dialog_weizhi);
			TextView mTextView2 = (TextView)view.findViewById(R.id.tv_dialog_save);
			
			final ContentDialog dialog = new ContentDialog(this, view,  width, height/2);
			dialog.setCanceledOnTouchOutside(true);
			
			
			mImageView.setImageBitmap(bitmap);

			mTextView.setText(ShopSession.getInstance().getShopNumber());
			mTextView2.setOnClickListener(new SaveQrCodeListener(this,bitmap,dialog));

			dialog.show();
		} catch (WriterException e) {
			e.printStackTrace();
		}
		
	}
	
	
	// 提示音开关
	static void updateVoiceStatus(ManagerMyShopActivity activity, boolean open) {
		// Written under the same per-shop key onCreate reads.
		IApplication.getInstance().putSetting("isCanPalySound" + activity.shopId, open);
		SoundPlayer.getInstance(activity).refresh();
	}


	@Override
	public final void onResponse(boolean success, String result, String tag)
	{
		super.onResponse(success, result, tag);
		if (success)
		{
			if("openPush".equals(tag)){
				// pushStatus changes only after the server reports success.
				IApplication.getInstance().putPreference("pushStatus", true);
			}
			
			if("closePush".equals(tag)){
				IApplication.getInstance().putPreference("pushStatus", false);
			}
			if ("close".equals(tag))
			{
				try
				{
					JSONObject itemArray = new JSONObject(result);
					// Code "1" means success. The stored status decides which request the next
					// toggle tap sends.
					if ("1".equals(itemArray.getString("code")))
					{
						Toast.makeText(ManagerMyShopActivity.this, "关闭成功", 0).show();
						IApplication.getInstance().putPreference("shopstatue","0");
					}
					else
					{
						Toast.makeText(ManagerMyShopActivity.this, "关闭失败", 0).show();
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
						Toast.makeText(ManagerMyShopActivity.this, "打开成功", 0).show();
						IApplication.getInstance().putPreference("shopstatue","1");

					}
					else
					{
						Toast.makeText(ManagerMyShopActivity.this, "打开失败", 0).show();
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
					// Text before the first "{" is dropped so the parser starts at the object.
					if (!result.startsWith("{"))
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
						final ContentDialog dialog = new ContentDialog(this, view, (byte) 0);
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
					if (!result.startsWith("{"))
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
						ToastUtil.show(this, json.getString("msg"));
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
		// Runs the base handling before the screen-specific ids.
		super.onClick(view);
		switch (view.getId())
		{
		case R.id.iv_manager_qr:
			showQrDialog();
			break;
		case R.id.image_back:
			closeActivity(this);
			break;
		case R.id.rl_erweima:
			showQrDialog();
			break;
		case R.id.rl_shopinfo:
			startActivity(new Intent(this, MyShopInfoActivity.class));
			break;
		case R.id.rl_manage_products:
			// Cleared before opening the products screen so no earlier class selection carries
			// over.
			IApplication.getInstance().putPreference("classid", "");
			Intent	intent = new Intent(this,ProductsManageActivity.class);
			intent.putExtra("content", shopId);
			startActivity(intent);
			break;
		case R.id.rl_manage_envirpic:
			startActivity(new Intent(this, AddImgHJFrag.class));
			break;
		case R.id.tb_manage_clodeshop:
			// The status is reread from preferences, not the shopStatus snapshot. "1" sends close
			// and anything else sends open. The stored status changes only on a successful reply.
			if (IApplication.getInstance().getPreferences().getString("shopstatue", "").equals("1"))
			{
				httpRequest = HttpRequests.requestCloseShop(this,shopId,"close");
				httpRequest.execute();
				
			}
			else
			{
				httpRequest = HttpRequests.requestOpenShop(this,shopId,"open");
				httpRequest.execute();
			}
			break;
		case R.id.rl_change_password:
			startActivity(new Intent(ManagerMyShopActivity.this, ChangePaswdFrag.class));
			break;
		case R.id.rl_logout:
			//注销通知
			HttpRequests.notifyLogout("logout");
			AppSessionManager.getInstance().finishAllActivities();
			
			//清除数据
			IApplication.getInstance().clearData();
			ShopSession.getInstance().clear();
			
			startActivity(new Intent(ManagerMyShopActivity.this, LoginActivity.class));
			closeActivity(this);
			break;
		default:
			break;
		}
		
	}
}
