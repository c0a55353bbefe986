/*
 * Builds and checks a time-limited coupon, then passes it to UploadPreviewActivity for preview.
 * The form has several parts: a main image, a title, content and limit text, and a start time and
 * duration picked from bottom-sheet wheel dialogs. Dates come from up to three month calendars,
 * and price or discount fields come from one of two fragments, switched by a pair of tabs. Picks
 * and crops come back through onActivityResult. The main image is drawn into the view that opened
 * the picker, while each description image is uploaded at once and kept in descImages for the
 * grid. When a FavorListBean arrives in the intent, onCreate fills the form from it, and the
 * bean's image URL is used until a new main image is chosen.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.adapter.ImageGridAdapter;
import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.fragment.UploadCouponByDiscountFragment;
import com.cn.talvivex.weizhic.fragment.UploadCouponByPriceFragment;
import com.cn.talvivex.weizhic.utils.AnimationUtil;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.MyCustomGridView;
import com.cn.talvivex.weizhic.view.WheelView;
import com.cn.talvivex.weizhic.view.widget.MyCalendarView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Upload3HourCouponActivity extends BaseActivity {
    private RelativeLayout submitLayout;
    private LinearLayout dateLayout1;
    private LinearLayout dateLayout2;
    private LinearLayout dateLayout3;
    private TextView dateText1;
    private TextView dateText2;
    private TextView dateText3;
    CheckBox selectAllCheck1;
    CheckBox selectAllCheck2;
    CheckBox selectAllCheck3;
    ImageView dateIndicator1;
    ImageView dateIndicator2;
    ImageView dateIndicator3;
    MyCalendarView calendarView1;
    MyCalendarView calendarView2;
    MyCalendarView calendarView3;
    private TextView moreDateText;
    private FavorListBean favorBean;
    /**
     * Path of the clipped main image; empty until one is chosen, and submit requires it only when
     * no favorBean supplies an image.
     */
    private String imagePath = "";
    /**
     * Half the screen width, set in onCreate; the tab indicator moves by this much per tab index.
     */
    private int imageWidth = 0;
    /**
     * 0 selects the price fragment and 1 the discount fragment; both the fragment shown and the
     * form data read on submit follow this value.
     */
    private int currentTabIndex = 0;
    /**
     * Coupon type from favorBean, parsed only when the text is numeric; otherwise it stays 0.
     */
    private int couponType;
    /**
     * Its values are sent to the preview as "coupon_desc_Imgs"; in this class it is only read.
     */
    HashMap<String, String> descImageMap = new HashMap<>();
    private UploadCouponByPriceFragment priceFragment;
    private UploadCouponByDiscountFragment discountFragment;
    private FragmentManager fragmentManager;
    /**
     * Holds the price fragment at index 0 and the discount fragment at index 1, matching
     * currentTabIndex.
     */
    private List<Fragment> fragments;
    private RelativeLayout startTimeLayout;
    TextView startTimeText;
    private RelativeLayout durationLayout;
    TextView durationText;
    /**
     * Duration in hours as text; the default "3" matches the "3小时" label set in onCreate, and
     * submit converts it to minutes.
     */
    String durationHours = "3";
    /**
     * Paths or URLs shown in the image grid; replaced by the bean's list in edit mode, and
     * appended to or overwritten by crop results.
     */
    ArrayList<String> descImages;
    ImageGridAdapter couponImageAdapter;
    private CompoundButton.OnCheckedChangeListener checkedListener = new SelectAllCheckListener(this);
    /**
     * Initial wheel positions for the time dialog, set from the clock in onCreate.
     */
    int startHour;
    int startMinute;
    MyCustomGridView imageGridView;
    private ImageView addImageButton;
    private ImageView tabIndicator;
    private RadioButton priceTypeRadio;
    private RadioButton discountTypeRadio;
    private final int requestPickImage = 210;
    private final int requestCropImage = 220;
    private final int requestCropImageSecond = 230;
    /**
     * Position in descImages that the next description crop replaces, or -1 to append instead.
     */
    int editIndex;
    String extraTag;
    /**
     * The ImageView that opened the picker; showClippedImage draws into it, so it must be set
     * before a main-image result returns.
     */
    private ImageView currentImageView;
    String cameraPath;
    private ImageView hintImageView;
    private ImageView couponImageView;
    private EditText titleEdit;
    private EditText contentEdit;
    private EditText limitEdit;
    /**
     * Rebuilt on each submit from the active fragment plus shared fields; it is set to null first
     * so a failed check leaves no old data behind.
     */
    Map<String, String> couponParams;

    /**
     * Shows the fragment at position and hides every other fragment that is already added, all in
     * one transaction. A fragment is added to fragment_layout the first time it is shown, so a tab
     * never selected is never attached. For position 1 on first use, the discount fragment is
     * added and the price fragment is hidden if it was added.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        for (int index = 0; index < this.fragments.size(); index++) {
            Fragment fragment = this.fragments.get(index);
            if (index == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(R.id.fragment_layout, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    // Remembers the clipped image path and shows it in the view that opened the picker
    private void showClippedImage(Intent data) {
        this.imagePath = data.getStringExtra("i7");
        this.currentImageView.setImageBitmap(BitmapFactory.decodeFile(this.imagePath));
    }

    /**
     * Hides the keyboard, records which view receives the result, and opens the picker dialog
     * anchored to that view; the chooser listener gets both this activity and the dialog.
     */
    private void showImagePicker(ImageView imageView) {
        KeyboardUtil.hideKeyboard(this);
        this.currentImageView = imageView;
        ImagePickerDialog imagePickerDialog = new ImagePickerDialog(this);
        imagePickerDialog.showFor(imageView);
        imagePickerDialog.setOnChooseListener(new UploadImageChooserListener(this, imagePickerDialog));
    }

    /**
     * Picks the main image for the preview. With no favorBean it is imagePath as it is; otherwise
     * it is the new path if one was picked, else the bean's image URL. The submitted map is merged
     * over this, the description list and the values of descImageMap are added as extras, and the
     * preview is started.
     */
    void openPreview(Map<String, String> map) {
        HashMap previewInfo = new HashMap();
        if (this.favorBean == null) {
            previewInfo.put("imagePath", this.imagePath);
        } else if (TextUtils.isEmpty(this.imagePath)) {
            previewInfo.put("imagePath", this.favorBean.getImgurl());
        } else {
            previewInfo.put("imagePath", this.imagePath);
        }
        previewInfo.putAll(map);
        Intent intent = new Intent(this, UploadPreviewActivity.class);
        intent.putExtra("couponInfo", previewInfo);
        intent.putExtra("couponImgs", this.descImages);
        ArrayList descImageList = new ArrayList();
        // HashMap iteration order is unspecified, so this list's order need not match descImages.
        for (String url : this.descImageMap.values()) {
            descImageList.add(url);
        }
        intent.putExtra("coupon_desc_Imgs", descImageList);
        startActivity(intent);
    }

    // Joins the selected dates of all visible calendars with "_", or null when nothing is selected
    private String buildRepeatDates() {
        StringBuilder sb = new StringBuilder();
        if (this.dateLayout1.getVisibility() == View.VISIBLE) {
            for (String date : this.calendarView1.getSelectedDates()) {
                if (!TextUtils.isEmpty(date)) {
                    sb.append(date + "_");
                }
            }
        }
        if (this.dateLayout2.getVisibility() == View.VISIBLE) {
            for (String date : this.calendarView2.getSelectedDates()) {
                if (!TextUtils.isEmpty(date)) {
                    sb.append(date + "_");
                }
            }
        }
        if (this.dateLayout3.getVisibility() == View.VISIBLE) {
            for (String date : this.calendarView3.getSelectedDates()) {
                if (!TextUtils.isEmpty(date)) {
                    sb.append(date + "_");
                }
            }
        }
        // Drops the trailing separator: selecting "a" and "b" gives "a_b_" and then "a_b". Empty
        // date strings are skipped, and a hidden calendar adds nothing even if it holds
        // selections.
        return !TextUtils.isEmpty(sb.toString()) ? sb.deleteCharAt(sb.length() - 1).toString() : null;
    }

    /**
     * Left-pads a one-character value with a zero, so "7" becomes "07"; null and longer strings
     * such as "12" come back unchanged.
     */
    static String padZero(String value) {
        return (value == null || value.length() != 1) ? value : "0" + value;
    }

    /**
     * Shows the loading indicator and uploads the file at path as form field "img", with the user
     * token and filetype "1"; ImageUploadCallback gets this activity and the same path.
     */
    private void uploadImage(String path) {
        showLoading();
        HashMap params = new HashMap();
        HashMap files = new HashMap();
        params.put("token", UserInfo.getInstance().getToken());
        params.put("filetype", "1");
        files.put("img", path);
        new UploadTask(ApiHosts.SHOP_API + "/sendimagefile", params, files, new ImageUploadCallback(this, path)).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so cancelled picks and crops are ignored.
        if (resultCode != 0) {
            switch (requestCode) {
                // Crop result for the main image: it is drawn and the hint overlay is hidden.
                case 101:
                    if (data != null) {
                        showClippedImage(data);
                        this.hintImageView.setVisibility(View.GONE);
                        return;
                    }
                    return;
                // Camera shot for the main image: the saved file is compressed and sent to the
                // clipper, whose result comes back as 101.
                case 110:
                    BitmapUtil.compressAndSave(this, this.cameraPath);
                    Intent clipIntent = new Intent(this, ImageClippingActivity.class);
                    clipIntent.putExtra("i1", this.cameraPath);
                    clipIntent.putExtra("i8", 640);
                    startActivityForResult(clipIntent, 101);
                    return;
                default:
                    return;
                // Crop result for a description image: it is uploaded right away, then appended or
                // put at editIndex, and the grid is refreshed. A null intent or empty path does
                // nothing.
                case 210:
                    if (data != null) {
                        String clippedPath = data.getStringExtra("i7");
                        if (!TextUtils.isEmpty(clippedPath)) {
                            uploadImage(clippedPath);
                            if (this.editIndex == -1) {
                                this.descImages.add(clippedPath);
                            } else {
                                this.descImages.set(this.editIndex, clippedPath);
                            }
                            this.couponImageAdapter.setImagePaths(this.descImages);
                            return;
                        }
                        return;
                    }
                    return;
                // Camera shot for a description image: it is compressed and cropped, and the crop
                // returns through 230, which works like 210.
                case 220:
                    BitmapUtil.compressAndSave(this, this.cameraPath);
                    Intent descClipIntent = new Intent(this, ImageClippingActivity.class);
                    descClipIntent.putExtra("i1", this.cameraPath);
                    descClipIntent.putExtra("i8", 640);
                    startActivityForResult(descClipIntent, 230);
                    return;
                case 230:
                    if (data != null) {
                        String descClippedPath = data.getStringExtra("i7");
                        if (!TextUtils.isEmpty(descClippedPath)) {
                            uploadImage(descClippedPath);
                            if (this.editIndex == -1) {
                                this.descImages.add(descClippedPath);
                            } else {
                                this.descImages.set(this.editIndex, descClippedPath);
                            }
                            this.couponImageAdapter.setImagePaths(this.descImages);
                            return;
                        }
                        return;
                    }
                    return;
                // Another main-image crop result, handled like 101.
                case 300:
                    if (data != null) {
                        showClippedImage(data);
                        // The hint overlay is hidden once a main image is set.
                        this.hintImageView.setVisibility(View.GONE);
                        return;
                    }
                    return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Kept so the indicator animation starts from the old tab's offset.
        int previousIndex = this.currentTabIndex;
        switch (view.getId()) {
            // Selecting a tab shows its fragment and slides the indicator from previousIndex *
            // imageWidth to currentTabIndex * imageWidth. On a 1080 px wide screen, imageWidth is
            // 540, so going from price to discount moves it from 0 to 540.
            case R.id.publish_coupon_price_radio /* 2131100250 */:
                this.currentTabIndex = 0;
                showFragment(this.currentTabIndex);
                AnimationUtil.getInstance();
                AnimationUtil.translateView(previousIndex * this.imageWidth, this.imageWidth * this.currentTabIndex, this.tabIndicator);
                return;
            case R.id.publish_coupon_discount_radio /* 2131100251 */:
                this.currentTabIndex = 1;
                showFragment(this.currentTabIndex);
                AnimationUtil.getInstance();
                AnimationUtil.translateView(previousIndex * this.imageWidth, this.imageWidth * this.currentTabIndex, this.tabIndicator);
                return;
            // The hint overlay and the image both open the picker with the main image view as the
            // target.
            case R.id.publish_coupon_image_hint /* 2131099678 */:
            case R.id.publish_coupon_image /* 2131100252 */:
                showImagePicker(this.couponImageView);
                return;
            case R.id.start_time_layout /* 2131100260 */:
                // This builds a full-width bottom sheet with wrapped height. It holds the hour and
                // minute wheels, and the confirm listener gets the tag "startTime".
                final Dialog dialog = new Dialog(this, R.style.Bottom_Dialog_Style);
                dialog.setContentView(R.layout.dialog_time_picker);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.Bottom_Dialog_Animation_Style);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView confirmText = (TextView) dialog.findViewById(R.id.positive);
                TextView cancelText = (TextView) dialog.findViewById(R.id.negtive);
                WheelView hourWheel = (WheelView) dialog.findViewById(R.id.hours_picker);
                WheelView minuteWheel = (WheelView) dialog.findViewById(R.id.minutes_picker);
                // Cyclic wheels for hours 0 to 23 and minutes 0 to 59, starting at the stored
                // startHour and startMinute.
                hourWheel.setAdapter(new NumberWheelAdapter(0, 23));
                hourWheel.setLabel("时");
                hourWheel.setCyclic(true);
                if ("startTime".equals("startTime")) {
                    hourWheel.setCurrentItem(this.startHour);
                }
                minuteWheel.setAdapter(new NumberWheelAdapter(0, 59));
                minuteWheel.setLabel("分");
                minuteWheel.setCyclic(true);
                if ("startTime".equals("startTime")) {
                    minuteWheel.setCurrentItem(this.startMinute);
                }
                confirmText.setOnClickListener(new TimePickerConfirmListener(this, "startTime", hourWheel, minuteWheel, dialog));
                cancelText.setOnClickListener(new DismissDialogListener(this, dialog));
                dialog.show();
                return;
            // Duration sheet with six fixed choices from 3 down to 0.5 hours; it always starts on
            // the first item, "3", not on the current durationHours.
            case R.id.duration_layout /* 2131100257 */:
                final Dialog durationDialog = new Dialog(this, R.style.Bottom_Dialog_Style);
                durationDialog.setContentView(R.layout.dialog_hour_picker);
                Window durationWindow = durationDialog.getWindow();
                durationWindow.setGravity(Gravity.BOTTOM);
                durationWindow.setWindowAnimations(R.style.Bottom_Dialog_Animation_Style);
                durationWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WheelView durationWheel = (WheelView) durationDialog.findViewById(R.id.duration_picker);
                TextView durationConfirmText = (TextView) durationDialog.findViewById(R.id.positive);
                TextView durationCancelText = (TextView) durationDialog.findViewById(R.id.negtive);
                durationWheel.setAdapter(new ArrayWheelAdapter(new String[]{"3", "2.5", "2", "1.5", "1", "0.5"}, (byte) 0));
                durationWheel.setLabel("小时");
                durationWheel.refresh();
                durationWheel.setCurrentItem(0);
                durationConfirmText.setOnClickListener(new HourPickerConfirmListener(this, durationWheel, durationDialog));
                durationCancelText.setOnClickListener(new CloseDialogListener(this, durationDialog));
                durationDialog.show();
                return;
            case R.id.publish_coupon_submit /* 2131100263 */:
                // Checks run in order: title, then main image (not needed when favorBean supplies
                // one), then at least one date; each failure shows a toast asking for that item
                // and stops. Form data then comes from the current tab's fragment, and a null map
                // ends the submit with no message.
                this.couponParams = null;
                String title = this.titleEdit.getText().toString().trim();
                String content = this.contentEdit.getText().toString().trim();
                String limit = this.limitEdit.getText().toString().trim();
                String startTime = this.startTimeText.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show(this, "请填写标题!");
                    return;
                } else if (this.favorBean == null && TextUtils.isEmpty(this.imagePath)) {
                    ToastUtils.show(this, "请选择优惠图片!");
                    return;
                } else {
                    String repeatDates = buildRepeatDates();
                    if (TextUtils.isEmpty(repeatDates)) {
                        ToastUtils.show(this, "请选择发布优惠日期!");
                        return;
                    }
                    if (this.currentTabIndex == 0) {
                        this.couponParams = this.priceFragment.getFormData();
                    } else if (this.currentTabIndex == 1) {
                        this.couponParams = this.discountFragment.getFormData();
                    } else {
                        this.couponParams = null;
                    }
                    if (this.couponParams != null) {
                        // Shared fields are added to the fragment's map: "status" is always
                        // "three", "currIndex" records the tab and "repeatdates" holds the joined
                        // dates.
                        this.couponParams.put("status", "three");
                        this.couponParams.put("currIndex", this.currentTabIndex + "");
                        this.couponParams.put("title", title);
                        this.couponParams.put("couponContent", content);
                        this.couponParams.put("couponLimit", limit);
                        this.couponParams.put("startTime", startTime);
                        this.couponParams.put("repeatdates", repeatDates);
                        // Duration is sent in minutes: "2.5" hours becomes round(150.0) = 150, and
                        // "0.5" becomes 30.
                        this.couponParams.put("longtime", String.valueOf(Math.round(Float.parseFloat(this.durationHours) * 60.0f)));
                        if (this.currentTabIndex == 0) {
                            // On the price tab, a "wzprice" of exactly 0 opens a dialog warning
                            // that the coupon would be free. Cancel uses NoOpClickListener and
                            // confirm uses UploadCouponClickListener, and no preview opens here.
                            // Any other price, and every discount submit, goes straight to the
                            // preview.
                            if (Double.parseDouble(this.couponParams.get("wzprice")) == 0.0d) {
                                new AlertDialogBuilder(this).builder().setMessage("特价等于0？您这是要免费派送的节奏啊！").setNegativeButton("啊哦，输错了", new NoOpClickListener(this)).setPositiveButton("是，免费送！", new UploadCouponClickListener(this)).show();
                                return;
                            } else {
                                openPreview(this.couponParams);
                                return;
                            }
                        }
                        openPreview(this.couponParams);
                        return;
                    }
                    return;
                }
            // The add button opens the picker with itself as the target view.
            case R.id.add_image_layout /* 2131099894 */:
                showImagePicker(this.addImageButton);
                return;
            case R.id.publish_coupon_more_date /* 2131099911 */:
                String selectedDateString;
                // The first tap reveals the second calendar one month ahead. The
                // next tap reveals the third calendar two months ahead and hides this link, since
                // there are only three calendars.
                if (this.dateLayout2.getVisibility() == View.GONE) {
                    selectedDateString = this.calendarView2.changeMonth(1);
                    this.dateText2.setText(selectedDateString);
                    this.dateLayout2.setVisibility(View.VISIBLE);
                    return;
                } else if (this.dateLayout3.getVisibility() == View.GONE) {
                    selectedDateString = this.calendarView3.changeMonth(2);
                    this.dateText3.setText(selectedDateString);
                    this.dateLayout3.setVisibility(View.VISIBLE);
                }
                // Reached after the third calendar is shown, or when both extra calendars were
                // already visible; the early return above keeps the link while only two calendars
                // show.
                this.moreDateText.setVisibility(View.GONE);
                return;
             default:
                 return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_group_coupon);
        // Two tabs share the screen width, so each indicator step is half of it.
        this.imageWidth = DisplayUtil.getScreenWidth(this) / 2;
        this.favorBean = (FavorListBean) getIntent().getSerializableExtra("favorBean");
        if (this.favorBean != null && StringUtils.isNumeric(this.favorBean.getCoupontype())) {
            this.couponType = Integer.parseInt(this.favorBean.getCoupontype());
        }
        this.addImageButton = (ImageView) findViewById(R.id.add_image_layout);
        this.priceTypeRadio = (RadioButton) findViewById(R.id.publish_coupon_price_radio);
        this.discountTypeRadio = (RadioButton) findViewById(R.id.publish_coupon_discount_radio);
        this.tabIndicator = (ImageView) findViewById(R.id.tab_indicator);
        this.titleEdit = (EditText) findViewById(R.id.publish_coupon_title);
        this.contentEdit = (EditText) findViewById(R.id.publish_coupon_content);
        this.limitEdit = (EditText) findViewById(R.id.publish_coupon_limit);
        this.imageGridView = (MyCustomGridView) findViewById(R.id.image_grid_view);
        this.hintImageView = (ImageView) findViewById(R.id.publish_coupon_image_hint);
        this.couponImageView = (ImageView) findViewById(R.id.publish_coupon_image);
        this.durationLayout = (RelativeLayout) findViewById(R.id.duration_layout);
        this.startTimeLayout = (RelativeLayout) findViewById(R.id.start_time_layout);
        this.startTimeText = (TextView) findViewById(R.id.start_time_text);
        this.durationText = (TextView) findViewById(R.id.duration_text);
        this.dateLayout1 = (LinearLayout) findViewById(R.id.publish_coupon_date_layout1);
        this.dateText1 = (TextView) findViewById(R.id.publish_coupon_date_text1);
        this.selectAllCheck1 = (CheckBox) findViewById(R.id.coupon_select_all1);
        this.dateIndicator1 = (ImageView) findViewById(R.id.publish_coupon_indicator1);
        this.calendarView1 = (MyCalendarView) findViewById(R.id.publish_group_coupon_calendar_view1);
        this.dateLayout2 = (LinearLayout) findViewById(R.id.publish_coupon_date_layout2);
        this.dateText2 = (TextView) findViewById(R.id.publish_coupon_date_text2);
        this.selectAllCheck2 = (CheckBox) findViewById(R.id.coupon_select_all2);
        this.dateIndicator2 = (ImageView) findViewById(R.id.publish_coupon_indicator2);
        this.calendarView2 = (MyCalendarView) findViewById(R.id.publish_group_coupon_calendar_view2);
        this.dateLayout3 = (LinearLayout) findViewById(R.id.publish_coupon_date_layout3);
        this.dateText3 = (TextView) findViewById(R.id.publish_coupon_date_text3);
        this.selectAllCheck3 = (CheckBox) findViewById(R.id.coupon_select_all3);
        this.dateIndicator3 = (ImageView) findViewById(R.id.publish_coupon_indicator3);
        this.calendarView3 = (MyCalendarView) findViewById(R.id.publish_group_coupon_calendar_view3);
        this.moreDateText = (TextView) findViewById(R.id.publish_coupon_more_date);
        this.submitLayout = (RelativeLayout) findViewById(R.id.publish_coupon_submit);
        this.descImages = new ArrayList<>();
        this.couponImageAdapter = new ImageGridAdapter(this, this.descImages);
        this.imageGridView.setAdapter(this.couponImageAdapter);
        this.addImageButton.setOnClickListener(this);
        this.priceTypeRadio.setOnClickListener(this);
        this.discountTypeRadio.setOnClickListener(this);
        this.tabIndicator = (ImageView) findViewById(R.id.tab_indicator);
        this.durationLayout.setOnClickListener(this);
        this.startTimeLayout.setOnClickListener(this);
        this.submitLayout.setOnClickListener(this);
        this.hintImageView.setOnClickListener(this);
        this.couponImageView.setOnClickListener(this);
        this.imageGridView.setOnItemClickListener(this.gridItemClickListener);
        this.moreDateText.setOnClickListener(this);
        this.selectAllCheck1.setOnCheckedChangeListener(this.checkedListener);
        this.selectAllCheck2.setOnCheckedChangeListener(this.checkedListener);
        this.selectAllCheck3.setOnCheckedChangeListener(this.checkedListener);
        this.fragmentManager = getFragmentManager();
        this.fragments = new ArrayList();
        this.priceFragment = new UploadCouponByPriceFragment();
        this.discountFragment = new UploadCouponByDiscountFragment();
        this.fragments.add(this.priceFragment);
        this.fragments.add(this.discountFragment);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the default start is the
        // current time; 9:05 is shown as "09:05" after padZero.
        this.startHour = calendar.get(11);
        this.startMinute = calendar.get(12);
        String hour = padZero(String.valueOf(this.startHour));
        String minute = padZero(new StringBuilder(String.valueOf(this.startMinute)).toString());
        this.startTimeText.setText(String.valueOf(hour) + ":" + minute);
        this.durationText.setText("3小时");
        // The first calendar opens on the current month, and the text changeMonth returns becomes
        // its label.
        String selectedDateString = this.calendarView1.changeMonth(0);
        this.dateText1.setText(selectedDateString);
        if (this.favorBean != null) {
            // Edit mode: type 1 selects the price tab and type 2 the discount tab; the indicator
            // moves from 0 to that tab's offset, and the bean is handed to the matching fragment.
            if (1 == this.couponType) {
                this.currentTabIndex = 0;
                this.priceTypeRadio.setChecked(true);
                AnimationUtil.getInstance();
                AnimationUtil.translateView(this.imageWidth * 0, this.imageWidth * 0, this.tabIndicator);
                showFragment(0);
                this.priceFragment.setFavorListBean(this.favorBean);
            } else if (2 == this.couponType) {
                this.currentTabIndex = 1;
                this.discountTypeRadio.setChecked(true);
                AnimationUtil.getInstance();
                AnimationUtil.translateView(this.imageWidth * 0, this.imageWidth * 1, this.tabIndicator);
                showFragment(1);
                this.discountFragment.setFavorListBean(this.favorBean);
            }
            // The hint is hidden because the bean's image is loaded from its URL; a later pick
            // sets imagePath, which then takes over.
            this.hintImageView.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(this.favorBean.getImgurl(), this.couponImageView, IApplication.getPlainOptions());
            this.titleEdit.setText(this.favorBean.getTitle());
            this.contentEdit.setText(this.favorBean.getBody());
            this.limitEdit.setText(this.favorBean.getXianzhi());
            // Description image URLs come comma-separated; the split list replaces descImages and
            // is passed through setImagePaths, since the adapter was built with the earlier empty
            // list.
            if (!(this.favorBean == null || TextUtils.isEmpty(this.favorBean.getDesc_url_list()))) {
                this.descImages = new ArrayList<>(Arrays.asList(this.favorBean.getDesc_url_list().split(",")));
                this.couponImageAdapter.setImagePaths(this.descImages);
            }
        } else {
            // New coupon: the price tab is shown, matching currentTabIndex 0.
            showFragment(0);
        }
    }

    /**
     * Handles taps on grid images; it is built with a reference to this activity.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new ImageItemClickListener(this);
}
