/*
 * Phone verification screen with name, phone and password fields plus get-code and submit
 * controls, each handled by its own listener class. onCreate finds the views and then attaches the
 * listeners. requestVerify sends a shop-info request tagged "shopinfo" with a progress indicator,
 * and onRequestResult shows the server's msg text for that tag.
 */
package com.cn.talvivex.weizhic.claim;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.api.ApiRequest;
import com.cn.talvivex.weizhic.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class YanZhengActivity extends BaseActivity {
    EditText login_password;
    EditText login_phone;
    EditText name;
    private ImageView titleLeftButton;
    private TextView titleText;
    com.cn.talvivex.weizhic.utils.http.ResponseCallback responseCallback = new VerifyResponseCallback(this);

    private TextView getCodeView = null;
    private Button submitButton = null;

    private void bindListeners() {
        this.titleLeftButton.setOnClickListener(new BackClickListener(this));
        this.getCodeView.setOnClickListener(new CodeClickListener(this));
        this.submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final void requestVerify(String str) {
        // The call is stored in the inherited request field, and its progress display is turned on
        // right after it is created.
        this.request = ApiRequest.getShopInfo(this, this, str, "shopinfo");
        this.request.setShowProgress(true);
    }

    @Override
    public void onRequestResult(boolean z, String str, String str2) {
        super.onRequestResult(z, str, str2);
        // Both code branches show the server's msg, so success and failure differ only in that
        // text. Malformed JSON only prints a trace, and other tags or failed calls get no handling
        // here beyond the superclass.
        if (z && "shopinfo".equals(str2)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.getString("code").equals("1")) {
                    showMessage(jSONObject.getString("msg"));
                } else {
                    showMessage(jSONObject.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected void initViews() {
        this.titleLeftButton = (ImageView) findViewById(R.id.title_btn_left);
        this.name = (EditText) findViewById(R.id.name);
        this.login_phone = (EditText) findViewById(R.id.login_phone);
        this.login_password = (EditText) findViewById(R.id.login_password);
        this.getCodeView = (TextView) findViewById(R.id.tv_getcode);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.submitButton = (Button) findViewById(R.id.btn_submit);
        this.titleText.setText("手机验证");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.yanzheng);
        // initViews must run first, because bindListeners attaches listeners to the views that
        // initViews looks up.
        initViews();
        bindListeners();
    }
}
