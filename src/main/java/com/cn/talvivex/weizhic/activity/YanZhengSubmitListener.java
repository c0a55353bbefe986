/*
 * Validates the takeover form on YanZhengActivity and, when every check passes, uploads it with
 * the proof photo to ApiHosts.SHOP_API plus "/takeovershop". The checks run in order: network, all
 * three fields non-empty, name format, then phone number. Each failure ends in a toast, and the
 * upload result goes to activity.requestCallback.
 */
package com.cn.talvivex.weizhic.activity;

import android.text.TextUtils;
import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;

import java.util.HashMap;
import java.util.Map;

final class YanZhengSubmitListener implements View.OnClickListener{

    final YanZhengActivity activity;

    YanZhengSubmitListener(YanZhengActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if(!NetworkHelper.getInstance(this.activity).isNetworkConnected()) {
            this.activity.showToast("请检查网络");
        }else{
            // Fields are trimmed, so whitespace-only input counts as empty.
            if(TextUtils.isEmpty(activity.phoneEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())  ||
                    TextUtils.isEmpty(activity.accountEdit.getText().toString().trim())){
                activity.showToast("请将信息填写完整");
            }else{

                // The name may hold Latin letters, dots, spaces and CJK characters in the range
                // U+4E00 to U+9FA5, at most 20 of them: "Li Na." passes and "Li3" fails. The empty
                // check above means the lower bound of 0 is never reached.
                if(!activity.accountEdit.getText().toString().trim().matches("^[a-zA-Z. \u4e00-\u9fa5]{0,20}+$")){
                    activity. showToast("负责人姓名格式不正确,只能输入中文，英文，空格和.");
                }else if(!StringUtils.isPhoneNumber(activity.phoneEdit.getText().toString().trim())){
                    activity.showToast("负责人手机号码不正确");
                }else {

                    // The loading indicator stays until the upload listener hides it;
                    // YanZhengCallback does so on both failure and success.
                    activity.showLoading();

                    String phoneid = IApplication.getInstance().getDeviceString("useridbaidu");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("shopid", Constant.shopid);
                    params.put("manager", activity.accountEdit.getText().toString().trim());
                    params.put("manager_mobile", activity.phoneEdit.getText().toString().trim());
                    params.put("captcha", activity.codeEdit.getText().toString().trim());
                    params.put("phoneid", phoneid);
                    Map<String, String> fileParams = new HashMap<String, String>();
                    // Constant.img holds the path that TweetPubImageHandler stores after a photo
                    // is chosen.
                    fileParams.put("photo", Constant.img);
                    UploadTask task = new UploadTask(ApiHosts.SHOP_API + "/takeovershop", params, fileParams, activity.requestCallback, (byte) 0);
                    task.start();
                }
            }
        }
    }
}
