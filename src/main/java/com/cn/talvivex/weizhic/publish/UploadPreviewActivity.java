/*
 * Shows a read-only preview of a coupon described by the "couponInfo" map in the intent, then
 * publishes it after the user confirms. onCreate fills the views and picks which price, discount,
 * duration and date fields to show from the map's status and currIndex values. The submit button
 * opens a confirm dialog handled by UploadPreviewSubmitListener. publishCoupon builds form params
 * and a file map from the same map and the intent's image lists, then starts an UploadTask whose
 * result goes to callback. showPublishAgainDialog offers the follow-up choice through two listener
 * classes.
 */
package com.cn.talvivex.weizhic.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.adapter.ImageListAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadListener;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.MyCustomGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券预览
 *
 */
public class UploadPreviewActivity extends BaseActivity {

    private ImageView coverImage;
    private TextView titleView, priceView;
    private ImageView backButton;
    private TextView priceLabel, submitButton, bargainPriceView, bargainLabel, discountLabel, discountView;
    private TextView contentView, limitView;
    private TextView hourView, minuteView, soldNumView, dateRangeView;
    private ImageView thumbImage;
    private LinearLayout timeLayout;
    private TextView shopNameView;


    /**
     * String values from the "couponInfo" intent extra. Every display and publish step reads from
     * here by key, and a missing key yields null.
     */
    HashMap<String, String> couponInfo;
    /**
     * Copy of couponInfo's "status". "three" shows the duration block and posts to
     * publishthreehourrules, and "normal" shows the date range and posts to publishcoupon. Any
     * other value does neither.
     */
    String status;
    /**
     * Copy of couponInfo's "currIndex". "0" and "2" show the two prices, and "1" shows the
     * discount.
     */
    private String currIndex;
    private MyCustomGridView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upload_screen_shot);
        couponInfo = (HashMap<String, String>) getIntent().getSerializableExtra("couponInfo");
        // With no map the screen closes at once and returns before any view is looked up, so none
        // of the view fields get set.
        if (couponInfo != null) {
            status = couponInfo.get("status");
            currIndex = couponInfo.get("currIndex");
        } else {
            showToast("加载信息失败!");
            removeActivity(UploadPreviewActivity.this);
            return;
        }

        backButton = (ImageView) findViewById(R.id.backBtn);
        submitButton = (TextView) findViewById(R.id.presented_v);
        hourView = (TextView) findViewById(R.id.execution_pakou2);
        minuteView = (TextView) findViewById(R.id.receiving_ll);
        //优惠券标题
        titleView = (TextView) findViewById(R.id.chufa_time);
        //优惠券封面图
        coverImage = (ImageView) findViewById(R.id.earnings_rl);
        priceView = (TextView) findViewById(R.id.end_normal2);
        bargainPriceView = (TextView) findViewById(R.id.filmed_rl);
        //折扣
        discountView = (TextView) findViewById(R.id.given_atypism);
        contentView = (TextView) findViewById(R.id.view_spoke);
        limitView = (TextView) findViewById(R.id.chufa_ll);
        priceLabel = (TextView) findViewById(R.id.earnings_ll);
        bargainLabel = (TextView) findViewById(R.id.excituding_paturaltypee_in);
        discountLabel = (TextView) findViewById(R.id.givenl);
        thumbImage = (ImageView) findViewById(R.id.finish_tv);
        soldNumView = (TextView) findViewById(R.id.remember);

        imageGrid = (MyCustomGridView) findViewById(R.id.gview_imported);
        dateRangeView = (TextView) findViewById(R.id.examine_code);
        timeLayout = (LinearLayout) findViewById(R.id.reienterup_v);
        shopNameView = (TextView) findViewById(R.id.test);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // longtime is treated as minutes. Example: 150 gives hour "2" and minute "30", 120 gives
        // "2" and "00", and an empty value counts as 0, giving "0" and "00".
        if ("three".equals(status)) {
            timeLayout.setVisibility(View.VISIBLE);
            String longTime = couponInfo.get("longtime");
            int time = 0;
            if (TextUtils.isEmpty(longTime))
                time = 0;
            else
                time = Integer.parseInt(longTime);
            int hour = (time / 60);
            String minute = "30";
            if ((time % 60) == 0) {
                minute = "00";
            }
            hourView.setText(hour + "");
            minuteView.setText(minute);
        } else if ("normal".equals(status)) {
            timeLayout.setVisibility(View.GONE);
        }

        // Any other currIndex leaves these six views as the layout sets them.
        if ("0".equals(currIndex) || "2".equals(currIndex)) {
            priceLabel.setVisibility(View.VISIBLE);
            bargainLabel.setVisibility(View.VISIBLE);
            bargainPriceView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            discountView.setVisibility(View.GONE);
            discountLabel.setVisibility(View.GONE);

            priceView.setText(couponInfo.get("price"));
            bargainPriceView.setText(couponInfo.get("wzprice"));
        } else if ("1".equals(currIndex)) {
            priceLabel.setVisibility(View.GONE);
            bargainLabel.setVisibility(View.GONE);
            bargainPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            discountView.setVisibility(View.VISIBLE);
            discountLabel.setVisibility(View.VISIBLE);

            discountView.setText(couponInfo.get("discount"));
        }

        // The shop name comes from the user store under "busshopname", not from couponInfo.
        String shopName = IApplication.getInstance().getUserString("busshopname");
        shopNameView.setText(shopName);
        titleView.setText(couponInfo.get("title"));

        String imgFile = couponInfo.get("imagePath");
        // A URL is loaded by ImageLoader into both the cover and the thumbnail. Anything else is
        // treated as a local file path, decoded once, and the same Bitmap is set on both. If
        // decoding returns null, both images stay as the layout has them.
        if (StringUtils.isUrl(imgFile)) {
            ImageLoader.getInstance().displayImage(imgFile, coverImage);
            ImageLoader.getInstance().displayImage(imgFile, thumbImage);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(imgFile);
            if (bitmap != null) {
                coverImage.setImageBitmap(bitmap);
                thumbImage.setImageBitmap(bitmap);
            }
        }
        String couponContent = couponInfo.get("couponContent");
        // The grid images come from the separate "couponImgs" extra, the same list publishCoupon
        // reads.
        ArrayList<String> imgUrls = (ArrayList<String>) getIntent().getSerializableExtra("couponImgs");
        // The block runs only when there is text or at least one image; otherwise neither the
        // content view nor the grid is touched. Inside it, each missing part is hidden on its own.
        if (!TextUtils.isEmpty(couponContent) || (imgUrls != null && imgUrls.size() != 0)) {
            if (TextUtils.isEmpty(couponContent)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(couponContent);
            }
            if (imgUrls != null && imgUrls.size() != 0) {
                ImageListAdapter adapter = new ImageListAdapter(this, imgUrls);
                imageGrid.setAdapter(adapter);
            } else {
                imageGrid.setVisibility(View.GONE);
            }
        }


        limitView.setText(couponInfo.get("couponLimit"));
        soldNumView.setText("已售" + couponInfo.get("soldNum"));

        //优惠券发布时间范围
        if ("three".equals(status)) {
            dateRangeView.setVisibility(View.GONE);
        } else if ("normal".equals(status)) {
            // startTime and endTime must be decimal strings of epoch milliseconds, because
            // Long.parseLong throws on null or non-numeric text. Both are shown as yyyy/MM/dd and
            // joined with "-".
            String startTime = couponInfo.get("startTime");
            String endTime = couponInfo.get("endTime");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String start = dateFormat.format(new Date(Long.parseLong(startTime)));
            String end = dateFormat.format(new Date(Long.parseLong(endTime)));
            dateRangeView.setText(start + "-" + end);
        }


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs before the switch. Nothing is uploaded here: the dialog's confirm
        // button hands off to UploadPreviewSubmitListener, and cancel hands off to
        // UploadPreviewNoopListener.
        switch (v.getId()) {
            case R.id.backBtn:
                removeActivity(this);
                break;
            case R.id.presented_v:
                new AlertDialogBuilder(this).builder().setMessage("确认发布?")
                        .setPositiveButton("确定", new UploadPreviewSubmitListener(this))
                        .setNegativeButton("取消", new UploadPreviewNoopListener(this)).show();
                break;
        }
    }

    // 询问是否再发一条优惠券
    static void showPublishAgainDialog(UploadPreviewActivity activity) {
        // Asks whether to publish another coupon. Confirm goes to UploadPreviewNextListener and
        // cancel goes to UploadPreviewCheckListener.
        new AlertDialogBuilder(activity).builder().setMessage("是否再发一条优惠券?")
                .setPositiveButton("确定", new UploadPreviewNextListener(activity))
                .setNegativeButton("取消", new UploadPreviewCheckListener(activity)).show();
    }

    // 组装优惠券参数并上传
    static void publishCoupon(UploadPreviewActivity activity) {
        // oldImgs keeps only the URL entries of couponImgs and drops local paths. descImgs takes
        // every entry of coupon_desc_Imgs as is. Each entry is followed by a comma.
        StringBuilder oldImgs = new StringBuilder();
        StringBuilder descImgs = new StringBuilder();
        ArrayList<String> couponImgs = (ArrayList<String>) activity.getIntent().getSerializableExtra("couponImgs");
        ArrayList<String> descImgList = (ArrayList<String>) activity.getIntent().getSerializableExtra("coupon_desc_Imgs");
        if (couponImgs != null) {
            for (String img : couponImgs) {
                if (StringUtils.isUrl(img)) {
                    oldImgs.append(img + ",");
                }
            }
        }
        if (descImgList != null) {
            for (String img : descImgList) {
                descImgs.append(img + ",");
            }
        }
        Map<String, String> params = new HashMap<>();
        Map<String, String> files = new HashMap<>();
        params.put("shopid", IApplication.getInstance().getUserString("shopid"));
        params.put("bigid", UserInfo.getInstance().getBig_type_id());
        params.put("smallid", UserInfo.getInstance().getType_id());
        // The trailing comma is removed, and the key is sent only when something was collected.
        // Example: URLs a and b become "a,b", and no URLs means no old_descimglist key.
        if (oldImgs.length() > 0) {
            oldImgs.deleteCharAt(oldImgs.length() - 1);
            params.put("old_descimglist", oldImgs.toString());
        }
        if (descImgs.length() > 0) {
            descImgs.deleteCharAt(descImgs.length() - 1);
            params.put("descimglist", descImgs.toString());
        }
        // Maps currIndex to coupontype: "0" gives "1", "1" gives "2", "2" gives "3", and anything
        // else, including null, gives "0".
        String couponType;
        if ("0".equals(activity.couponInfo.get("currIndex"))) {
            couponType = "1";
        } else if ("1".equals(activity.couponInfo.get("currIndex"))) {
            couponType = "2";
        } else if ("2".equals(activity.couponInfo.get("currIndex"))) {
            couponType = "3";
        } else {
            couponType = "0";
        }
        params.put("newcoupon", "1");
        params.put("coupontype", couponType);
        params.put("title", activity.couponInfo.get("title"));
        params.put("body", activity.couponInfo.get("couponContent"));
        params.put("xianzhi", activity.couponInfo.get("couponLimit"));
        params.put("salenum", activity.couponInfo.get("soldNum"));
        // Types 1 and 3 send both prices and type 2 sends the discount as rebate. Type 0 sends
        // neither.
        if ("1".equals(couponType) || "3".equals(couponType)) {
            params.put("bargainprice", activity.couponInfo.get("wzprice"));
            params.put("price", activity.couponInfo.get("price"));
        } else if ("2".equals(couponType)) {
            params.put("rebate", activity.couponInfo.get("discount"));
        }
        String imagePath = activity.couponInfo.get("imagePath");
        // A URL goes in params as old_imgpath. A local path goes in files under "imgpath", so
        // UploadTask sends the file itself.
        if (StringUtils.isUrl(imagePath)) {
            params.put("old_imgpath", imagePath);
        } else {
            files.put("imgpath", imagePath);
        }
        // Status chooses both the endpoint and the time fields. Any status other than "three" or
        // "normal" builds the params but starts no upload.
        if ("three".equals(activity.status)) {
            params.put("starttime", activity.couponInfo.get("startTime"));
            params.put("longtime", activity.couponInfo.get("longtime"));
            params.put("repeatdates", activity.couponInfo.get("repeatdates"));
            new UploadTask(ApiHosts.SHOP_API + "/publishthreehourrules", params, files,
                    activity.callback).start();
        } else if ("normal".equals(activity.status)) {
            // Only the first ten characters of startTime and endTime are sent; for a 13-digit
            // millisecond string these are the whole seconds. substring throws if the value is
            // null or shorter than ten characters.
            params.put("starttime", activity.couponInfo.get("startTime").substring(0, 10));
            params.put("endtime", activity.couponInfo.get("endTime").substring(0, 10));
            new UploadTask(ApiHosts.SHOP_API + "/publishcoupon", params, files, activity.callback)
                    .start();
        }
    }

    /**
     * Created with this activity when the instance is constructed and passed to every UploadTask
     * that publishCoupon starts, so upload results reach UploadPublishCallback.
     */
    UploadListener callback = new UploadPublishCallback(this);


}
