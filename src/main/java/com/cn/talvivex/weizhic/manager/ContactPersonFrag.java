/*
 * Edits the shop contact's name and phone. Both fields start from the namekey and phonekey extras.
 * On submit they are validated and sent to ShopApi.updateShop under the shop id from user prefs.
 * The name and phone captured on submit are read again in onFinish, which on a server code of 1
 * returns them to the caller through setResult and closes the screen. Each clear button empties
 * its own field.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactPersonFrag extends BaseActivity {

	String name;
	String phone;
	private String initialName="";
	private String initialPhone="";
	
	private ImageView backButton;
	private TextView submitButton;
	EditText nameEdit;
	EditText phoneEdit;
	ImageView clearNameButton;
	ImageView clearPhoneButton;
	
	@Override
	public final void onBackKeyPressed(){
		removeActivity(ContactPersonFrag.this);
	}
	
	@Override
	public void onClick(View arg0) {
		super.onClick(arg0);
		switch(arg0.getId()){
		case R.id.clear_name:
			nameEdit.setText("");
			break;
		case R.id.clear_phone:
			phoneEdit.setText("");
			break;
		case R.id.final_submitButton:
			KeyboardUtil.hideKeyboard(ContactPersonFrag.this);
			// Stored in fields because onFinish sends these same values back after the request
			// completes.
			name=nameEdit.getText().toString();
			phone=phoneEdit.getText().toString();
			if(TextUtils.isEmpty(name)){
				showToast("联系人不能为空");
				return;
			}
			if (TextUtils.isEmpty(phone)) {
				showToast("电话不能为空");
				return;
			} 
			// Checks run in order and stop at the first failure. For example, a 7-digit phone is
			// rejected and an 8-digit one passes; the 11-character filter bounds the upper end.
			if (phone.length() < 8) {
				showToast("联系人电话必须大于8位");
				return;
			} 
			// The name must consist of Latin letters, dots, spaces or characters in the given CJK
			// range, up to 20 of them; an empty name was already rejected above.
			if (name.matches("^[a-zA-Z. 一-龥]{0,20}+$") == false ) {
				showToast("格式不正确只能输入中文，英文，");
				return;
			}
			Map<String, String> params=new HashMap<String, String>();
			params.put("teluser", name);
			params.put("teluserphone", phone);
			httpRequest=ShopApi.updateShop(ContactPersonFrag.this, IApplication.getInstance().getUserPrefs().getString("shopid",""), params, "updateshop");
			break;
		case R.id.top_returnButton:
			KeyboardUtil.hideKeyboard(ContactPersonFrag.this);
			removeActivity(ContactPersonFrag.this);
			break;
			
		}
		
	}
	

	@Override
	public void onFinish(boolean success, String result, String action) {
		super.onFinish(success, result, action);
		if(success){
			JSONObject jo;
			try {
				jo = new JSONObject(result);
				// optInt gives 0 when code is missing or not numeric, which takes the failure
				// branch. A reply that is not JSON is only logged and shows no toast.
				if(jo.optInt("code")==1){
					Intent intent=new Intent();
					intent.putExtra("resultname", name);
					intent.putExtra("resultpnone", phone);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}else{
					showToast("修改失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}else{
			showToast("修改失败");
		}
	}




	TextWatcher nameWatcher=new ContactPhoneClearWatcher(this);
	
	
	TextWatcher phoneWatcher=new ContactNameClearWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactpersonall); 
		// getStringExtra returns null when the extra is absent, and the length call below would
		// then throw, so callers must pass namekey.
		initialName=getIntent().getStringExtra("namekey");
		initialPhone=getIntent().getStringExtra("phonekey");
		backButton=(ImageView) this.findViewById(R.id.top_returnButton);
		
		nameEdit=(EditText) this.findViewById(R.id.newname);
		phoneEdit=(EditText) this.findViewById(R.id.newphone);
		submitButton=(TextView) this.findViewById(R.id.final_submitButton);
		clearNameButton=(ImageView) this.findViewById(R.id.clear_name);
		clearPhoneButton=(ImageView) this.findViewById(R.id.clear_phone);
		nameEdit.requestFocus();
		nameEdit.setText(initialName);
		nameEdit.setSelection(initialName.length());
		KeyboardUtil.showKeyboardDelayed(this, nameEdit);
		
		nameEdit.setText(initialName);
		phoneEdit.setText(initialPhone);
		
		// setFilters replaces the whole filter array, capping the name at 20 characters and the
		// phone at 11.
		nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
		phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
		
		phoneEdit.addTextChangedListener(new PhoneLengthFilterWatcher(this));
		
		
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(nameWatcher);
		phoneEdit.addTextChangedListener(phoneWatcher);
	}

}
