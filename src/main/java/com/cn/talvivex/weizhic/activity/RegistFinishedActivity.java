package com.cn.talvivex.weizhic.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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

import com.cn.talvivex.R;
import com.cn.talvivex.api.HttpRequests;
import com.cn.talvivex.data.AppData;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.request.RegisterShopDetialRequest;
import com.cn.talvivex.weizhic.utils.ArrayUtil;
import com.cn.talvivex.weizhic.utils.BitmapUtils;
import com.cn.talvivex.weizhic.utils.ScreenUtils;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ActivityStack;
import com.cn.talvivex.weizhic.utils.ImageCacheManager;
import com.cn.talvivex.weizhic.utils.NetworkUtils;
import com.cn.talvivex.weizhic.utils.net.HttpRequestThread;
import com.cn.talvivex.weizhic.view.ContentDialog;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shop-info step of registration: picks the licence photo and industry, then submits the shared
 * registerRequest. Callbacks arrive through onResponse by tag and through responseHandler.
 */
public class RegistFinishedActivity  extends BaseActivity{
	private ImageView titleBackButton;
	private TextView titleText;
	private Button commitButton;
	private RelativeLayout licenseLayout;
	private ImageView licenseImage;

	private RelativeLayout industryLayout;
	TextView industryText;
	
	/**
	 * 1 allows a submit and 2 blocks further submits. It is set back to 1 by resetSubmitState, by
	 * onCreate, or by an industry reply with code "0".
	 */
	int submitState = 1;

	private ImageView ensureButton;
	private ImageView cancelButton;
	String[] mainIndustryNames = null;
	String[][] mainIndustryIds = null;
	String[][] subIndustryIds = null;
	int mainIndustryIndex = 0;
	
	int mainIndustrySelected = 0;
	int subIndustrySelected = 0;
	
	private List<String> industryNames;
	private List<String> industryIds;
	private List<List<String>> industrySubGroups;
	private List<List<String>> industryGroups;
	
	/**
	 * Static and assigned in onCreate from the singleton, so values entered earlier survive a new
	 * instance. onActivityResult, onClick and onResume dereference it and rely on onCreate having
	 * run.
	 */
	static RegisterShopDetialRequest registerRequest;
	/**
	 * Set when the industry row is tapped during a load. It is only used to show the failure
	 * toast.
	 */
	private boolean industryPickPending = false;
	/**
	 * True from loadIndustry until any industry reply arrives, successful or not.
	 */
	private boolean industryLoading = false;
	
	Handler responseHandler = new RegisterHandler(this);
	
	// 显示注册提示对话框
	static void showRegisterDialog(RegistFinishedActivity activity) {
		View view = LayoutInflater.from(activity).inflate(R.layout.mydialogregister, null);
		Button button = (Button) view.findViewById(R.id.btnBirthdayDialogDetail);
		ContentDialog dialog = new ContentDialog(activity, view, (byte) 0);
		dialog.show();
		button.setOnClickListener(new RegisterDialogListener(activity, dialog));
	}
	
	// 恢复可提交状态
	static void resetSubmitState(RegistFinishedActivity activity) {
		activity.submitState = 1;
	}
	
	@Override
	public final void onResponse(boolean success, String result, String tag) {
		super.onResponse(success, result, tag);
		if (success) {
			if("industry".equals(tag)){
				try {
					JSONObject itemArray = new JSONObject(result);
					// Code "0" is handled as a refusal with the server's msg. Any other code
					// parses datalist.
					if (itemArray.getString("code").equals("0")) {
						submitState = 1;
						
						showMessage(itemArray.getString("msg"));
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
								JSONObject itemobject = new JSONObject(datalist);
								for (int j = 0; j < itemobject.length(); j++) {
								    // An entry whose parse fails partway is skipped by this catch,
								    // and the loop continues.
								    try {
									    JSONObject listobject = new JSONObject(datalist);
								    	JSONObject object = (JSONObject) listobject.get(itemobject.names().get(j).toString());
				                        industryNames.add(object.getString("category"));	
				                        industryIds.add(object.getString("id"));	
								        JSONArray jsonArray = object.getJSONArray("type");
										List<String> subday = new ArrayList<String>();
										List<String> group= new ArrayList<String>();
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject	itemobb=(JSONObject) jsonArray.opt(i);
											subday.add(itemobb.getString("category"));
											group.add(itemobb.getString("id"));
											//存入下拉
											AppData.allSubIndustryIds.add(itemobb.getString("id"));
											AppData.allSubIndustryNames.add(itemobb.getString("category"));
										}
										industrySubGroups.add(subday);
							        	industryGroups.add(group);
								    } catch (JSONException e) {
									     e.printStackTrace();
								    }
								}
								// AppData is replaced only after the loop. An empty
								// AppData.industryNames makes the industry row start another load.
								AppData.industryNames = industryNames;
								AppData.subIndustryNames = industrySubGroups;
								AppData.subIndustryIds = industryGroups;
								AppData.industryIds = industryIds;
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
					if (suc == 1) {
						System.out.println(tips);
						industryText.setText("");
						licenseImage.setImageBitmap(null);
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}
				Toast.makeText(RegistFinishedActivity.this, tips, 0).show();
				finish();
				hideProgress();
			}
		} else {
			hideProgress();
			if ("industry".equals(tag)) {
				industryLoading = false;
				if (industryPickPending) {
					Toast.makeText(RegistFinishedActivity.this, "获取分类失败...", 0).show();
					industryPickPending = false;
				}
			}
		}

	}
	
	
	private String photoPath = "";
	private String resultExtraKey = "result";
	private String tempImageKey = "temp_tweet_image";
	 @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Android calls this before onResume, so onResume's decode of the saved path replaces
			// the preview set here.
			if ( resultCode == RESULT_OK ) {
				switch (requestCode) {
				case 5:
					
					// Request 5 comes from the licence row, and the picked path is returned under
					// "result".
					photoPath = data.getStringExtra(resultExtraKey);
					if (photoPath!=null&&!"".equals(photoPath)) {
						
						registerRequest.setProve_photo(photoPath);
					} else {
						Toast.makeText(this, "数据出错!!", 0).show();
					}
					
					// The preview comes from the temp cache that onCreate resets to "". It is
					// tried even when the path was missing.
					String tempImagePath = ((IApplication)getApplication()).getCache(tempImageKey);
					if ( !StringUtils.isEmpty(tempImagePath) ) {
						licenseImage.setImageBitmap(BitmapUtils.loadBitmap(tempImagePath));
					}
					
					break;
					

				default:
					break;
				}
			}
		}
	 
	    /**
	     * 按钮监听
	     */
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			switch(v.getId()){
			case R.id.title_btn_left:
				//返回
				finish();
				break;
			case R.id.rl_license:
				//营业执照照片
				intent.setClass(RegistFinishedActivity.this,TweetPub2.class);
				intent.putExtra("alim", "0");
				startActivityForResult(intent, 5);

				break;
			case R.id.rl_industry:
				//行业分类
				if ( industryLoading ) {
					Toast.makeText(getApplicationContext(), "正在获取，请稍等..", 0).show();
					industryPickPending = true;
				} else if(null==AppData.industryNames ||AppData.industryNames.isEmpty()) {
					loadIndustry("industry");
					showLoading("industry");
				} else {
					final Dialog dialog = new Dialog(RegistFinishedActivity.this ,R.style.MyDialog);
		            dialog.setContentView(R.layout.industrypicker); 
		            Window window = dialog.getWindow();
		            window.setGravity(Gravity.BOTTOM);
		            window.setWindowAnimations(R.style.mystyle); //添加动画    
		            window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		            final WheelView main = (WheelView) dialog.findViewById(R.id.main);
		    	    final WheelView sub = (WheelView) dialog.findViewById(R.id.sub);
		    	    
		    	    ensureButton = (ImageView) dialog.findViewById(R.id.select_ensure);		//确认
		    	    cancelButton = (ImageView) dialog.findViewById(R.id.iv_cancel);			//取消
		    	    
		    	    mainIndustryNames = ArrayUtil.toStringArray(AppData.industryNames);
		    	    // Filled from subIndustryNames, so each row holds the sub names shown in the
		    	    // second wheel.
		    	    mainIndustryIds = ArrayUtil.toStringArray2D(AppData.subIndustryNames);
		    	    subIndustryIds = ArrayUtil.toStringArray2D(AppData.subIndustryIds);
		    	    
		    	    sub.setVisibility(View.VISIBLE);
		    	    main.setAdapter(new ArrayWheelAdapter(mainIndustryNames, (byte) 0));
		    	    // Static, so the size applies to every WheelView.
		    	    WheelView.setTextSize((float) ScreenUtils.dipToPx(15.0F));
		    	    main.setCyclic(true);
		    	    main.refresh();
		    	    main.addChangingListener(new IndustryWheelChangedListener(this,sub,main));
		    	    main.setCurrentItem(mainIndustrySelected);
		    	    // mainIndustrySelected must be a valid index into mainIndustryIds, or this
		    	    // throws.
		    	    sub.setAdapter(new ArrayWheelAdapter(mainIndustryIds[mainIndustrySelected], (byte) 0));
		    	    sub.setCyclic(true);
		    	    sub.refresh();
		    	    sub.setCurrentItem(subIndustrySelected);
		    	    ensureButton.setOnClickListener(new IndustryEnsureListener(this,main,sub,dialog));
		    	    cancelButton.setOnClickListener(new IndustryCancelListener(this,dialog));
		            dialog.show();
				}
				break;
			
			//提交审核
			case R.id.bt_commit:
				// The network is checked before completeness, so offline users see only the
				// network message.
				if (!NetworkUtils.getInstance(RegistFinishedActivity.this).isAvailable()) {
					showMessage("网络出现异常");
				} else {
					if ( !registerRequest.isCompleted2() ) {
						Toast.makeText(this, "请将信息输入完整！", 0).show();
						return;
					}
					
					// It switches to 2 before the thread starts, so repeated taps cannot send a
					// second request.
					if(submitState == 1){
						submitState = 2;
						showProgress();
						new HttpRequestThread(registerRequest,"http://shopapi.example/register",responseHandler).start();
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
	    	
	    	ActivityStack.getInstance().addActivity(this);
	    	//初始化registerRequest实体类
	    	registerRequest = RegisterShopDetialRequest.getInstance();
	    	
	    	String phoneid = IApplication.getInstance().getSetting("useridbaidu");
			registerRequest.setPhone_id(phoneid);
			
			//初始化临时图片数据
			ImageCacheManager.getInstance(this).remove(tempImageKey);
			((IApplication)getApplication()).putCache(tempImageKey, "");
	    	
	    	//初始化界面信息
	    	titleBackButton = (ImageView) findViewById(R.id.title_btn_left);
	    	titleText = (TextView) findViewById(R.id.title_text);
	    	commitButton = (Button) findViewById(R.id.bt_commit);
	    	titleText.setText("店铺信息");
	    	licenseImage = (ImageView) findViewById(R.id.iv_license);
	    	
	    	
	    	titleBackButton.setOnClickListener(RegistFinishedActivity.this);
	    	commitButton.setOnClickListener(RegistFinishedActivity.this);
	    	licenseLayout = (RelativeLayout) findViewById(R.id.rl_license);
	    	licenseLayout.setOnClickListener(RegistFinishedActivity.this);
	    	industryLayout = (RelativeLayout) findViewById(R.id.rl_industry);
	    	industryLayout.setOnClickListener(RegistFinishedActivity.this);
	    	industryText = (TextView) findViewById(R.id.tv_industry);
	    	
	    	
	    	String big_type_id = registerRequest.getBig_type_id();
	        String type_id = registerRequest.getType_id();
	        // The earlier choice is shown only when both ids are set.
	        if (big_type_id!=null&&type_id!=null) {     
	        	String big_type_id_Name = registerRequest.getBig_type_id_Name();
	        	String type_id_Name = registerRequest.getType_id_Name();
	        	
	        	industryText.setText(big_type_id_Name + "," + type_id_Name);
	        }
	        // Prefetched so the picker usually has data on the first tap.
	        loadIndustry("industry");
	    }
	    
	    /**
	     * 取分类
	     */
	    private void loadIndustry(String tag){
	    	if ( "industry".equals(tag) ) {
			    httpRequest = HttpRequests.requestIndustry(this,"industry");
				httpRequest.execute();
				// Set after execute. Only the "industry" tag starts a request.
				industryLoading = true ;
			}
	    }


		@Override
		protected void onResume() {
			super.onResume();
			// A null path leaves the image untouched, "" shows the placeholder, and anything else
			// is decoded from file.
			if(registerRequest.getProve_photo()!=null) {
				if ( !registerRequest.getProve_photo().equals("") ) {
				licenseImage.setImageBitmap(BitmapFactory.decodeFile(registerRequest.getProve_photo()));
				} else {
					licenseImage.setImageResource(R.drawable.pzshop);
				}
			}
		}
	
}
