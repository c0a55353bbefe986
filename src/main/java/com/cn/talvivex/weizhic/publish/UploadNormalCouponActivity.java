/*
 * Screen for creating or editing a normal coupon. It collects a title, content, a usage limit, a
 * cover image, optional description images and a start/end date, plus type-specific fields from
 * one of three tab fragments (price, discount, voucher). onCreate fills defaults or, when a
 * FavorListBean extra is present, pre-fills everything and selects the matching tab. Image picks
 * return through onActivityResult, description images are uploaded right away, and the submit
 * click validates the form before opening UploadPreviewActivity with the merged parameters. The
 * tab index in currentTab decides which fragment's form data is read and which extras reach the
 * preview.
 */
package com.cn.talvivex.weizhic.publish;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.cn.talvivex.weizhic.adapter.ImageGridAdapter;
import com.cn.talvivex.weizhic.adapter.NumberWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.fragment.UploadCouponByDiscountFragment;
import com.cn.talvivex.weizhic.fragment.UploadCouponByPriceFragment;
import com.cn.talvivex.weizhic.fragment.UploadCouponByVoucherFragment;
import com.cn.talvivex.weizhic.utils.AnimationUtil;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DisplayUtil;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.MyCustomGridView;
import com.cn.talvivex.weizhic.view.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadNormalCouponActivity extends BaseActivity {

    /**
     * Underline under the selected tab; it is slid horizontally by multiples of tabWidth.
     */
    private ImageView indicatorImage;

    private RadioButton priceRadio;
    private RadioButton discountRadio;
    private RadioButton voucherRadio;

    /**
     * Grid of description images; imagePaths is its backing list and is replaced wholesale when an
     * existing coupon is loaded.
     */
    MyCustomGridView imageGrid;
    ArrayList<String> imagePaths;
    ImageGridAdapter imageAdapter;
    private ImageView clearImageButton;

    private ImageView couponImageView;
    private ImageView addImageButton;

    private RelativeLayout startTimeLayout;
    private RelativeLayout endTimeLayout;
    TextView startTimeText;
    TextView endTimeText;

    /**
     * Calendar month fields here are zero-based (0 to 11), so anything shown to the user adds 1.
     */
    int startYear;
    int startMonth;
    int startDay;

    int endYear;
    int endMonth;
    int endDay;

    /**
     * One third of the screen width, since there are three tabs; for a 1080 px wide screen each
     * tab is 360 px and tab 2's indicator sits at 720 px.
     */
    private int tabWidth = 0;
    /**
     * 0 = price, 1 = discount, 2 = voucher; also the index into the fragments list used by
     * showFragment.
     */
    private int currentTab = 0;

    private EditText titleInput;
    private EditText contentInput;
    private EditText limitInput;

    private RelativeLayout submitButton;

    private LinearLayout contentLayout;

    private FragmentManager fragmentManager;
    /**
     * Holds the three tab fragments in the order price, discount, voucher, matching currentTab.
     */
    private List<Fragment> fragments;
    private UploadCouponByPriceFragment priceFragment;
    private UploadCouponByDiscountFragment discountFragment;
    private UploadCouponByVoucherFragment voucherFragment;

    /**
     * Its values are sent to the preview as the description image list; openPreview reads only the
     * values, not the keys.
     */
    HashMap<String, String> descImages = new HashMap<String, String>();
    /**
     * These codes match the case labels 210, 220 and 230 in onActivityResult.
     */
    private final int requestDescImage = 210;
    private final int requestClipImage = 220;
    private final int requestClipDescImage = 230;
    /**
     * Position in imagePaths being replaced by the next description image; -1 means the new image
     * is appended instead.
     */
    int editingIndex;
    String tempPath;
    String clipPath;

    private AdapterView.OnItemClickListener itemClickListener =
            new CouponImageItemClickListener(this);

    /**
     * Path of the newly picked cover image; an empty string means none was picked, which for an
     * edited coupon makes openPreview fall back to the stored image URL.
     */
    private String imagePath = "";
    /**
     * Set by pickImage so that showPickedImage knows which view receives the decoded bitmap.
     */
    private ImageView selectedImage;

    /**
     * Coupon being edited; null means a new coupon is being created.
     */
    private FavorListBean favorBean;
    /**
     * Parsed from the bean: 1 selects the price tab, 2 the discount tab and 3 the voucher tab; any
     * other value leaves the default tab 0 with no fragment shown.
     */
    private int couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_normal_coupon);

        tabWidth = DisplayUtil.getScreenWidth(this) / 3;

        // The coupon type string must be numeric when present, because Integer.parseInt throws on
        // anything else.
        favorBean = (FavorListBean) getIntent().getSerializableExtra("favorBean");
        if (favorBean != null && StringUtils.isNotEmpty(favorBean.getCoupontype())) {
            couponType = Integer.parseInt(favorBean.getCoupontype());
        }

        addImageButton = (ImageView) findViewById(R.id.add_desc_image);
        indicatorImage = (ImageView) findViewById(R.id.image_indicator);

        priceRadio = (RadioButton) findViewById(R.id.coupon_tab_price);
        discountRadio = (RadioButton) findViewById(R.id.coupon_tab_discount);
        voucherRadio = (RadioButton) findViewById(R.id.coupon_tab_voucher);

        contentInput = (EditText) findViewById(R.id.coupon_content_input);
        limitInput = (EditText) findViewById(R.id.coupon_limit_min);
        imageGrid = (MyCustomGridView) findViewById(R.id.desc_image_grid);

        clearImageButton = (ImageView) findViewById(R.id.clear_image);
        couponImageView = (ImageView) findViewById(R.id.coupon_image);

        titleInput = (EditText) findViewById(R.id.coupon_title);

        startTimeLayout = (RelativeLayout) findViewById(R.id.start_time_selector);
        endTimeLayout = (RelativeLayout) findViewById(R.id.end_time_selector);

        startTimeText = (TextView) findViewById(R.id.coupon_start_time);
        endTimeText = (TextView) findViewById(R.id.coupon_end_time);

        submitButton = (RelativeLayout) findViewById(R.id.button_submit);
        contentLayout = (LinearLayout) findViewById(R.id.seekarea_limit_content);

        // The adapter shares this list instance, so later add/set calls on imagePaths are followed
        // by setImagePaths to refresh the grid.
        imagePaths = new ArrayList<String>();
        imageAdapter = new ImageGridAdapter(this, imagePaths);
        imageGrid.setAdapter(imageAdapter);


        addImageButton.setOnClickListener(this);
        priceRadio.setOnClickListener(this);
        discountRadio.setOnClickListener(this);
        voucherRadio.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearImageButton.setOnClickListener(this);
        couponImageView.setOnClickListener(this);

        imageGrid.setOnItemClickListener(itemClickListener);

        fragmentManager = getFragmentManager();
        fragments = new ArrayList<Fragment>();
        priceFragment = new UploadCouponByPriceFragment();
        discountFragment = new UploadCouponByDiscountFragment();
        voucherFragment = new UploadCouponByVoucherFragment();

        fragments.add(priceFragment);
        fragments.add(discountFragment);
        fragments.add(voucherFragment);
        // The default range is today through the same day one month later; Calendar.add clamps the
        // day when the next month is shorter (a 31st maps to the last day of that month).
        Calendar now = Calendar.getInstance();
        startYear = now.get(Calendar.YEAR);
        startMonth = now.get(Calendar.MONTH);
        startDay = now.get(Calendar.DATE);
        now.add(Calendar.MONTH, 1);
        endYear = now.get(Calendar.YEAR);
        endMonth = now.get(Calendar.MONTH);
        endDay = now.get(Calendar.DATE);
        String startMonthString = String.valueOf(startMonth + 1);
        String startDayString = String.valueOf(startDay);
        String endMonthString = String.valueOf(endMonth + 1);
        String endDayString = String.valueOf(endDay);
        // Pads single-digit months and days so the text reads yyyy-MM-dd, the same pattern the
        // submit handler parses back.
        startMonthString = padZero(startMonthString);
        startDayString = padZero(startDayString);
        endMonthString = padZero(endMonthString);
        endDayString = padZero(endDayString);

        startTimeText.setText(startYear + "-" + startMonthString + "-" + startDayString);
        endTimeText.setText(endYear + "-" + endMonthString + "-" + endDayString);

        // Edit mode: select the stored type's tab, move the indicator there from position 0, and
        // hand the bean to that fragment so it can fill its own fields.
        if (favorBean != null) {
            if (1 == couponType) {
                currentTab = 0;
                priceRadio.setChecked(true);
                AnimationUtil.getInstance().translateView(tabWidth * 0,
                        tabWidth * currentTab, indicatorImage);
                showFragment(0);
                priceFragment.setFavorListBean(favorBean);
                contentLayout.setVisibility(View.VISIBLE);
            } else if (2 == couponType) {
                currentTab = 1;
                discountRadio.setChecked(true);
                AnimationUtil.getInstance().translateView(tabWidth * 0,
                        tabWidth * currentTab, indicatorImage);
                showFragment(1);
                discountFragment.setFavorListBean(favorBean);
                contentLayout.setVisibility(View.VISIBLE);
            } else if (3 == couponType) {
                currentTab = 2;
                voucherRadio.setChecked(true);
                AnimationUtil.getInstance().translateView(tabWidth * 0,
                        tabWidth * currentTab, indicatorImage);
                showFragment(2);
                voucherFragment.setFavorListBean(favorBean);
                // The voucher tab hides the limit/content area, the same as a manual switch to
                // that tab in onClick.
                contentLayout.setVisibility(View.GONE);
            }
            clearImageButton.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(favorBean.getImgurl(), couponImageView, IApplication.getPlainOptions());
            titleInput.setText(favorBean.getTitle());
            contentInput.setText(favorBean.getBody());
            limitInput.setText(favorBean.getXianzhi());

            // Stored description image URLs arrive as one comma-separated string and are split
            // into a fresh list for the grid.
            if (favorBean != null
                    && !TextUtils.isEmpty(favorBean.getDesc_url_list())) {
                imagePaths = new ArrayList<String>(Arrays.asList(favorBean
                        .getDesc_url_list().split(",")));
                imageAdapter.setImagePaths(imagePaths);
            }
        } else {
            // New coupon: only the price tab (index 0) is added at start.
            showFragment(currentTab);
        }
    }

    /**
     * Prefixes a single-character string with "0", so "7" becomes "07"; longer strings and null
     * come back unchanged.
     */
    static String padZero(String input) {
        if (input != null && input.length() == 1) {
            return "0" + input;
        }
        return input;
    }

    /**
     * Fragments are added to the container lazily on their first selection and only shown or
     * hidden after that, so each keeps its entered values while other tabs are active. Fragments
     * that were never added are left alone rather than hidden.
     */
    private void showFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment target = fragments.get(i);
            if (i == index) {
                if (target.isAdded()) {
                    transaction.show(target);
                } else {
                    transaction.add(R.id.fragment_container, target);
                }
            }
            else {
                if (target.isAdded()) {
                    transaction.hide(target);
                }
            }
        }
        transaction.commit();
    }

    /**
     * Opens a bottom-sheet dialog with year, month and day wheels seeded from the start or end
     * date chosen by tag; any tag other than "startTime" uses the end date. The confirm listener
     * receives the same tag and the wheels to write the chosen date back.
     */
    private void showDatePicker(final String tag) {
        int year;
        final int month;
        final int day;
        if ("startTime".equals(tag)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        // Scale relative to a 320-unit-wide baseline; on a 720 px wide screen this is 2.25, so the
        // wheel text size becomes 33.75.
        float scale = DisplayUtil.getScreenWidth(UploadNormalCouponActivity.this) / 320.0f;
        final Dialog dialog = new Dialog(this, R.style.fullscreenDialog);
        dialog.setContentView(R.layout.layout_bottom_date_picker);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView confirm = (TextView) dialog.findViewById(R.id.text_btn_confirm);
        TextView cancel = (TextView) dialog.findViewById(R.id.text_btn_cancel);
        WheelView yearWheel = (WheelView) dialog.findViewById(R.id.wheel_year);
        WheelView monthWheel = (WheelView) dialog.findViewById(R.id.wheel_month);
        final WheelView dayWheel = (WheelView) dialog.findViewById(R.id.wheel_day);

        // The year wheel covers 1990 to 2100, so a year's item index is year - 1990; years outside
        // that range would give an index beyond the wheel.
        yearWheel.setViewAdapter(new NumberWheelAdapter(1990, 2100));
        yearWheel.setCyclic(true);
        yearWheel.setLabel("年");
        // setTextSize is called on the class, so each call sets the size for every wheel; the
        // three calls pass the same value.
        WheelView.setTextSize(15.0F * scale);
        yearWheel.setCurrentItem(year - 1990);
        monthWheel.setViewAdapter(new NumberWheelAdapter(1, 12));
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        WheelView.setTextSize(15.0F * scale);
        // The month wheel runs 1 to 12, so the zero-based Calendar month is already the correct
        // item index.
        monthWheel.setCurrentItem(month);
        Integer[] longMonthArray = {1, 3, 5, 7, 8, 10, 12};
        Integer[] shortMonthArray = {4, 6, 9, 11};
        List<Integer> longMonth = Arrays.asList(longMonthArray);
        List<Integer> shortMonth = Arrays.asList(shortMonthArray);
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);
        WheelView.setTextSize(15.0F * scale);
        // Sizes the day wheel for the current month: 31 days for the long months, 30 for the short
        // ones, and 29 or 28 for February depending on isLeapYear.
        if (longMonth.contains(month + 1)) {
            dayWheel.setViewAdapter(new NumberWheelAdapter(1, 31));
        } else {
            if (shortMonth.contains(month + 1)) {
                dayWheel.setViewAdapter(new NumberWheelAdapter(1, 30));
            } else {
                if (isLeapYear(year)) {
                    dayWheel.setViewAdapter(new NumberWheelAdapter(1, 29));
                } else {
                    dayWheel.setViewAdapter(new NumberWheelAdapter(1, 28));
                }
            }
        }

        // Days start at 1 on the wheel, so day 15 is item 14.
        dayWheel.setCurrentItem(day - 1);

        // The year and month listeners get the other wheels and the short-month list so they can
        // react when the month length changes.
        yearWheel.addChangingListener(new CouponYearWheelListener(this, monthWheel, dayWheel, shortMonth));
        monthWheel.addChangingListener(new CouponDayWheelListener(this, yearWheel, monthWheel, dayWheel, shortMonth));

        confirm.setOnClickListener(new CouponDateConfirmListener(this, yearWheel, monthWheel, dayWheel, tag, dialog));

        cancel.setOnClickListener(new CouponDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * Gregorian rule: divisible by 4 but not by 100, or divisible by 400; so century years are
     * leap only when divisible by 400.
     */
    static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so a cancelled pick or clip changes
        // nothing.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            // 101 and 300 both carry a finished cover image path in the "i7" extra.
            case 101:
                //normal pic
                if (data != null) {
                    showPickedImage(data);
                    clearImageButton.setVisibility(View.GONE);
                }
                break;
            // 110 compresses the file at clipPath in place and then hands it to the clipping
            // screen, whose result comes back as 101 and is shown as the cover image.
            case 110:
                BitmapUtil.compressAndSave(this, clipPath);
                Intent previewIntent = new Intent(this, ImageClippingActivity.class);
                previewIntent.putExtra("i1", clipPath);
                previewIntent.putExtra("i8", 640);
                startActivityForResult(previewIntent, 101);
                break;
            // 210 and 230 deliver a description image path: it is uploaded at once and then either
            // appended or put in place of the entry at editingIndex.
            case 210:
                if (data != null) {
                    String descUrl = data.getStringExtra("i7");
                    if (!TextUtils.isEmpty(descUrl)) {
                        uploadDescImage(descUrl);

                        if (editingIndex == -1) {
                            imagePaths.add(descUrl);
                        } else {
                            imagePaths.set(editingIndex, descUrl);
                        }
                        imageAdapter.setImagePaths(imagePaths);
                    }
                }
                break;
            // Same compress-then-clip flow as 110, but the clipped result returns as 230 and so
            // goes into the description image grid instead of the cover.
            case 220:
                BitmapUtil.compressAndSave(this, clipPath);
                Intent previewIntent2 = new Intent(this, ImageClippingActivity.class);
                previewIntent2.putExtra("i1", clipPath);
                previewIntent2.putExtra("i8", 640);
                startActivityForResult(previewIntent2, 230);
                break;
            case 230:
                if (data != null) {
                    String descUrl = data.getStringExtra("i7");
                    if (!TextUtils.isEmpty(descUrl)) {
                        uploadDescImage(descUrl);

                        if (editingIndex == -1) {
                            imagePaths.add(descUrl);
                        } else {
                            imagePaths.set(editingIndex, descUrl);
                        }
                        imageAdapter.setImagePaths(imagePaths);
                    }
                }
                break;
            case 300:
                if (data != null) {
                    showPickedImage(data);
                    clearImageButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Sends one image as a multipart upload to the shop API's sendimagefile endpoint with the
     * user's token; the loading indicator is shown first and the callback is given the local path
     * so its result can be tied to that image.
     */
    private void uploadDescImage(String filePath) {
        showLoading();
        Map<String, String> textParams = new HashMap<String, String>();
        Map<String, String> fileParams = new HashMap<String, String>();
        textParams.put("token", UserInfo.getInstance().getToken());
        textParams.put("filetype", "0");
        fileParams.put("img", filePath);

        UploadTask task = new UploadTask(
                ApiHosts.SHOP_API + "/sendimagefile",
                textParams, fileParams, new CouponImageUploadCallback(this, filePath));
        task.start();
    }

    /**
     * Relies on pickImage having set selectedImage beforehand; the path from the "i7" extra is
     * also kept in imagePath for the submit check and openPreview.
     */
    private void showPickedImage(Intent data) {
        imagePath = data.getStringExtra("i7");
        Bitmap selectedBitmap = BitmapFactory.decodeFile(imagePath);
        selectedImage.setImageBitmap(selectedBitmap);
    }

    /**
     * Hides the soft keyboard first so the picker dialog is not covered by it.
     */
    private void pickImage(ImageView imageView) {
        KeyboardUtil.hideKeyboard(this);

        selectedImage = imageView;
        ImagePickerDialog imagePickerDialog = new ImagePickerDialog(
                this);
        imagePickerDialog.show(imageView);
        imagePickerDialog.setOnChoiceListener(new CouponImageChoiceListener(this, imagePickerDialog));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The previous tab index is kept so the indicator animates from the old tab position to
        // the new one.
        int lastTab = currentTab;

        switch (view.getId()) {
            case R.id.add_desc_image:
                removeActivity(this);
                break;
            case R.id.coupon_tab_price:
                currentTab = 0;
                AnimationUtil.getInstance().translateView(lastTab * tabWidth,
                        tabWidth * currentTab, indicatorImage);
                showFragment(currentTab);
                contentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_tab_discount:
                currentTab = 1;
                AnimationUtil.getInstance().translateView(lastTab * tabWidth,
                        tabWidth * currentTab, indicatorImage);
                showFragment(currentTab);
                contentLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.coupon_tab_voucher:
                currentTab = 2;
                AnimationUtil.getInstance().translateView(lastTab * tabWidth,
                        tabWidth * currentTab, indicatorImage);
                showFragment(currentTab);
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.start_time_selector:
                showDatePicker("startTime");
                break;
            case R.id.end_time_selector:
                showDatePicker("endTime");
                break;
            // Both the clear button and the cover image open the picker for the cover image.
            case R.id.clear_image:
                pickImage(couponImageView);
                break;
            case R.id.coupon_image:
                pickImage(couponImageView);
                break;
            case R.id.button_submit:

                // Reset on every submit so a validation failure leaves no form data from an
                // earlier attempt.
                couponParams = null;
                final String title = titleInput.getText().toString().trim();

                String content;
                String limit;
                content = contentInput.getText().toString().trim();
                limit = limitInput.getText().toString().trim();

                String startTimeString = startTimeText.getText().toString().trim();
                String endTimeString = endTimeText.getText().toString().trim();
                // Checks run in order: title, then a cover image (needed only for a new coupon,
                // since an edited one can keep its stored image), then dates, then the tab's own
                // form.
                if (TextUtils.isEmpty(title)) {
                    showToast("请填写标题!");
                    return;
                }
                if (favorBean == null && TextUtils.isEmpty(imagePath)) {
                    showToast("请选择优惠图片!");
                    return;
                }

                long normalStartTime;
                long normalEndTime;
                try {
                    // The displayed dates parse to local midnight of that day, which is why the
                    // checks below compare against whole days of 86,400,000 ms.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = dateFormat.parse(startTimeString);
                    Date endDate = dateFormat.parse(endTimeString);
                    normalStartTime = startDate.getTime();
                    normalEndTime = endDate.getTime();
                    // diff is how far the current time is past the start day's midnight; a start
                    // day before today gives more than a day and is rejected.
                    long diff = System.currentTimeMillis() - normalStartTime;
                    if (diff > 24 * 3600000) {
                        showToast("开始时间不能小于当前时间!");
                        return;
                    }
                    // The end date must be at least one full day after the start date; the same
                    // day is rejected.
                    if (normalEndTime - normalStartTime < 24 * 3600000) {
                        showToast("结束时间不能小于或等于开始时间!");
                        return;
                    }
                    // a start date of today begins one minute from now
                    if (diff > 0 && diff < 24 * 3600000) {
                        normalStartTime = System.currentTimeMillis() + 60 * 1000;
                    }
                } catch (ParseException e) {
                    return;
                }

                // Each tab's fragment builds its own parameter map; a null result stops the submit
                // here without opening the preview.
                if (currentTab == 0) {
                    couponParams = priceFragment.getFormData();
                } else if (currentTab == 1) {
                    couponParams = discountFragment.getFormData();
                } else if (currentTab == 2) {
                    couponParams = voucherFragment.getFormData();
                } else {
                    couponParams = null;
                }
                if (couponParams != null) {
                    couponParams.put("status", "normal");
                    couponParams.put("currIndex", String.valueOf(currentTab));
                    couponParams.put("title", title);
                    couponParams.put("couponContent", content);
                    couponParams.put("couponLimit", limit);
                    couponParams.put("startTime", String.valueOf(normalStartTime));
                    couponParams.put("endTime", String.valueOf(normalEndTime));

                    // Price and voucher tabs have a "wzprice" value that must parse as a number; a
                    // zero price asks for confirmation before previewing, while the discount tab
                    // previews directly.
                    if (currentTab == 0 || currentTab == 2) {
                        double price = Double.parseDouble(couponParams.get("wzprice"));
                        String comment = currentTab == 0 ? "特价等于0？" : "售价为0？";
                        if (price == 0) {
                            new AlertDialogBuilder(this)
                                    .create()
                                    .setMessage(comment + "您这是要免费派送的节奏啊！")
                                    .setNegativeButton("啊哦，输错了", new CouponNoOpClickListener(this))
                                    .setPositiveButton("是，免费送！", new CouponSubmitClickListener(this))
                                    .show();
                        } else {
                            openPreview(couponParams);
                        }
                    } else {
                        openPreview(couponParams);
                    }
                }

                break;
        }
    }

    /**
     * Holds the parameters from the latest submit; package-visible, so other classes in the
     * package can read it.
     */
    Map<String, String> couponParams = null;

    /**
     * Builds the preview payload: the cover image is the picked path, or for an edited coupon with
     * no new pick the stored image URL. The tab's parameters are merged on top and overwrite any
     * key with the same name.
     */
    void openPreview(Map<String, String> params) {
        HashMap<String, String> couponInfo = new HashMap<String, String>();

        if (favorBean == null) {
            couponInfo.put("imagePath", imagePath);
        } else {
            if (TextUtils.isEmpty(imagePath)) {
                couponInfo.put("imagePath", favorBean.getImgurl());
            } else {
                couponInfo.put("imagePath", imagePath);
            }
        }
        couponInfo.putAll(params);

        Intent previewIntent = new Intent(this, UploadPreviewActivity.class);
        previewIntent.putExtra("couponInfo", couponInfo);

        // Description images are passed only for the price and discount tabs, as both the
        // local/URL paths list and the values of descImages.
        if (currentTab != 2) {
            previewIntent.putExtra("couponImgs", imagePaths);
            ArrayList<String> descs = new ArrayList<String>();
            for (String key : descImages.values()) {
                descs.add(key);
            }
            previewIntent.putExtra("coupon_desc_Imgs", descs);
        }

        startActivity(previewIntent);
    }
}
