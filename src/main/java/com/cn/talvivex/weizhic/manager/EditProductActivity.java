/*
 * Lets a shop user add a product or edit an existing one. onCreate runs readIntentExtras,
 * bindViews, setListeners and showData in that order. The image comes from the camera (request
 * 110, then crop 101) or from the gallery (300), and loadPickedImage saves a rescaled copy of it.
 * Price type and category id are kept in the app's user prefs ("pricetype", "id1") as well as in
 * fields. On confirm, onClick validates the form, and submitProduct builds the price strings and
 * starts a ProductUploadThread that reports to uploadHandler.
 */
package com.cn.talvivex.weizhic.manager;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.b.a.b.g_2;
import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.activity.GallerySingleChoiceActivity;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.adapter.ArrayWheelAdapter;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.DateUtil;
import com.cn.talvivex.weizhic.utils.ImageSaver;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.utils.upload.ProductUploadThread;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;
import com.cn.talvivex.weizhic.view.WheelView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 商品上传界面
 */
public class EditProductActivity extends BaseActivity {

	/**
	 * Fraction part of the normal price; submitProduct joins it to priceYuanEdit as yuan + "." +
	 * jiao.
	 */
	private  EditText priceJiaoEdit;
	TextView classNameView;
	private TextView titleView;
	Dialog dialog; // 分類弹出框
	private  EditText priceYuanEdit;
	private List<TypeListBean> typeList; // 分类集合
	private ScrollView scrollView;
	/**
	 * Empty until an image is picked; after loadPickedImage it holds the saved copy's path, or the
	 * original file's path if saving threw.
	 */
	private String imagePath = ""; // 上传的图片路径
	private  EditText nameEdit;
	private ImagePickerDialog imagePopup;
	private ImageView productImage;
	/**
	 * "0" means add, which sets the add title, requires an image and uses the publish endpoint;
	 * any other value edits the product passed under "bea".
	 */
	String mode = "";
	private ImageView backButton;
	private TextView okButton;
	private RadioButton lockedPriceRadio;
	private RadioButton normalPriceRadio;
	private  EditText discountYuanEdit;
	private  EditText discountJiaoEdit;
	/**
	 * "" for normal price, "-2" for locked; each change is mirrored to the "pricetype" pref, which
	 * submitProduct reads instead of this field.
	 */
	private String priceType = "";
	String mark = "";
	private ProductList product = null;
	private String[] classNames = null; // 分类名称数组
	String currentClassName = ""; // 当前的分类名称
	/**
	 * "" while no upload has started; submitProduct sets it to "1" when it starts a thread, and
	 * after that a second tap only shows a toast.
	 */
	String uploading = "";
	/**
	 * "" when no discount is entered, the type code "-1" or "-2" for locked prices, otherwise
	 * "yuan.jiao".
	 */
	private String discountPrice = "";
	private String price = "";
	private g_2 imageLoader = g_2.a();
	/**
	 * Camera output path, kept in a field because onActivityResult for request 110 reads it from
	 * here, not from the result intent.
	 */
	private String photoPath = "";

	/**
	 * 从相册或者相机获取图片的路径
	 */
	private void loadPickedImage(Intent intent) {
		// Gallery and crop results both carry the chosen file's path under "i7".
		imagePath = intent.getStringExtra("i7");
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		croppedImagePath = Environment.getExternalStorageDirectory()
				+ File.separator + "shopapp" + File.separator + "business"
				+ File.separator + "image" + File.separator
				+ DateUtil.generateImageName();
		// The bitmap is passed through BitmapUtil.scaleBitmap with 640 by 640 and saved at quality
		// 100.
		Bitmap mBitmap = BitmapUtil.scaleBitmap(bitmap, 640, 640);
		try {
			BitmapUtil
					.saveBitmap(croppedImagePath, mBitmap, 100);
			imagePath = croppedImagePath;
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The preview shows the decoded original, not the saved rescaled copy.
		productImage.setImageBitmap(bitmap);
	}

	/**
	 * 显示上传图片的对话框
	 */
	private void showImageChooser(ImageView img) {
		// 隐藏软键盘
		KeyboardUtil.hideKeyboard(this);
		// The passed view replaces productImage, so later previews land in the same view that
		// opened the chooser.
		productImage = img;
		imagePopup = new ImagePickerDialog(this);
		imagePopup.showAt(productImage);
		imagePopup.setOnChooseListener(new ImageChooseListener(this));
	}

	/**
	 * Stays -1 until findCurrentClassIndex finds a match, and it is never reset, so a later miss
	 * keeps the old index.
	 */
	int selectedClassIndex = -1;

	/**
	 * 显示分類对话框
	 */
	private void showClassDialog(int flag) {
		dialog = new Dialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.updateclass);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.mystyle);
		win.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		WheelView cityView = (WheelView) dialog.findViewById(R.id.main);
		ImageView selectEnsure = (ImageView) dialog
				.findViewById(R.id.select_ensure);
		ImageView selectCancle = (ImageView) dialog
				.findViewById(R.id.select_cancle);
		// Only flag 1 fills the wheel with category names; the one call in this class passes 1.
		if (flag == 1) {
			findCurrentClassIndex();
			ArrayWheelAdapter classAdapter = new ArrayWheelAdapter(
					classNames);
			cityView.setAdapter(classAdapter);
			cityView.setCyclic(false);
			cityView.setVisibleItems(5);
			// Example: classNames {"A","B","C"} with currentClassName "B" gives index 1, so the
			// wheel opens on "B".
			cityView.setCurrentItem(selectedClassIndex);
		}
		selectEnsure.setOnClickListener(new ClassEnsureListener(this, cityView));
		selectCancle.setOnClickListener(new ClassCancelListener(this));
		dialog.show();
	}

	/**
	 * 设置价格输入框
	 */
	private void setPriceInputLocked(boolean flag) {
		// Locking clears the key listeners, so the four price fields stop taking typed input;
		// unlocking sets the input type to numeric, which also installs a numeric key listener.
		// Existing text is kept either way.
		if (flag == true) {
			KeyboardUtil.hideKeyboard(this);
			priceYuanEdit.setKeyListener(null);
			priceJiaoEdit.setKeyListener(null);
			discountYuanEdit.setKeyListener(null);
			discountJiaoEdit.setKeyListener(null);
		} else {
			priceYuanEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			priceJiaoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			discountYuanEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			discountJiaoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * 获取跳转的传输数据
	 */
	private void readIntentExtras() {
		uploading = "";
		// classNames mirrors typeList index by index, and showData and findCurrentClassIndex rely
		// on that pairing.
		typeList = (List<TypeListBean>) getIntent().getSerializableExtra("class");
		mode = getIntent().getStringExtra("biaoshi");
		mark = getIntent().getStringExtra("mark");
		// 获取各个商品类别的名称存到字符集合里面
		if (typeList != null) {
			classNames = new String[typeList.size()];
		}
		for (int i = 0; i < typeList.size(); i++) {
			classNames[i] = typeList.get(i).getClassname();
		}
	}

	/**
	 * 跳转回上一个界面
	 */
	@Override
	public void onBackKeyPressed() {
		removeActivity(this);
	}

	/**
	 * Must run after setContentView and before setListeners and showData, which use these views.
	 */
	protected void bindViews() {
		backButton = (ImageView) findViewById(R.id.iv_back); // 返回
		okButton = (TextView) findViewById(R.id.iv_ok); // 确定
		scrollView = (ScrollView) findViewById(R.id.scrollow); // 整个滚动页面
		classNameView = (TextView) findViewById(R.id.tvFenleiName);// 分类名称
		titleView = (TextView) findViewById(R.id.tv_title_name);// 标题名称
		normalPriceRadio = (RadioButton) findViewById(R.id.rbOne); // 常规价单选框
		lockedPriceRadio = (RadioButton) findViewById(R.id.rbTwo); // 锁定价格输入的单选框
		productImage = (ImageView) findViewById(R.id.iv_editimg_camera);// 图片
		nameEdit = (EditText) findViewById(R.id.et_editimg_productname);// 商品名称
		// 常规价
		priceYuanEdit = (EditText) findViewById(R.id.et_editimg_productprice1);
		priceJiaoEdit = (EditText) findViewById(R.id.et_editimg_productprice2);
		// 优惠价
		discountYuanEdit = (EditText) findViewById(R.id.et_editimg_productprice4);
		discountJiaoEdit = (EditText) findViewById(R.id.et_editimg_productprice5);
	}

	protected void setListeners() {
		productImage.setOnClickListener(this);
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		normalPriceRadio.setOnClickListener(this);
		lockedPriceRadio.setOnClickListener(this);
		classNameView.setOnClickListener(this);
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
	}

	protected void showData() {
		// 获取分类名称
		String productid=IApplication.getInstance().getUserPrefs().getString("id1", "");
		// The "id1" pref holds the category id that submitProduct last stored. Matching it here
		// picks the label to show; with no match the label keeps its layout text.
		for (int i = 0; i < classNames.length; i++) {
			if(productid.equals(typeList.get(i).getId())){
				currentClassName = typeList.get(i).getClassname();
				classNameView.setText(typeList.get(i).getClassname());
			}				
		}
		if ("0".equals(mode)) {
			titleView.setText("商品添加");
		} else {
			titleView.setText("商品修改");
			// 得到当前列表所选中的商品信息
			product = (ProductList) getIntent().getSerializableExtra("bea");
			// 填充图片和名称
			imageLoader.a(product.getUrl(), productImage,
					IApplication.getImageOptions());
			nameEdit.setText(product.getName());
			IApplication.getInstance().putUserString("productid2", product.getProductid());
			// 判断价格类型
			String discount = product.getWzprice();
			String price = product.getPrice();
			// A wzprice of "-1" or "-2" marks a locked price. Both select the locked radio, but
			// the stored type is always "-2".
			if (discount.equals("-1") || discount.equals("-2")) {
				lockedPriceRadio.setChecked(true);
				priceType = "-2";
				IApplication.getInstance().putUserString("pricetype", priceType);
				setPriceInputLocked(true);
			} else {
				IApplication.getInstance().putUserString("pricetype", "");
				normalPriceRadio.setChecked(true);
				setPriceInputLocked(false);
				// Whole numbers get ".00" so that the split always gives two parts: "12" becomes
				// "12.00", giving yuan "12" and jiao "00"; "12.5" gives "12" and "5".
				if (!price.contains(".")) {
					price = price + "." + "00";
				}
				if (!discount.contains(".")) {
					discount = discount + "." + "00";
				}
				String[] prices = price.split("\\.");
				String[] discounts = discount.split("\\.");
				priceYuanEdit.setText(prices[0]);
				priceJiaoEdit.setText(prices[1]);
				discountYuanEdit.setText(discounts[0]);
				discountJiaoEdit.setText(discounts[1]);
			}
		}
	}

	// 接收上传线程的消息
	Handler uploadHandler = new UploadHandler(this);

	/**
	 * 拍照
	 */
	public void takePhoto() {
		imagePopup.close();
		// The camera writes to this path via EXTRA_OUTPUT.
		photoPath = ImageSaver.getImageDir();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				photoPath)));
		intent.putExtra("android.intent.extra.screenOrientation",
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// The result for 110 triggers a media scan and then the crop screen.
		startActivityForResult(intent, 110);

	}

	/**
	 * 从相册中获取图片
	 */
	public void pickFromGallery() {
		imagePopup.close();
		Intent intent = new Intent(EditProductActivity.this,
				GallerySingleChoiceActivity.class);
		intent.putExtra("i8", 450);
		startActivityForResult(intent, 300);
	}

	/**
	 * 上传商品信息
	 */
	public void submitProduct() {
		// 获取商品名称
		String productName = nameEdit.getText().toString();
		// Example: yuan "15" with an empty jiao gives "15.00". An empty yuan gives ".00", which
		// the non-locked branch below rejects.
		price = priceJiaoEdit.getText().toString().trim();
		if (TextUtils.isEmpty(price)) {
			price = "00";
		}
		price = priceYuanEdit.getText().toString() + "." + price;
		String pricename = "";
		// If the yuan field is disabled, the stored price type is reset to normal before it is
		// read back.
		if (!priceYuanEdit.isEnabled()) {
			IApplication.getInstance().putUserString("pricetype", pricename);
		}
		// 获取价格类型
		String type = IApplication.getInstance().getUserPrefs().getString("pricetype", "");
		// Locked types send the type code as both price and discount and skip every range check.
		if (type.equals("-1") || type.equals("-2")) {
			price = type;
			discountPrice = type;
		}else{
			if ("".equals(priceYuanEdit.getText().toString().trim())) {
				ToastUtils.show(EditProductActivity.this, "商品价格不能为空！");
				return;
			}
			String yuan = discountYuanEdit.getText().toString();
			String jiao = discountJiaoEdit.getText().toString().trim();
			if (jiao.equals("")) {
				jiao = "00";
			}
			// Both parts empty means no discount. A jiao with no yuan is rejected. Otherwise, e.g.
			// "9" and "5" give "9.5", which must not exceed the price: "10.00" passes, "9.00"
			// fails.
			if (yuan.equals("")&&(jiao.equals("00"))) {
				discountPrice = "";
			} else if (yuan.equals("")) {
				showToast("请将优选价填写完整");
				return;
			} else {
				discountPrice = yuan + "." + jiao;
				double discountValue=Double.parseDouble(discountPrice);
				double pricedou=Double.parseDouble(price);
				if (pricedou<discountValue) {
					showToast("优选价只能小于或等于商品价格");
					return;
				}
			}
		}
		// 找到选择的分类对应的id
		for (int i = 0; i < typeList.size(); i++) {
			if (pendingClassName.equals(typeList.get(i).getClassname())) {
				IApplication.getInstance().putUserString("id1",
						typeList.get(i).getId());
			}
		}
		// 获取shopid
		String attid = IApplication.getInstance().getUserPrefs().getString("shopid", "");
		// Order: image path, name, price, two empty strings, discount price.
		String names[] = new String[] { imagePath, productName, price, "",
				"", discountPrice };
		if (!NetworkHelper.getInstance(this).isNetworkConnected()) {
			showToast("网络出现异常");
		} else {
			if (uploading.equals("")) {
				uploading = "1";
				showLoading();
				// Both branches pass the shop id read from the "shopid" pref and the same handler;
				// only the endpoint differs.
				if (mode.equals("0")) {
					ProductUploadThread publishTask = new ProductUploadThread(names,
							"http://shopapi.shopapp.example/publishproduct",
							uploadHandler, attid);
					publishTask.start();
				} else {
					ProductUploadThread updateTask = new ProductUploadThread(names,
							"http://shopapi.shopapp.example/updateproduct",
							uploadHandler, attid);
					updateTask.start();
				}
			} else {
				showToast("正在上传图片中请稍候...");
			}
		}
	}

	/**
	 * Linear scan by name: the last match wins, and no match leaves selectedClassIndex unchanged.
	 */
	public void findCurrentClassIndex() {
		for (int i = 0; i < classNames.length; i++) {
			if (classNames[i].equals(currentClassName)) {
				selectedClassIndex = i;
			}
		}
	}

	/**
	 * Category name that submitProduct uses to find the id to store; "" until it is set.
	 */
	String pendingClassName = "";

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			// 返回上一个界面
			KeyboardUtil.hideKeyboard(this);
			onBackKeyPressed();
			break;
		case R.id.iv_ok:
			// Only add mode requires a picked image; edit mode accepts an empty imagePath.
			if (mode.equals("0") && ("".equals(imagePath)||null==imagePath)) {
				ToastUtils.show(EditProductActivity.this, "请选择您要上传的图片！");
			} else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
				ToastUtils.show(EditProductActivity.this, "商品名称不能为空！");
			} else if(classNameView.getText().toString().equals("请选择分类名称")){
				ToastUtils.show(EditProductActivity.this, "请选择分类名称！");
			}else {
				submitProduct();
			}
			break;
		case R.id.rbOne:
			// The pref, not priceType, is what submitProduct reads, so both are set here.
			priceType = "";
			IApplication.getInstance().putUserString("pricetype", priceType);
			setPriceInputLocked(false);
			break;
		case R.id.rbTwo:
			priceType = "-2";
			IApplication.getInstance().putUserString("pricetype", priceType);
			setPriceInputLocked(true);
			break;
		case R.id.iv_editimg_camera:
			// 上传图片
			showImageChooser(productImage);
			break;
		// 分类
		case R.id.tvFenleiName:
			showClassDialog(1);
			break;
		}
	}

	/**
	 * 获取截图后的图片路径
	 */
	String croppedImagePath = "";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous image and imagePath stay in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 110: { // photograph
				// The media scan registers the new photo file before it goes to the crop screen,
				// which gets the same 450 value under "i8" as the gallery picker.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(new File(photoPath))));
				Intent intent = new Intent(EditProductActivity.this,
						ImageClippingActivity.class);
				intent.putExtra("i1", photoPath);
				intent.putExtra("i8", 450);
				startActivityForResult(intent,
						101);
			}
				break;
			case 101: // 从裁剪页返回
				if (data != null) {
					loadPickedImage(data);
				}
				break;
			case 300:
				// 从相册返回
				if (data != null) {
					loadPickedImage(data);
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editproduct);
		// Runs before showData, which indexes classNames and typeList.
		readIntentExtras();
		bindViews();
		setListeners();
		showData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the showLoading call in submitProduct.
		hideLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty "productid" pref closes this screen on every resume; this is a different key
		// from the "productid2" that showData writes.
		String id=IApplication.getInstance().getUserPrefs().getString("productid", "");
		if(!id.equals("")){
			onBackKeyPressed();
		}
	}
}
