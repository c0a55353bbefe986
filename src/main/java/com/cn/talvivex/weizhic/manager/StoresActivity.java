package com.cn.talvivex.weizhic.manager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.view.PopupDialog;
import com.google.zxing.WriterException;


import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺界面
 */
public class StoresActivity extends BaseActivity {
    /** 返回按钮、店铺图片 */
    private ImageView backButton, shopImage;
    /** 店铺名字、微指号 */
    private TextView shopNameView, wzCodeView;
    /** 微指二维码布局 */
    private RelativeLayout qrCodeLayout;
    private String shopName;

    String	shopStatue = IApplication.getInstance().getUserPrefs().getString("shopstatue", "");
    /**
     * Read once when the activity object is built, before onCreate. Later writes by onFinish do
     * not update this field.
     */
    private String shopId = UserInfo.getInstance().getShopid();
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // This literal must stay equal to the id passed to findViewById for backButton in
            // onCreate, or back clicks stop matching.
            case 2131100068: // 返回按钮
                removeActivity(this);
                break;
            case R.id.stores_pop_qrcode:
                // Integer division runs first, so sizes round down. For example, 1080 / 10 * 9 =
                // 972 px wide and 1920 / 3 * 2 = 1280 px high.
                int popWidth = DisplayUtil.getScreenWidth(this) / 10 * 9;
                int popHeight = DisplayUtil.getScreenHeight(this) / 3 * 2;
                try {
                    // With no stored code, the fallback message itself is encoded into the QR
                    // image.
                    String wzCode = IApplication.getInstance().getUserPrefs()
                            .getString("qr_wzcode", "读取微指号失败!");

                    Bitmap bt = com.zxing.b.a_2.a(wzCode);

                    View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_stores, null);
                    ImageView ivCode = (ImageView) contentView.findViewById(R.id.stores_pop_iv_code);
                    TextView btnSave = (TextView) contentView.findViewById(R.id.stores_share_code);
                    ImageView ivShopLogo = (ImageView) contentView.findViewById(R.id.iv_shop_logo);
                    TextView tvName = (TextView) contentView.findViewById(R.id.tv_shop_name);
                    IApplication.getImageLoader().displayImage(UserInfo.getInstance().getMain_img(),
                            ivShopLogo, IApplication.getFadeOptions());

                    tvName.setText(shopName);

                    final PopupDialog pop = new PopupDialog(this, contentView, popWidth, popHeight);
                    pop.setCanceledOnTouchOutside(true);
                    ivCode.setImageBitmap(bt);
                    btnSave.setOnClickListener(new SaveImageClickListener(this, bt, pop));
                    pop.show();
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                return;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores);

        backButton = (ImageView) findViewById(2131100068);
        shopImage = (ImageView) findViewById(R.id.iv_stores_img);
        shopNameView = (TextView) findViewById(R.id.tv_stores_name);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.stores_pop_qrcode);
        wzCodeView = (TextView) findViewById(R.id.tv_stores_code);

        IApplication.getImageLoader().displayImage(UserInfo.getInstance().getMain_img(),
                shopImage, IApplication.getFadeOptions());

        shopName = IApplication.getInstance().getUserString("busshopname");
        String wzcode = IApplication.getInstance().getUserString("wzcode");
        shopNameView.setText(shopName);
        if (!TextUtils.isEmpty(wzcode)) {
            wzCodeView.setText(wzcode);
        }
        backButton.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }

    @Override
    public void onFinish(boolean success, String result, String tag) {
        super.onFinish(success, result, tag);
        if (success) {
            // A tag counts as success only if "code" is the string "1". On success the stored
            // shopstatue becomes "0" after close and "1" after open. A missing "code" throws, and
            // no toast is shown.
            if ("close".equals(tag)) { // 商铺歇业
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Toast.makeText(this, "关闭成功", Toast.LENGTH_SHORT).show();
                        IApplication.getInstance().putUserString("shopstatue", "0");
                    } else {
                        Toast.makeText(this, "关闭失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("open".equals(tag)) {// 商铺营业
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Toast.makeText(this, "打开成功", Toast.LENGTH_SHORT).show();
                        IApplication.getInstance().putUserString("shopstatue", "1");
                    } else {
                        Toast.makeText(this, "打开失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
