/*
 * Collects certificate photos for the chosen document type and passes their file paths on to
 * WalletBankMSGActivity. papers_type selects the labels and hints: 2 asks for front, back and
 * half-body photos, 1 for the license and a photo holding it, and any other value closes the
 * screen at once. Tapping an image opens ImagePickerDialog after remembering that ImageView in
 * currentImage. The result comes back through onActivityResult, and showPickedImage stores the
 * path as the view's tag, so an image counts as provided only once its tag is set.
 */
package com.cn.talvivex.weizhic.manager.wallet;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.base.BaseActivity;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

public class WalletCertificationActivity extends BaseActivity {

	public final int TYPE_BUSINESS = 1;
	public final int TYPE_ID_CARD = 2;

	private TextView titleText, hintText, frontLabel, backLabel, noticeText,
			tipText, halfLabel, frontUploadText, halfUploadText, titleLabel;
	private LinearLayout frontLayout, halfLayout, holdLayout;
	private ImageView frontImage, backImage, halfImage, backIcon,
			currentImage;
	private int papersType; // 0 默认 1营业执照 2 身份证

	private Button submitButton;
	/**
	 * Read as the source file for request 110: it is compressed and then handed to
	 * ImageClippingActivity.
	 */
	String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallet_certification_activity);

		papersType = getIntent().getIntExtra("papers_type", 0);

		backIcon = (ImageView) findViewById(R.id.back_icon);
		titleText = (TextView) findViewById(R.id.papers_title_text);
		submitButton = (Button) findViewById(R.id.submit_button);
		hintText = (TextView) findViewById(R.id.papers_hint_text);
		tipText = (TextView) findViewById(R.id.tip_text);
		frontLayout = (LinearLayout) findViewById(R.id.front_layout);
		frontLabel = (TextView) findViewById(R.id.front_label);
		frontImage = (ImageView) findViewById(R.id.front_image);
		holdLayout = (LinearLayout) findViewById(R.id.hold_layout);
		backLabel = (TextView) findViewById(R.id.back_label);
		backImage = (ImageView) findViewById(R.id.back_image);
		noticeText = (TextView) findViewById(R.id.notice_text);
		halfLayout = (LinearLayout) findViewById(R.id.half_layout);
		halfLabel = (TextView) findViewById(R.id.half_label);
		halfImage = (ImageView) findViewById(R.id.half_image);
		frontUploadText = (TextView) findViewById(R.id.front_upload_text);
		halfUploadText = (TextView) findViewById(R.id.half_upload_text);
		titleLabel = (TextView) findViewById(R.id.activity_title);

		backIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		frontImage.setOnClickListener(this);
		backImage.setOnClickListener(this);
		halfImage.setOnClickListener(this);
		frontUploadText.setOnClickListener(this);
		halfUploadText.setOnClickListener(this);

		int colorHome = getResources().getColor(R.color.YellowClick);

		if (papersType == TYPE_ID_CARD) {
			frontLabel.setText("身份证正面");
			backLabel.setText("身份证反面");
			halfLabel.setText("半身照");
			tipText.setText("请上传店主或店铺负责人站在店铺门口拍摄的半身照");

			titleLabel.setText(R.string.upload_id_card);

			// The leading "-" is a placeholder character; the ImageSpan over range 0 to 1 draws
			// the warning bullet in its place, aligned to the baseline.
			SpannableStringBuilder builder = new SpannableStringBuilder("-"
					+ "身份证姓名必须与您要绑定的银行卡持卡人姓名一致");
			Drawable drawable = getResources().getDrawable(
					R.drawable.bullet_warning_icon);
			// ImageSpan needs explicit bounds; here the drawable keeps its intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
					0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			noticeText.setText(builder);

			SpannableStringBuilder span = new SpannableStringBuilder(
					"请上传店主或者店铺负责人本人身份证原件或数码照或彩色原件的扫描件");
			// Offsets count characters of the hint: 3 to 5 highlights 店主 and 7 to 14 highlights
			// 店铺负责人本人, both in the YellowClick color.
			span.setSpan(new ForegroundColorSpan(colorHome), 3, 5,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			span.setSpan(new ForegroundColorSpan(colorHome), 7, 14,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			hintText.setText(span);
		} else if (papersType == TYPE_BUSINESS) {
			// The business path asks for no back image; INVISIBLE still reserves the layout's
			// space, so the views around it do not shift.
			holdLayout.setVisibility(View.INVISIBLE);
			frontLabel.setText("营业执照");
			halfLabel.setText("手持营业执照");

			hintText.setText("请上传企业营业执照原件或者数码照或彩色原件的扫描件");
			tipText.setText("请上传店铺负责人手持营业执照原件拍摄的照片");
			noticeText.setText("营业执照上的公司名称和您要绑定的提现银行账户的开户名称必须保持一致");
			titleLabel.setText(R.string.upload_business_license);

			SpannableStringBuilder builder = new SpannableStringBuilder("-"
					+ "营业执照上的公司名称和您要绑定的提现银行账户的开户名称必须保持一致");
			Drawable drawable = getResources().getDrawable(
					R.drawable.bullet_warning_icon);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
					0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			noticeText.setText(builder);
		} else {
			removeActivity(this);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Intent intent;

		switch (v.getId()) {
		case R.id.back_icon:
			removeActivity(this);
			break;
		// Both upload texts open WalletPapersMSGActivity with the same pageIndex; image_status 10
		// or 20 tells it which entry was tapped.
		case R.id.front_upload_text:
			intent = new Intent(this, WalletPapersMSGActivity.class);
			intent.putExtra("pageIndex", papersType);
			intent.putExtra("image_status", 10);
			startActivity(intent);
			break;
		case R.id.half_upload_text:
			intent = new Intent(this, WalletPapersMSGActivity.class);
			intent.putExtra("pageIndex", papersType);
			intent.putExtra("image_status", 20);
			startActivity(intent);
			break;
		case R.id.submit_button:
			// Tags are set only by showPickedImage, so a null tag means no image was chosen for
			// that slot.
			String frontFile = (String) frontImage.getTag();
			String halfFile = (String) halfImage.getTag();

			if (TextUtils.isEmpty(frontFile) || TextUtils.isEmpty(halfFile)) {
				ToastUtils.showToast(this, "请提供完整信息");
				return;
			}

			intent = new Intent(this, WalletBankMSGActivity.class);
			intent.putExtra("status", papersType);
			intent.putExtra("strOnlyIMG", frontFile);
			intent.putExtra("strHandIMG", halfFile);

			// The back image is checked only for ID cards, after front and half;
			// WalletBankMSGActivity likewise uploads it only for the personal type.
			if (papersType == TYPE_ID_CARD) {
				String backFile = (String) backImage.getTag();

				if (TextUtils.isEmpty(backFile)) {
					ToastUtils.showToast(this, "请提供完整信息");
					return;
				}

				intent.putExtra("strOnlyIMGback", backFile);
			}

			startActivity(intent);

			break;
		case R.id.front_image:
			pickImage(frontImage);
			break;
		case R.id.back_image:
			pickImage(backImage);
			break;
		case R.id.half_image:
			pickImage(halfImage);
			break;
		}
	}

	/**
	 * currentImage is set before the dialog opens because onActivityResult does not know which
	 * slot it serves; picking for a second slot overwrites it.
	 */
	private void pickImage(ImageView imageView) {
		KeyboardUtil.hideKeyboard(this);

		currentImage = imageView;

		ImagePickerDialog dialog = new ImagePickerDialog(this);
		dialog.show(imageView);
		dialog.setOnPickListener(new WalletCertificationPickListener(this, dialog));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for every request code, leaving the slot and its tag
		// unchanged.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 110:
				// Request 110 leads to a second step: the compressed photo at cameraPath goes to
				// ImageClippingActivity with extras i1 and i8, and its result returns as request
				// 101.
				BitmapUtil.compressAndSave(WalletCertificationActivity.this,
						cameraPath);
				Intent intent = new Intent(
						WalletCertificationActivity.this,
						ImageClippingActivity.class);
				intent.putExtra("i1", cameraPath);
				intent.putExtra("i8", 640);
				startActivityForResult(intent, 101);
				break;
			case 101:
				if (data != null) {
					showPickedImage(data);
				}
				break;

			// Requests 101 and 300 share handling, and both read the path from the extra i7.
			case 300:
				if (data != null) {
					showPickedImage(data);
				}
				break;
			}
		}
	}

	private void showPickedImage(Intent data) {
		String path = data.getStringExtra("i7");
		Bitmap bitmap = BitmapFactory.decodeFile(path); 

		// The tag, not the bitmap, is what submit later sends on as the file path.
		currentImage.setTag(path);
		currentImage.setImageBitmap(bitmap);
	}
}
