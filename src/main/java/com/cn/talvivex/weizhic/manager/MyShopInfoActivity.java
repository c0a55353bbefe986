/*
 * Loads the current shop's profile on creation, fills the screen from it, and keeps an in-memory
 * ShopInfoBean that editor screens update through their results. onCreate sends the load with tag
 * "myshopinfo"; onFinish parses it, draws the fields and only then attaches the switch listener.
 * Row taps open editors with request codes 1 to 8, and onActivityResult writes each returned value
 * back into shopInfo and redraws. The logo goes from the picker to clipping under code 101 and
 * then to a multipart upload, while opening hours come from a two-wheel dialog.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.network.model.json.JsonParser;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ShopInfoBean;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息管理：显示店铺资料，各项进入对应的编辑页，开关与营业时间直接提交，店铺头像上传。
 */
public class MyShopInfoActivity extends BaseActivity {

	/**
	 * Index equals hour, so wheel position 9 reads "9"; the 25 entries let 24 be chosen as a
	 * closing hour.
	 */
	private static final String[] HOURS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12",
			"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24" };

	/**
	 * Package-private and read under request code 110 as the captured photo's path, so it must be
	 * set before that result arrives.
	 */
	String photoPath = "";
	TextView shopTimeText;
	private ImageView logoImage;
	private TextView nameText, storeyText, phoneText, averageText, introText, addrText, contactText, keywordText;
	private CompoundButton parkBox, subscribeBox, cardBox, onlineBox;
	/**
	 * Starts empty so row taps before the load finishes read unset values instead of failing on a
	 * null bean; onFinish replaces it wholesale with the parsed one.
	 */
	private ShopInfoBean shopInfo = new ShopInfoBean();
	private String shopId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopinfo);
		// This stored shop id scopes every request and upload made from this page.
		shopId = IApplication.getInstance().getUserString("shopid");
		logoImage = (ImageView) findViewById(R.id.shopinfo_logo);
		nameText = (TextView) findViewById(R.id.shopinfo_name);
		storeyText = (TextView) findViewById(R.id.shopinfo_storey);
		phoneText = (TextView) findViewById(R.id.shopinfo_phone);
		averageText = (TextView) findViewById(R.id.shopinfo_average);
		introText = (TextView) findViewById(R.id.shopinfo_intro);
		addrText = (TextView) findViewById(R.id.shopinfo_addr);
		contactText = (TextView) findViewById(R.id.shopinfo_contact);
		keywordText = (TextView) findViewById(R.id.shopinfo_keyword);
		shopTimeText = (TextView) findViewById(R.id.shopinfo_time);
		parkBox = (CompoundButton) findViewById(R.id.shopinfo_ck_park);
		subscribeBox = (CompoundButton) findViewById(R.id.shopinfo_ck_subscribe);
		cardBox = (CompoundButton) findViewById(R.id.shopinfo_ck_wificard);
		onlineBox = (CompoundButton) findViewById(R.id.shopinfo_ck_online);
		for (int id : new int[] { R.id.shopinfo_back, R.id.rl_shopinfo_logo, R.id.rl_shopinfo_name,
				R.id.rl_shopinfo_storey, R.id.rl_shopinfo_phone, R.id.rl_shopinfo_average, R.id.rl_shopinfo_intro,
				R.id.rl_shopinfo_addr, R.id.rl_shopinfo_contact, R.id.rl_shopinfo_keyword, R.id.rl_shopinfo_time,
				R.id.rl_shopinfo_envir }) {
			findViewById(id).setOnClickListener(this);
		}
		// Kept in BaseActivity's httpRequest; the reply comes back to onFinish under this tag.
		httpRequest = ShopApi.getMyShopInfo(this, shopId, "myshopinfo");
	}

	/**
	 * Package-private so other classes in this package can submit a partial map; the "updateshop"
	 * reply only produces a toast when its code is not 1.
	 */
	void updateShopInfo(Map<String, String> map) {
		httpRequest = ShopApi.updateShop(this, shopId, map, "updateshop");
	}

	private void openEditor(Class<?> cls, int curStatus, String key, int requestCode) {
		Intent intent = new Intent(this, cls);
		intent.putExtra("cur_status", curStatus);
		// A null current value reaches the editor as an empty string.
		intent.putExtra("key", key == null ? "" : key);
		startActivityForResult(intent, requestCode);
	}

	private void showTimeDialog() {
		Dialog dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_shop_time);
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		WheelView start = (WheelView) dialog.findViewById(R.id.shop_time_start);
		WheelView end = (WheelView) dialog.findViewById(R.id.shop_time_end);
		start.setAdapter(new ArrayWheelAdapter<String>(HOURS, (byte) 0));
		end.setAdapter(new ArrayWheelAdapter<String>(HOURS, (byte) 0));
		// Defaults to 9 through 21 by way of the index-equals-hour table; every opening starts
		// here, not at the saved shoptime.
		start.setCurrentItem(9);
		end.setCurrentItem(21);
		dialog.findViewById(R.id.shop_time_confirm).setOnClickListener(
				new ShopTimeConfirmListener(this, start, end, dialog));
		dialog.findViewById(R.id.shop_time_cancel).setOnClickListener(new ShopDialogCancelListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shopinfo_back:
			removeActivity(this);
			break;
		case R.id.rl_shopinfo_logo:
			ImagePickerDialog chooser = new ImagePickerDialog(this);
			chooser.setOnPickListener(new ShopImagePickListener(this, chooser));
			chooser.show(v);
			break;
		case R.id.rl_shopinfo_name:
			// Each request code here matches one case in onActivityResult; for example, 1 comes
			// back as the new shop name.
			openEditor(UpdateTextMSGActivity.class, 10, shopInfo.getBusshopname(), 1);
			break;
		case R.id.rl_shopinfo_storey:
			openEditor(UpdateTextMSGActivity.class, 20, shopInfo.getStorey(), 2);
			break;
		case R.id.rl_shopinfo_phone:
			openEditor(UpdateNumberMSGActivity.class, 30, shopInfo.getTelphone(), 3);
			break;
		case R.id.rl_shopinfo_average:
			openEditor(UpdateNumberMSGActivity.class, 40, shopInfo.getAverage(), 4);
			break;
		case R.id.rl_shopinfo_intro:
			openEditor(UpdateLongTextMSGActivity.class, 30, shopInfo.getIntroduction(), 5);
			break;
		case R.id.rl_shopinfo_addr:
			openEditor(UpdateLongTextMSGActivity.class, 40, shopInfo.getBusshopaddr(), 6);
			break;
		case R.id.rl_shopinfo_contact:
			// The contact screen takes two values and returns them as resultname and resultpnone
			// under code 7.
			Intent contact = new Intent(this, ContactPersonFrag.class);
			contact.putExtra("namekey", shopInfo.getTeluser());
			contact.putExtra("phonekey", shopInfo.getTeluserphone());
			startActivityForResult(contact, 7);
			break;
		case R.id.rl_shopinfo_keyword:
			openEditor(ShopKeywordsActivity.class, 0, shopInfo.getKeyword(), 8);
			break;
		case R.id.rl_shopinfo_time:
			showTimeDialog();
			break;
		case R.id.rl_shopinfo_envir:
			// Started without asking for a result, so coming back does not refresh this screen.
			startActivity(new Intent(this, AddImgHJFrag.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// Handled before the null-data check because it works from photoPath, not from the
		// returned intent; the compressed photo goes on to clipping with i8 set to 640 and comes
		// back as 101.
		if (requestCode == 110) {
			BitmapUtil.compressAndSave(this, photoPath);
			Intent intent = new Intent(this, ImageClippingActivity.class);
			intent.putExtra("i1", photoPath);
			intent.putExtra("i8", 640);
			startActivityForResult(intent, 101);
			return;
		}
		if (data == null) {
			return;
		}
		// Used by the single-value editors; codes 7, 101 and 300 read their own extras instead.
		String result = data.getStringExtra("result");
		switch (requestCode) {
		case 300:
		case 101:
			// Codes 300 and 101 both deliver the clipped file path in i7. The image is shown at
			// once, then uploaded as main_img with the shop id while the loading view is up.
			String path = data.getStringExtra("i7");
			logoImage.setImageBitmap(BitmapUtil.decodeFile(path));
			Map<String, String> params = new HashMap<String, String>();
			params.put("shopid", shopId);
			Map<String, String> files = new HashMap<String, String>();
			files.put("main_img", path);
			showLoading();
			new UploadTask(ApiHosts.SHOP_API + "/updateshopimage", params, files, new ShopImageUploadCallback(this))
					.start();
			break;
		case 1:
			shopInfo.setBusshopname(result);
			// The name also goes into the stored user values and UserInfo so other screens show
			// the new name.
			IApplication.getInstance().putUserString("busshopname", result);
			UserInfo.getInstance().setBusshopname(result);
			break;
		case 2:
			shopInfo.setStorey(result);
			break;
		case 3:
			shopInfo.setTelphone(result);
			break;
		case 4:
			shopInfo.setAverage(result);
			break;
		case 5:
			shopInfo.setIntroduction(result);
			break;
		case 6:
			shopInfo.setBusshopaddr(result);
			break;
		case 7:
			shopInfo.setTeluser(data.getStringExtra("resultname"));
			shopInfo.setTeluserphone(data.getStringExtra("resultpnone"));
			break;
		case 8:
			shopInfo.setKeyword(result);
			break;
		default:
			break;
		}
		// Every accepted result redraws all text fields, even after a logo upload.
		showShopInfo();
	}

	private void showShopInfo() {
		nameText.setText(shopInfo.getBusshopname());
		storeyText.setText(shopInfo.getStorey());
		phoneText.setText(shopInfo.getTelphone());
		averageText.setText(shopInfo.getAverage());
		introText.setText(shopInfo.getIntroduction());
		addrText.setText(shopInfo.getBusshopaddr());
		// With no contact name the row is blank; otherwise name and phone are joined by one space,
		// as "A B".
		contactText.setText(TextUtils.isEmpty(shopInfo.getTeluser()) ? "" : shopInfo.getTeluser() + " "
				+ shopInfo.getTeluserphone());
		keywordText.setText(shopInfo.getKeyword());
	}

	@Override
	public void onFinish(boolean success, String result, String tag) {
		super.onFinish(success, result, tag);
		// super runs first so BaseActivity sees every reply; failures end here without a message
		// from this class.
		if (!success) {
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			// For any tag, a code other than 1 shows the server's msg; tags other than
			// "myshopinfo" need nothing more on success.
			if (json.optInt("code") != 1) {
				showToast(json.optString("msg"));
			} else if ("myshopinfo".equals(tag)) {
				shopInfo = JsonParser.parse(json.getString("shopinfo"), ShopInfoBean.class);
				showShopInfo();
				// Hours and logo are set only here, so later showShopInfo redraws leave them as
				// they are.
				shopTimeText.setText(shopInfo.getShoptime());
				IApplication.getImageLoader().displayImage(shopInfo.getMain_img(), logoImage,
						IApplication.getImageOptions());
				// 先设置状态再挂监听，打开页面时不提交
				parkBox.setChecked("1".equals(shopInfo.getPark()));
				subscribeBox.setChecked("1".equals(shopInfo.getTel_destine()));
				cardBox.setChecked("1".equals(shopInfo.getSw_card()));
				onlineBox.setChecked("1".equals(shopInfo.getNet_play()));
				// A single instance is shared by all four boxes.
				ShopSwitchListener switchListener = new ShopSwitchListener(this);
				parkBox.setOnCheckedChangeListener(switchListener);
				subscribeBox.setOnCheckedChangeListener(switchListener);
				cardBox.setOnCheckedChangeListener(switchListener);
				onlineBox.setOnCheckedChangeListener(switchListener);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onBackKeyPressed() {
		// The back key closes the page the same way the back button does.
		removeActivity(this);
	}
}
