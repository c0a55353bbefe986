/*
 * Screen for adding or editing a shop product. onCreate reads the category list, the "biaoshi"
 * mode flag and, in edit mode, a ProductList from the intent, then fills the form. Image picking
 * goes through ImagePickerDialog and onActivityResult, category choice through a wheel dialog, and
 * the price toggle through setPriceEnabled. On submit, onClick checks the image, name and
 * category, then submitProduct checks prices and sends fields and the optional file with
 * UploadTask. Several values move through IApplication user strings ("pricetype", "id1",
 * "productid2"), so they must be written before submitProduct reads them.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cn.talvivex.network.ApiHosts;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.UploadTask;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加商品类
 */
public class AddShopsActivity extends BaseActivity {
    /**
     * Path read from the result intent's "i7" extra. Empty means no new image: in add mode submit
     * is blocked, and no "url" file part is sent.
     */
    private String imagePath = "";
    private ImageView backButton;
    private RelativeLayout categoryLayout;
    TextView categoryText;
    private ImageView deleteImageView;
    private EditText productNameEdit;
    EditText wzPriceEdit;
    EditText priceEdit;
    /**
     * priceType mirrors the "pricetype" user string: "" while prices are entered, "-2" when the
     * toggle is off.
     */
    String priceType = "", mark = "";
    private ToggleButton priceToggle;
    private RelativeLayout submitLayout;
    private List<TypeListBean> categories;
    private String[] categoryNames = null;
    /**
     * Submit guard: "" means idle, and submitProduct sets it to "1" before starting an upload.
     * While it is "1", later submits only show a waiting toast.
     */
    String uploadStatus = "";
    private ProductList product = null;
    private String wzPrice = "";
    private String price = "";
    LinearLayout priceLayout;
    boolean priceEnabled = true;
    /**
     * "0" selects add mode (title 添加商品, image required, /publishproduct). Any other value,
     * including null, is handled as edit mode (/updateproduct).
     */
    String mode = "";
    TextWatcher wzPriceWatcher = new ShopPriceWatcher(this);
    TextWatcher priceWatcher = new ShopCostTextWatcher(this);
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ShopCheckedChangeListener(this);
    /**
     * Stays -1 until findSelectedCategory finds a match, and is passed to WheelView.setCurrentItem
     * as the initial position.
     */
    int selectedCategoryIndex = -1;
    private String selectedCategoryName = "";
    /**
     * submitProduct compares this with each category's classname to choose the "id1" value sent as
     * typeid. This class never assigns it.
     */
    String categoryName = "";
    private ImageView productImageView;
    private TextView titleText;
    /**
     * File path read when request 110 returns. It is compressed in place and then handed to
     * ImageClippingActivity.
     */
    String cameraImagePath = "";
    /**
     * "0" in add mode, otherwise "1", derived from mode once in onCreate.
     */
    String defaultFlag = "";

    /**
     * Linear scan of categoryNames for selectedCategoryName. If names repeat, the last match wins;
     * with no match the index keeps its previous value.
     */
    private void findSelectedCategory() {
        for (int i = 0; i < categoryNames.length; i++) {
            if (categoryNames[i].equals(selectedCategoryName)) {
                selectedCategoryIndex = i;
            }
        }
    }

    // 切换是否填写价格
    static void setPriceEnabled(AddShopsActivity activity, boolean checked) {
        // Static so listeners can call it with the activity. It writes "pricetype" to the user
        // prefs because submitProduct reads the type from there, not from priceType.
        if (checked) {
            activity.priceEnabled = true;
            activity.priceType = "";
            IApplication.getInstance().putUserString("pricetype", activity.priceType);
            activity.priceLayout.setVisibility(View.VISIBLE);
        } else {
            activity.priceEnabled = false;
            activity.priceType = "-2";
            IApplication.getInstance().putUserString("pricetype", activity.priceType);
            activity.priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the upload request from the form. The price rules depend on the stored "pricetype",
     * so setPriceEnabled or onCreate must have written it first.
     */
    private void submitProduct() {
        String name = productNameEdit.getText().toString();
        price = priceEdit.getText().toString().trim();
        // With the price field disabled, the stored type is reset to "" before being read back,
        // which sends the flow down the toggle branch.
        if (!priceEdit.isEnabled()) {
            IApplication.getInstance().putUserString("pricetype", "");
        }
        String type = IApplication.getInstance().getUserPrefs().getString("pricetype", "");

        // For the special types "-1" or "-2", that same string is sent as both price and wzprice,
        // and the text fields are ignored.
        if ("-1".equals(type) || "-2".equals(type)) {
            price = type;
            wzPrice = type;
        } else if (priceToggle.isChecked()) {
            if (TextUtils.isEmpty(priceEdit.getText().toString().trim())) {
                ToastUtils.show(this, "门店价不能为空");
                return;
            }

            if (TextUtils.isEmpty(wzPriceEdit.getText().toString().trim())) {
                showToast("请将微指价填写完整");
                return;
            } else {
                wzPrice = wzPriceEdit.getText().toString().trim();
            }

            // wzprice may not exceed the store price. For example, price 10 with wzprice 12 is
            // rejected, while 10 with 10 passes.
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(wzPrice) && (Double.parseDouble(price) < Double.parseDouble(wzPrice))) {
                showToast("微指价只能小于或等于商品价格");
                return;
            }
        }

        // Maps the chosen category name to its id and stores it as "id1", which is then sent as
        // typeid below.
        for (int i = 0; i < this.categories.size(); i++) {
            if (this.categoryName.equals(this.categories.get(i).getClassname())) {
                IApplication.getInstance().putUserString("id1", this.categories.get(i).getId());
            }
        }
        String shopId = IApplication.getInstance().getUserPrefs().getString("shopid", "");
        if (!NetworkHelper.getInstance(AddShopsActivity.this).isNetworkConnected()) {
            showToast("网络出现异常");
        } else {
            // The guard is set before showLoading and the upload start, so a quick second tap
            // cannot start a second UploadTask.
            if (uploadStatus.equals("")) {
                uploadStatus = "1";
                showLoading();
                IApplication.getInstance().putUserString("name", name);
                IApplication.getInstance().putUserString("price", price);
                Map<String, String> map = new HashMap<String, String>();
                Map<String, String> mapFiles = new HashMap<String, String>();
                map.put("shopid", shopId);
                // In edit mode onCreate stores "productid2" from the product. In add mode,
                // whatever value is already stored is sent.
                map.put("productid", IApplication.getInstance().getUserString("productid2"));
                map.put("name", name);
                map.put("price", price);
                map.put("wzprice", wzPrice);
                map.put("bigtypeid", IApplication.getInstance().getUserString("groupon_big_type_idShop1"));
                map.put("typeid", IApplication.getInstance().getUserString("id1"));
                if (!TextUtils.isEmpty(imagePath)) {
                    mapFiles.put("url", imagePath);
                }
                String pro = "";
                // Mode "0" posts to /publishproduct and every other mode to /updateproduct, both
                // under ApiHosts.SHOP_API.
                if ("0".equals(mode)) {
                    pro = "/publishproduct";
                } else {
                    pro = "/updateproduct";
                }
                //添加/修改商品
                String submitProductUrl = ApiHosts.SHOP_API + pro;
                // Runs the multipart upload. ShopSubmitCallback receives the outcome for this
                // activity.
                UploadTask uploadTask = new UploadTask(submitProductUrl, map, mapFiles, new ShopSubmitCallback(this));
                uploadTask.start();
            } else {
                showToast("正在上传图片中请稍候...");
            }
        }
    }

    @Override
    public final void onBackKeyPressed() {
        removeActivity(this);
    }

    /**
     * Decodes the file at full size into the product ImageView and keeps the path for upload.
     */
    private void setImageFromIntent(Intent data) {
        imagePath = data.getStringExtra("i7");
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        productImageView.setImageBitmap(bitmap);
    }

    /**
     * Points productImageView at the view that will show the picked image, then opens the picker
     * anchored to it.
     */
    private void showImagePicker(ImageView view) {
        productImageView = view;
        ImagePickerDialog dialog = new ImagePickerDialog(this);
        dialog.setImageView(view);
        dialog.setOnPickListener(new ShopImgSourceListener(this,dialog));
        dialog.show(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the current image stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    //获取返回的图片数据，并显示在界面上
                    if (data != null) {
                        setImageFromIntent(data);
                        deleteImageView.setVisibility(View.GONE);
                    }
                    break;
                // Camera result: the captured file is compressed, then sent to clipping with
                // extras "i1" and "i8". The clipped result returns under request 101.
                case 110:
                    //压缩本地的照片，并保存
                    BitmapUtil.compressAndSave(this, cameraImagePath);
                    Intent intent = new Intent(this, ImageClippingActivity.class);
                    intent.putExtra("i1", cameraImagePath);
                    intent.putExtra("i8", 640);
                    startActivityForResult(intent, 101);
                    break;
                case 300:
                    // 选择本地照片回调
                    if (data != null) {
                        setImageFromIntent(data);
                        deleteImageView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shops_back_layout: //返回
                removeActivity(this);
                break;
            // Tapping the image and tapping the delete button both reopen the picker.
            case R.id.shops_product_img://打开添加图片框
                showImagePicker(productImageView);
                break;
            case R.id.shops_delete_button: //删除
                showImagePicker(productImageView);
                break;
            // Bottom sheet with a cyclic wheel of category names. Confirm and cancel are handled
            // by the listener objects.
            case R.id.shops_product_type_layout: //点击分类弹框
                Dialog dialog = new Dialog(this, R.style.DialogCityPicker);
                dialog.setContentView(R.layout.layout_city_picker);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popum_anim);
                window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                final WheelView wv = (WheelView) dialog.findViewById(R.id.picker_wheel);
                TextView confirm = (TextView) dialog.findViewById(R.id.btn_confirm);
                TextView cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
                // Must run before setCurrentItem so the wheel opens on the current category.
                findSelectedCategory();
                wv.setAdapter(new ArrayWheelAdapter(this.categoryNames, (byte) 0));
                wv.setCyclic(true);
                wv.refresh();
                wv.setCurrentItem(this.selectedCategoryIndex);
                confirm.setOnClickListener(new CityPickerConfirmListener(this,wv, dialog));
                cancel.setOnClickListener(new DialogDismissListener(this,dialog));
                dialog.show();
                break;
            case R.id.shops_submit:
                //提交数据
                if("0".equals(mode) && TextUtils.isEmpty(imagePath)){
                    ToastUtils.show(this, "请选择您要上传的图片！");
                    return;
                }

                if (TextUtils.isEmpty(productNameEdit.getText().toString().trim())) {
                    ToastUtils.show(this, "商品名称不能为空！");
                    return;
                }

                // The category is treated as unset while the text still shows the placeholder
                // prompt.
                if (categoryText.getText().toString().equals("请选择分类名称")) {
                    ToastUtils.show(this, "请选择分类名称！");
                    return;
                }

                // No break follows; control reaches default, which only breaks.
                submitProduct();
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_product_activity);
        uploadStatus = "";
        // Category list and names come from the "class" extra, and categoryNames is built in the
        // same order as categories.
        this.categories = (List<TypeListBean>) getIntent().getSerializableExtra("class");
        mode = getIntent().getStringExtra("biaoshi");
        mark = getIntent().getStringExtra("mark");
        defaultFlag = "0".equals(mode) ? "0" : "1";
        if (categories != null) {
            categoryNames = new String[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                this.categoryNames[i] = categories.get(i).getClassname();
            }
        }
        backButton = (ImageView) findViewById(R.id.shops_back_layout);
        deleteImageView = (ImageView) findViewById(R.id.shops_delete_button);
        productNameEdit = (EditText) findViewById(R.id.shops_product_name);
        categoryLayout = (RelativeLayout) findViewById(R.id.shops_product_type_layout);
        priceToggle = (ToggleButton) findViewById(R.id.shops_price_button);
        wzPriceEdit = (EditText) findViewById(R.id.shops_product_price1);
        priceEdit = (EditText) findViewById(R.id.shops_product_price2);
        submitLayout = (RelativeLayout) findViewById(R.id.shops_submit);
        priceLayout = (LinearLayout) findViewById(R.id.shops_product_price);
        categoryText = (TextView) findViewById(R.id.shops_product_type);
        titleText = (TextView) findViewById(R.id.title_tv);
        productImageView = (ImageView) findViewById(R.id.shops_product_img);
        backButton.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
        productImageView.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        priceToggle.setOnCheckedChangeListener(checkedChangeListener);
        wzPriceEdit.addTextChangedListener(this.wzPriceWatcher);
        priceEdit.addTextChangedListener(this.priceWatcher);
        // Restores the last category from the stored "id1" by matching ids and showing that
        // classname.
        String id = IApplication.getInstance().getUserPrefs().getString("id1", "");
        for (int i = 0; i < categoryNames.length; i++) {
            if (id.equals(this.categories.get(i).getId())) {
                this.selectedCategoryName = this.categories.get(i).getClassname();
                this.categoryText.setText(this.categories.get(i).getClassname());
            }
        }
        if ("0".equals(mode)) {
            titleText.setText("添加商品");
        }else{
            titleText.setText("修改商品");
            deleteImageView.setVisibility(View.GONE);
            product = (ProductList) getIntent().getSerializableExtra("bea");
            ImageLoader.getInstance().displayImage(product.getUrl(), productImageView,IApplication.getImageOptions());
            productNameEdit.setText(this.product.getName());
            IApplication.getInstance().putUserString("productid2", this.product.getProductid());
            String wzprice = this.product.getWzprice();
            String price = this.product.getPrice();
            // A "-2" in either stored price turns the toggle off and records "-2". Otherwise both
            // prices are loaded into the edits and the type is cleared.
            if (price.equals("-2") || wzprice.equals("-2")) {
                priceType = "-2";
                IApplication.getInstance().putUserString("pricetype", priceType);
                priceToggle.setChecked(false);
            } else {
                IApplication.getInstance().putUserString("pricetype", "");
                priceToggle.setChecked(true);
                wzPriceEdit.setText(wzprice);
                priceEdit.setText(price);
            }
        }

    }

    /**
     * Closes the screen after a product is saved.
     */
    void onProductAdded() {
        removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Hides any loading view still showing from an upload in progress.
        super.onDestroy();
        hideLoading();
    }
}
