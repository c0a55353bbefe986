/*
 * Shows the current shop's image, name and code, and on a tap on the QR area builds a QR bitmap of
 * the stored code and opens it in a PopupDialog with the shop logo and name, whose save button
 * gets the same bitmap. The name read in onCreate is kept in a field for that popup. onFinish
 * handles replies tagged "close" and "open", toasting the outcome and writing the new open state
 * to the user preferences.
 */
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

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

    /**
     * Read once when the instance is built, empty when the preference is absent; nothing in this
     * class reads it again after onFinish writes a new state.
     */
    String	shopStatue = IApplication.getInstance().getUserPrefs().getString("shopstatue", "");
    private String shopId = UserInfo.getInstance().getShopid();
    @Override
    public void onClick(View v) {
        // The base handler sees every click before this one dispatches by view id.
        super.onClick(v);
        switch (v.getId()) {
            case 2131100068: // 返回按钮
                removeActivity(this);
                break;
            case R.id.stores_pop_qrcode:
                // Integer division comes first: a 1080 x 1920 screen gives 1080/10*9 = 972 wide
                // and 1920/3*2 = 1280 high.
                int popWidth = DisplayUtil.getScreenWidth(this) / 10 * 9;
                int popHeight = DisplayUtil.getScreenHeight(this) / 3 * 2;
                try {
                    // If no code was stored, the fallback message text itself is what gets
                    // encoded.
                    String wzCode = IApplication.getInstance().getUserPrefs()
                            .getString("qr_wzcode", "读取微指号失败!");

                    Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();

                    hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

                    // Level Q lets a scanner recover from roughly a quarter of damaged modules;
                    // margin 1 keeps the quiet zone to one module.
                    hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);

                    hst.put(EncodeHintType.MARGIN, 1);

                    // 400 x 400 is only the requested size; the loop below uses the matrix's own
                    // width and height.
                    BitMatrix matrix = new MultiFormatWriter().encode(wzCode,
                            BarcodeFormat.QR_CODE, 400, 400, hst);

                    int width = matrix.getWidth();
                    int height = matrix.getHeight();

                    // Row-major buffer: module (x, y) sits at y * width + x, so at width 400
                    // module (3, 2) is index 803; set modules become opaque black, the rest opaque
                    // white.
                    int[] pixels = new int[width * height];

                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            if (matrix.get(x, y)) {
                                pixels[y * width + x] = 0xff000000;
                            } else {
                                pixels[y * width + x] = 0xffffffff;
                            }
                        }
                    }
                    Bitmap bt = Bitmap.createBitmap(width, height,
                            Bitmap.Config.ARGB_8888);
                    // Stride equals width because the buffer rows are packed with no padding.
                    bt.setPixels(pixels, 0, width, 0, 0, width, height);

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
                    // The save listener is handed the same bitmap shown in the dialog, and the
                    // dialog itself.
                    btnSave.setOnClickListener(new SaveImageClickListener(this, bt, pop));
                    pop.show();
                } catch (WriterException e) {
                    // On an encoding failure no popup appears; only the stack trace is printed.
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

        // Kept in a field because the QR popup in onClick shows the same name.
        shopName = IApplication.getInstance().getUserString("busshopname");
        String wzcode = IApplication.getInstance().getUserString("wzcode");
        shopNameView.setText(shopName);
        // An empty or missing code leaves the layout's own text in place.
        if (!TextUtils.isEmpty(wzcode)) {
            wzCodeView.setText(wzcode);
        }
        backButton.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
    }

    @Override
    public void onFinish(boolean success, String result, String tag) {
        super.onFinish(success, result, tag);
        // Failed requests and tags other than "close" and "open" do nothing here.
        if (success) {
            if ("close".equals(tag)) { // 商铺歇业
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric code into text, so 1 and "1" both match; a reply
                    // without "code" throws and ends in the catch with no toast.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Toast.makeText(this, "关闭成功", Toast.LENGTH_SHORT).show();
                        // Closing stores "0" as the open state; the open branch below stores "1".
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
