/*
 * Collects a new shop's registration details in the shared RegisterShopDetialRequest singleton and
 * uploads them with two photos. Each field row opens a screen with its own request code, and
 * onActivityResult writes the returned value into shopInfo and into the row's view, so the submit
 * reads everything from shopInfo. The industry picker is built from category lists that onFinish
 * parses from the "industry" reply into Constant; onCreate prefetches them and a tap on an empty
 * list reloads them. Submitting is gated by network state, shopInfo.isCompleted2() and
 * submitState, and the "register" reply closes the screen.
 */
package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.RegisterShopDetialRequest;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.ListUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ConfigStore;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop-info step of registration: picks the licence photo and industry, then submits the shared
 * shopInfo. Callbacks arrive through onFinish by tag and through ShopInfoRequestCallback.
 */
public class ShopInfoActivity  extends BaseActivity{
	private ImageView titleBackButton;
	private TextView titleText;
	private Button commitButton;
	private RelativeLayout licenseLayout;
	private ImageView licenseImage;

	private RelativeLayout industryLayout;
	/**
	 * Shows "main,sub" industry names; onCreate fills it from shopInfo when both type ids are set,
	 * and a register reply with code 1 clears it.
	 */
	TextView typeTextView;
	
	/**
	 * 1 allows a submit and 2 blocks further submits. It is set back to 1 by requestFinished, by
	 * onCreate, or by an industry reply with code "0".
	 */
	int submitState = 1;

	/**
	 * Reassigned each time the picker dialog is built, so they refer to the latest dialog's
	 * buttons.
	 */
	private ImageView ensureButton;
	private ImageView cancelButton;
	/**
	 * Array copies of Constant.firstSort, secondSort and littleList, remade on every picker open;
	 * rows of subTypeNames and subTypeIds share the main-category index of bigTypeNames.
	 */
	String[] bigTypeNames = null;
	String[][] subTypeNames = null;
	String[][] subTypeIds = null;
	int bigTypePosition = 0;
	
	/**
	 * Wheel positions the picker opens at; this class only reads them, and both start at 0.
	 */
	int bigIndex = 0;
	int subIndex = 0;
	
	/**
	 * Working lists built by the industry reply and aligned by main-category index: main names and
	 * ids, then per main category the sub names (industrySubGroups) and sub ids (industryGroups).
	 * Constant receives these same list objects by assignment.
	 */
	private List<String> industryNames;
	private List<String> industryIds;
	private List<List<String>> industrySubGroups;
	private List<List<String>> industryGroups;
	
	/**
	 * Static and assigned in onCreate from the singleton, so values entered earlier survive a new
	 * instance. onActivityResult, onClick and onResume dereference it and rely on onCreate having
	 * run.
	 */
	static RegisterShopDetialRequest shopInfo;
	/**
	 * Set when the industry row is tapped during a load. It is only used to show the failure
	 * toast.
	 */
	private boolean industryPickPending = false;
	/**
	 * True from loadIndustry until any industry reply arrives, successful or not.
	 */
	private boolean industryLoading = false;
	
	// 显示注册提示对话框
	static void showRegisterDialog(ShopInfoActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.mydialogregister, null);
		Button button = (Button) view.findViewById(R.id.btnBirthdayDialogDetail);
		PopupDialog dialog = new PopupDialog(activity, view, (byte) 0);
		dialog.show();
		// ShopInfoDismissListener is also the industry picker's cancel handler; here it closes
		// this notice.
		button.setOnClickListener(new ShopInfoDismissListener(activity, dialog));
	}
	
	// 恢复可提交状态
	static void requestFinished(ShopInfoActivity activity) {
		// Only the flag changes; the loading indicator is left as it is.
		activity.submitState = 1;
	}
	
	@Override
	public final void onFinish(boolean success, String result, String tag) {
		// The base class sees every reply first; a tag other than "industry" or "register" gets no
		// further handling here.
		super.onFinish(success, result, tag);
		if (success) {
			// A successful reply never opens the picker itself; the next tap on the industry row
			// finds Constant.firstSort filled and builds the dialog from it.
			if("industry".equals(tag)){
				try {
					// org.json's getString converts non-string values, so a numeric code 0 also
					// matches "0"; a missing code throws into the outer catch, and no toast is
					// shown.
					JSONObject itemArray = new JSONObject(result);
					// Code "0" is handled as a refusal with the server's msg. Any other code
					// parses datalist.
					if (itemArray.getString("code").equals("0")) {
						// Constant is left untouched, so if it was empty the next tap on the
						// industry row starts another load.
						submitState = 1;
						
						showToast(itemArray.getString("msg"));
					} else {

						// datalist is an object whose values are main categories with "category",
						// "id" and a "type" array of sub-entries. The four lists are rebuilt on
						// every load so their indexes line up by main category.
						String datalist = itemArray.getString("datalist");
						industrySubGroups = new ArrayList<List<String>>();
						industryNames = new ArrayList<String>();
						industryIds = new ArrayList<String>();
						industryGroups = new ArrayList<List<String>>();
							try {
								// An empty datalist object skips the loop and still replaces
								// Constant with empty lists, so the next tap loads again; a
								// datalist that is not an object throws here and leaves Constant
								// as it was.
								JSONObject itemobject = new JSONObject(datalist);
								// Main categories follow the order in which names() returns the
								// keys, and that order becomes the main wheel's order.
								for (int j = 0; j < itemobject.length(); j++) {
								    // An entry whose parse fails partway is skipped by this catch,
								    // and the loop continues.
								    try {
									    JSONObject listobject = new JSONObject(datalist);
								    	JSONObject object = (JSONObject) listobject.get(itemobject.names().get(j).toString());
				                        industryNames.add(object.getString("category"));	
				                        industryIds.add(object.getString("id"));	
								        JSONArray jsonArray = object.getJSONArray("type");
										// One name row and one id row are added per main category,
										// after its sub loop: for two main categories with three
										// and one sub-entries, industryNames gets 2 items and
										// industrySubGroups has rows of size 3 and 1.
										List<String> subday = new ArrayList<String>();
										List<String> group= new ArrayList<String>();
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject	itemobb=(JSONObject) jsonArray.opt(i);
											subday.add(itemobb.getString("category"));
											group.add(itemobb.getString("id"));
											//存入下拉
											Constant.smallid.add(itemobb.getString("id"));
											Constant.smallname.add(itemobb.getString("category"));
										}
										industrySubGroups.add(subday);
							        	industryGroups.add(group);
								    } catch (JSONException e) {
									     e.printStackTrace();
								    }
								}
								// Constant is replaced only after the loop. An empty
								// Constant.firstSort makes the industry row start another load.
								Constant.firstSort = industryNames;
								Constant.secondSort = industrySubGroups;
								Constant.littleList = industryGroups;
								Constant.bigList = industryIds;
							} catch (JSONException e) {
								e.printStackTrace();
							}	catch(java.lang.NullPointerException e) {
								e.printStackTrace();
							} 
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Cleared even when parsing failed, so a later tap can retry.
				industryLoading = false;
			}
			// Whatever the code, the server msg is toasted and the screen finishes. If the JSON
			// fails, "异常" is shown instead. submitState stays 2 until then.
			if ("register".equals(tag)) {
				String tips = "异常";
				try {
					JSONObject json = new JSONObject(result);
					int suc = json.getInt("code");
					tips = json.getString("msg");
					// Only code 1 clears the industry text and the licence preview; getInt also
					// accepts the string "1".
					if (suc == 1) {
						System.out.println(tips);
						typeTextView.setText("");
						licenseImage.setImageBitmap(null);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				Toast.makeText(ShopInfoActivity.this, tips, Toast.LENGTH_SHORT).show();
				finish();
				hideLoading();
			}
		} else {
			// A failed reply of either tag hides the loading indicator; for "register" nothing
			// else happens here, so submitState stays 2 unless requestFinished is called.
			hideLoading();
			if ("industry".equals(tag)) {
				// Cleared first so a later tap can reload; the failure toast appears only if the
				// row was tapped while this load was running.
				industryLoading = false;
				if (industryPickPending) {
					Toast.makeText(ShopInfoActivity.this, "获取分类失败...", Toast.LENGTH_SHORT).show();
					industryPickPending = false;
				}
			}
		}

	}
	
	
	/**
	 * Last path returned by the licence picker; it is copied into shopInfo only when non-empty.
	 */
	private String photoPath = "";
	/**
	 * Every screen started from here returns its value under this key.
	 */
	private String resultExtraKey = "result";
	/**
	 * Key of the preview path kept both in ConfigStore and in the application's properties;
	 * onCreate clears both, and onActivityResult reads the application copy.
	 */
	private String tempImageKey = "temp_message";
	 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Android calls this before onResume, so onResume's decode of the saved path replaces
			// the preview set here.
			if ( resultCode == RESULT_OK ) {
				// Only RESULT_OK is handled; a cancelled screen leaves shopInfo and the views
				// unchanged.
				switch (requestCode) {
				case 5:
					
					// Request 5 comes from the licence row, and the picked path is returned under
					// "result".
					photoPath = data.getStringExtra(resultExtraKey);
					if (photoPath!=null&&!"".equals(photoPath)) {
						
						shopInfo.setProve_photo(photoPath);
					} else {
						Toast.makeText(this, "数据出错!!", Toast.LENGTH_SHORT).show();
					}
					
					// The preview comes from the temp cache that onCreate resets to "". It is
					// tried even when the path was missing.
					String tempImagePath = ((IApplication)getApplication()).getProperty(tempImageKey);
					if ( !StringUtils.isEmpty(tempImagePath) ) {
						licenseImage.setImageBitmap(BitmapUtil.decodeFile(tempImagePath));
					}
					
					break;
				// Codes 1 to 4 pair with the editField calls in onClick (shop name, contacts, work
				// phone, address); each value goes into shopInfo first, and the row then shows
				// what shopInfo returns.
				case 1:
					shopInfo.setShopname(data.getStringExtra(resultExtraKey));
					((TextView) findViewById(R.id.tv_shopname)).setText(shopInfo.getShopname());
					break;
				case 2:
					shopInfo.setContacts(data.getStringExtra(resultExtraKey));
					((TextView) findViewById(R.id.tv_contacts)).setText(shopInfo.getContacts());
					break;
				case 3:
					shopInfo.setWorktel(data.getStringExtra(resultExtraKey));
					((TextView) findViewById(R.id.tv_worktel)).setText(shopInfo.getWorktel());
					break;
				case 4:
					shopInfo.setBusshopaddr(data.getStringExtra(resultExtraKey));
					((TextView) findViewById(R.id.tv_address)).setText(shopInfo.getBusshopaddr());
					break;
				case 6:
					// ShopImageActivity keeps the path in RegisterRequest and returns it under "result".
					shopInfo.setShop_photo(data.getStringExtra(resultExtraKey));
					((ImageView) findViewById(R.id.iv_shop_image)).setImageBitmap(BitmapUtil.decodeFile(shopInfo.getShop_photo()));
					break;
				case 7:
					// xpoint takes the longitude and ypoint the latitude; a missing extra becomes
					// 0 and is stored as "0.0". For lon 116.4 and lat 39.9 the row shows
					// "116.4,39.9".
					shopInfo.setXpoint(String.valueOf(data.getDoubleExtra("lon", 0)));
					shopInfo.setYpoint(String.valueOf(data.getDoubleExtra("lat", 0)));
					((TextView) findViewById(R.id.tv_geotag)).setText(shopInfo.getXpoint() + "," + shopInfo.getYpoint());
					// A non-empty address from the geotag screen overrides any address entered
					// through request 4, both in shopInfo and on screen.
					if (!StringUtils.isEmpty(data.getStringExtra("addstr"))) {
						shopInfo.setBusshopaddr(data.getStringExtra("addstr"));
						((TextView) findViewById(R.id.tv_address)).setText(shopInfo.getBusshopaddr());
					}
					break;

				default:
					break;
				}
			}
		}

		/**
		 * Opens GeneralEditTextActivity2 with the type, the title and the field's current value
		 * under "key"; onActivityResult tells the fields apart only by requestCode, so each field
		 * needs its own code.
		 */
		private void editField(int type, String title, String key, int requestCode) {
			Intent intent = new Intent(this, GeneralEditTextActivity2.class);
			intent.putExtra("type", type);
			intent.putExtra("title", title);
			intent.putExtra("key", key);
			startActivityForResult(intent, requestCode);
		}
	 
	    /**
	     * 按钮监听
	     */
		@Override
		public void onClick(View v) {
			// One Intent is made per click; only the rows that start a screen by class fill it in.
			Intent intent = new Intent();
			switch(v.getId()){
			case R.id.title_btn_left:
				//返回
				finish();
				break;
			case R.id.rl_license:
				//营业执照照片
				intent.setClass(ShopInfoActivity.this,TweetPub2.class);
				intent.putExtra("alim", "0");
				startActivityForResult(intent, 5);

				break;
			case R.id.rl_shopname:
				editField(1, "商户名称", shopInfo.getShopname(), 1);
				break;
			case R.id.rl_contacts:
				editField(2, "联系人", shopInfo.getContacts(), 2);
				break;
			case R.id.rl_worktel:
				editField(3, "业务手机", shopInfo.getWorktel(), 3);
				break;
			case R.id.rl_address:
				editField(1, "经营地址", shopInfo.getBusshopaddr(), 4);
				break;
			case R.id.rl_shop_image:
				intent.setClass(ShopInfoActivity.this, ShopImageActivity.class);
				// The current shop photo path is sent under "key", and the result comes back as
				// request 6.
				intent.putExtra("key", shopInfo.getShop_photo());
				startActivityForResult(intent, 6);
				break;
			case R.id.rl_geotag:
				intent.setClass(ShopInfoActivity.this, ShopGeotagActivity.class);
				startActivityForResult(intent, 7);
				break;
			case R.id.rl_industry:
				//行业分类
				if ( industryLoading ) {
					Toast.makeText(getApplicationContext(), "正在获取，请稍等..", Toast.LENGTH_SHORT).show();
					industryPickPending = true;
				} else if(null==Constant.firstSort ||Constant.firstSort.isEmpty()) {
					loadIndustry("industry");
					showLoading();
				} else {
					// A new dialog with new listeners is built on every open, so lists reloaded
					// since the last open are shown.
					final Dialog dialog = new Dialog(ShopInfoActivity.this ,R.style.MyDialog);
		            dialog.setContentView(R.layout.industrypicker); 
		            Window window = dialog.getWindow();
		            window.setGravity(Gravity.BOTTOM);
		            window.setWindowAnimations(R.style.mystyle); //添加动画    
		            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		            final WheelView main = (WheelView) dialog.findViewById(R.id.main);
		    	    final WheelView sub = (WheelView) dialog.findViewById(R.id.sub);
		    	    
		    	    ensureButton = (ImageView) dialog.findViewById(R.id.select_ensure);		//确认
		    	    cancelButton = (ImageView) dialog.findViewById(R.id.iv_cancel);			//取消
		    	    
		    	    bigTypeNames = ListUtil.toArray(Constant.firstSort);
		    	    // Filled from subIndustryNames, so each row holds the sub names shown in the
		    	    // second wheel.
		    	    subTypeNames = ListUtil.toNestedArray(Constant.secondSort);
		    	    subTypeIds = ListUtil.toNestedArray(Constant.littleList);
		    	    
		    	    sub.setVisibility(View.VISIBLE);
		    	    main.setAdapter(new ArrayWheelAdapter(bigTypeNames, (byte) 0));
		    	    // Static, so the size applies to every WheelView.
		    	    WheelView.setTextSize((float) DisplayUtil.dp2px(15.0F));
		    	    main.setCyclic(true);
		    	    main.refresh();
		    	    main.addChangingListener(new ShopInfoWheelListener(this,sub,main));
		    	    // The main wheel starts at bigIndex and the sub wheel's adapter is taken from
		    	    // that same row, so the two wheels match when the dialog opens; later scrolls
		    	    // go to ShopInfoWheelListener, which holds both wheels.
		    	    main.setCurrentItem(bigIndex);
		    	    // bigIndex must be a valid index into subTypeNames, or this
		    	    // throws.
		    	    sub.setAdapter(new ArrayWheelAdapter(subTypeNames[bigIndex], (byte) 0));
		    	    sub.setCyclic(true);
		    	    sub.refresh();
		    	    sub.setCurrentItem(subIndex);
		    	    // Confirm gets both wheels and the dialog, cancel only the dialog, so only
		    	    // confirm can read the selection.
		    	    ensureButton.setOnClickListener(new ShopInfoConfirmListener(this,main,sub,dialog));
		    	    cancelButton.setOnClickListener(new ShopInfoDismissListener(this,dialog));
		            dialog.show();
				}
				break;
			
			//提交审核
			case R.id.bt_commit:
				// The network is checked before completeness, so offline users see only the
				// network message.
				if (!NetworkHelper.getInstance(ShopInfoActivity.this).isNetworkConnected()) {
					showToast("网络出现异常");
				} else {
					// isCompleted2 decides which fields are required; a failed check returns
					// before submitState changes, so the user can complete the form and submit
					// again.
					if ( !shopInfo.isCompleted2() ) {
						Toast.makeText(this, "请将信息输入完整！", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// It switches to 2 before the upload starts, so repeated taps cannot send a
					// second request.
					if(submitState == 1){
						submitState = 2;
						showLoading();
						// Text fields are sent as form params and the two photo paths as files;
						// phone_id is the push id that onCreate read from the "useridbaidu" device
						// value the push receiver stores on bind.
						Map<String, String> params = new HashMap<String, String>();
						params.put("verifycode", shopInfo.getVerifycode());
						params.put("mobile", shopInfo.getMobile());
						params.put("shopname", shopInfo.getShopname());
						params.put("contacts", shopInfo.getContacts());
						params.put("worktel", shopInfo.getWorktel());
						params.put("busshopaddr", shopInfo.getBusshopaddr());
						params.put("xpoint", shopInfo.getXpoint());
						params.put("ypoint", shopInfo.getYpoint());
						params.put("big_type_id", shopInfo.getBig_type_id());
						params.put("type_id", shopInfo.getType_id());
						params.put("phone_id", shopInfo.getPhone_id());
						Map<String, String> files = new HashMap<String, String>();
						files.put("shop_photo", shopInfo.getShop_photo());
						files.put("prove_photo", shopInfo.getProve_photo());
						// The address is the shop upload host from ApiHosts, which a system
						// property can set, followed by /register.
						new UploadTask(ApiHosts.SHOP_API + "/register", params, files, new ShopInfoRequestCallback(this), (byte) 0).start();
					}
				}
				break;
			}
			
		}
    
		/**
	     * 初始化
	     */
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.activity_shopinfo_commit);
	    	
	    	// Reset because a new instance may follow one left at 2.
	    	submitState = 1;
	    	
	    	//初始化registerRequest实体类
	    	shopInfo = RegisterShopDetialRequest.getInstance();
	    	
	    	// Read on every open, so a push id bound since the last visit replaces the old one in
	    	// the singleton.
	    	String phoneid = IApplication.getInstance().getDeviceString("useridbaidu");
			shopInfo.setPhone_id(phoneid);
			// The starting intent's values overwrite what the singleton held; a missing extra
			// stores null.
			shopInfo.setVerifycode(getIntent().getStringExtra("verifycode"));
			shopInfo.setMobile(getIntent().getStringExtra("mobile"));
			
			//初始化临时图片数据
			ConfigStore.getInstance(this).remove(tempImageKey);
			((IApplication)getApplication()).setProperty(tempImageKey, "");
	    	
	    	//初始化界面信息
	    	titleBackButton = (ImageView) findViewById(R.id.title_btn_left);
	    	titleText = (TextView) findViewById(R.id.title_text);
	    	commitButton = (Button) findViewById(R.id.bt_commit);
	    	titleText.setText("店铺信息");
	    	licenseImage = (ImageView) findViewById(R.id.iv_license);
	    	
	    	
	    	titleBackButton.setOnClickListener(ShopInfoActivity.this);
	    	commitButton.setOnClickListener(ShopInfoActivity.this);
	    	licenseLayout = (RelativeLayout) findViewById(R.id.rl_license);
	    	licenseLayout.setOnClickListener(ShopInfoActivity.this);
	    	industryLayout = (RelativeLayout) findViewById(R.id.rl_industry);
	    	industryLayout.setOnClickListener(ShopInfoActivity.this);
	    	typeTextView = (TextView) findViewById(R.id.tv_industry);
	    	// These six rows share the single onClick, and their ids must match its cases.
	    	for (int id : new int[] {R.id.rl_shopname, R.id.rl_contacts, R.id.rl_worktel, R.id.rl_address, R.id.rl_shop_image, R.id.rl_geotag}) {
	    		findViewById(id).setOnClickListener(this);
	    	}
	    	
	    	
	    	String big_type_id = shopInfo.getBig_type_id();
	        String type_id = shopInfo.getType_id();
	        // The earlier choice is shown only when both ids are set.
	        if (big_type_id!=null&&type_id!=null) {     
	        	String big_type_id_Name = shopInfo.getBig_type_id_Name();
	        	String type_id_Name = shopInfo.getType_id_Name();
	        	
	        	typeTextView.setText(big_type_id_Name + "," + type_id_Name);
	        }
	        // Prefetched so the picker usually has data on the first tap.
	        loadIndustry("industry");
	    }
	    
	    /**
	     * 取分类
	     */
	    private void loadIndustry(String tag){
	    	// Any other tag does nothing. A call while a load is running, as onCreate's prefetch
	    	// can make, starts a second request and replaces httpRequest.
	    	if ( "industry".equals(tag) ) {
			    httpRequest = ShopApi.getCategories(this,"industry");
				// Set after the request is queued. Only the "industry" tag starts a request.
				industryLoading = true ;
			}
	    }


		@Override
		protected void onResume() {
			super.onResume();
			// A null path leaves the image untouched, "" shows the placeholder, and anything else
			// is decoded from file.
			if(shopInfo.getProve_photo()!=null) {
				if ( !shopInfo.getProve_photo().equals("") ) {
				licenseImage.setImageBitmap(BitmapFactory.decodeFile(shopInfo.getProve_photo()));
				} else {
					licenseImage.setImageResource(R.drawable.pzshop);
				}
			}
		}
	
}
