/*
 * Password-change screen. onCreate loads the stored password and username from the user prefs. A
 * submit tap runs a chain of checks and, if all pass, sends ShopApi.changePassword with the stored
 * uid and token. onFinish reads the JSON "code" from the reply; on "1" it stores the new password
 * in the prefs and closes the screen.
 */
package com.cn.talvivex.weizhic.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码界面
 */

public class ChangePaswdFrag extends BaseActivity {
	private String oldPassword, newPassword, confirmPassword;
	private ImageView backButton;
	private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	private RelativeLayout submitLayout;
	private TextView accountText;
	private String savedPassword = "";
	@Override
	public final void onBackKeyPressed() {
		removeActivity(this);
	}
	
	@Override
	public void onClick(View v) {
		// Back closes the screen and then hides the keyboard.
		switch (v.getId()) {
		case R.id.frag_title_back:
			removeActivity(this);
			KeyboardUtil.hideKeyboard(this);
			break;
		case R.id.change_pass_submit:
			// Trimmed copies are used for every check below.
			oldPassword = oldPasswordEdit.getText().toString().trim();
			newPassword = newPasswordEdit.getText().toString().trim();
			confirmPassword = confirmPasswordEdit.getText().toString().trim();
			// The first failing check in this nested order shows its toast and stops: old password
			// empty, new password empty, new password shorter than six characters, confirmation
			// empty, new password equal to old, old password not matching the stored one,
			// confirmation mismatch, no network.
			if (TextUtils.isEmpty(oldPassword)) {
			    showToast("请输入原始密码");
			}else{
			    if(TextUtils.isEmpty(newPassword)){
			        showToast("请输入新密码");
			    }else{
			        if(newPassword.length()<6){
			            showToast("密码长度必须大于6位");
			        }else{
			            if ("".equals(confirmPassword)) {
			                showToast("请重复输入新密码");
			            }else{
			                if(newPassword.equals(oldPassword)){
			                    showToast("新密码不可与旧密码相同");
			                }else{
			                    // The old password is checked locally against the value saved in
			                    // prefs at onCreate.
			                    if(!savedPassword.equals(oldPassword)){
			                        showToast("输入旧密码错误，重新输入");
			                    }else{
			                        if(!newPassword.equals(confirmPassword)){
			                            showToast("新密码两次输入不一致");
			                        }else{
			                            if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
			                                showToast("网络出现异常");
			                            }else{
			                                // Re-reads the fields without trimming, so the values
			                                // sent are the raw field text.
			                                oldPassword = oldPasswordEdit.getText().toString();
			                                newPassword = newPasswordEdit.getText().toString();
			                                String id = IApplication.getInstance().getUserPrefs().getString("uid", "");
			                                String ol = IApplication.getInstance().getUserPrefs().getString("token", "");
			                                // The request handle is kept in httpRequest, and its
			                                // result comes back through onFinish.
			                                httpRequest = ShopApi.changePassword(this, oldPassword, newPassword, id, ol);
			                            }
			                        }
			                    }
			                }
			            }
			        }
			    }
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shops_password);
		backButton = (ImageView) findViewById(R.id.frag_title_back);
		oldPasswordEdit = (EditText) findViewById(R.id.change_pass_oldpass);
		newPasswordEdit = (EditText) findViewById(R.id.change_pass_newpass);
		confirmPasswordEdit = (EditText) findViewById(R.id.change_pass_confirm);
		accountText = (TextView) findViewById(R.id.change_pass_username);
		submitLayout = (RelativeLayout) findViewById(R.id.change_pass_submit);
		savedPassword = IApplication.getInstance().getUserPrefs().getString("password", "");
		String username = IApplication.getInstance().getUserPrefs().getString("username", "");
		accountText.setText("帐号：" + username);
		backButton.setOnClickListener(this);
		submitLayout.setOnClickListener(this);
	}

	@Override
	public void onFinish(boolean success, String result, String method) {
		// Only successful responses are parsed. A JSON error is printed and skipped, and
		// super.onFinish always runs afterwards.
		if(success){
			try {
				JSONObject json = new JSONObject(result);
				String coString = json.getString("code");
				if(coString.equals("1")){
					showToast("密码修改成功！");
					// Stores the new password so that the next change checks against it.
					IApplication.getInstance().putUserString("password", newPassword);
					removeActivity(this);
				}else{
					showToast("密码修改失败！");
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		super.onFinish(success, result, method);
	}
	
}
