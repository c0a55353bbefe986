/*
 * Collects two certificate photos, a plain copy and a hand-held one, whose label texts depend on
 * certType. Tapping either image records it in pendingImage and opens an ImagePickerDialog.
 * Results come back through onActivityResult: request 110 sends imagePath to
 * ImageClippingActivity, and requests 101 and 300 display the returned file on pendingImage and
 * store its path as that view's tag. submitCertification reads both tags and opens
 * WalletBankMSGActivity only when both are set. setCertType must run before initState for the
 * business-license labels to appear.
 */
package com.cn.talvivex.weizhic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.activity.ImageClippingActivity;
import com.cn.talvivex.weizhic.base.BaseFragment;
import com.cn.talvivex.weizhic.manager.wallet.WalletBankMSGActivity;
import com.cn.talvivex.weizhic.manager.wallet.WalletPapersMSGActivity;
import com.cn.talvivex.weizhic.utils.BitmapUtil;
import com.cn.talvivex.weizhic.utils.KeyboardUtil;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.ImagePickerDialog;

public class WalletCertificationFragment extends BaseFragment {
	private ImageView onlyImgView;
	private ImageView handImgView;
	private TextView addOnlyImgLabel;
	private TextView addHandImgLabel;
	private TextView seeOnlyImgLabel;
	private TextView seeHandImgLabel;
	/**
	 * Stays -1 unless setCertType is called. It is sent as the "imgtype" string on submit and as
	 * "pageIndex" when viewing sample pages.
	 */
	private int certType = -1;// 证件类型
	String imagePath ;//拍照路径

	/** 当前操作的ImageView */
	private ImageView pendingImage;

	@Override
	public void initData() {

	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.fragment_walletcertification,
				container, false);
		return rootView;
	}

	@Override
	public void initView() {
		addOnlyImgLabel = (TextView) rootView
				.findViewById(R.id.tv_wallet_addOnlyImg);
		addHandImgLabel = (TextView) rootView
				.findViewById(R.id.tv_wallet_addHandImg);
		seeOnlyImgLabel = (TextView) rootView
				.findViewById(R.id.tv_wallet_seeOnlyImg);
		seeHandImgLabel = (TextView) rootView
				.findViewById(R.id.tv_wallet_seeHandImg);
		onlyImgView = (ImageView) rootView
				.findViewById(R.id.iv_wallet_addOnlyImg);
		handImgView = (ImageView) rootView
				.findViewById(R.id.iv_wallet_addHandImg);

	}

	@Override
	public void initListener() {
		seeOnlyImgLabel.setOnClickListener(this);
		seeHandImgLabel.setOnClickListener(this);
		onlyImgView.setOnClickListener(this);
		handImgView.setOnClickListener(this);
	}

	@Override
	public void initState() {
		// Only 1 selects the business-license texts; any other value, including the unset -1,
		// selects the owner ID-card texts.
		if (certType == 1) {
			addOnlyImgLabel.setText("营业执照复印件照片(必须)");
			addHandImgLabel.setText("手持营业执照照片(必须)");
		} else {
			addOnlyImgLabel.setText("店主身份证正反面复印件照片(必须)");
			addHandImgLabel.setText("店主手持身份证照片(必须)");
		}
	}

	public void submitCertification() {
		// The tags hold file paths written by showPickedImage; an image never picked has a null
		// tag, which TextUtils.isEmpty counts as empty.
		String strOnlyIMG = (String) onlyImgView.getTag();
		String strHandIMG = (String) handImgView.getTag();
		if (TextUtils.isEmpty(strOnlyIMG) || TextUtils.isEmpty(strHandIMG)) {
			ToastUtils.show(getActivity(), "请提供完整信息");
		} else {
			
			Intent intent = new Intent(getActivity(),
					WalletBankMSGActivity.class);
			// Sent as text, so certType 1 becomes "1" and an unset type becomes "-1".
			intent.putExtra("imgtype", String.valueOf(certType));
			intent.putExtra("strOnlyIMG", strOnlyIMG);
			intent.putExtra("strHandIMG", strHandIMG);
			startActivity(intent);
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result except a cancel is handled, including custom result codes from the clipping
		// screen.
		if (resultCode != Activity.RESULT_CANCELED) {
			switch (requestCode) {
			case 110:
				// The file at imagePath goes through BitmapUtil.compressAndSave, then is passed to
				// the clipper under "i1"; the clipper's answer returns as request 101.
				BitmapUtil.compressAndSave(getActivity(), imagePath);
				Intent intent = new Intent(getActivity(),
						ImageClippingActivity.class);
				intent.putExtra("i1", imagePath);
				intent.putExtra("i8", 300);
				startActivityForResult(intent, 101);
				break;
			case 101:
				// showPickedImage reads an extra from data, so a result without an intent is
				// ignored.
				if (null != data) {
					showPickedImage(data);
				}
				break;

			// Handled exactly like a clipping result: the path arrives in the "i7" extra.
			case 300:
				if (data != null) {
					showPickedImage(data);
				}
				break;
			default:
				break;
			}
		}
	}

	private void showPickedImage(Intent data) {
		String path = data.getStringExtra("i7");
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		// The tag, not the bitmap, is what submitCertification checks, so the path is recorded
		// even if decodeFile returns null.
		pendingImage.setTag(path);
		pendingImage.setImageBitmap(bitmap);
	}

	/**
	 * 加载图片
	 */
	private void pickImage(ImageView iv) {
		KeyboardUtil.hideKeyboard(getActivity());
		this.pendingImage = iv;
		ImagePickerDialog picker = new ImagePickerDialog(getActivity());
		// The dialog is told which view it fills, and the callback gets both this fragment and the
		// picker.
		picker.setTargetView(iv);
		picker.setOnPickListener(new PickCallback(this, picker));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.tv_wallet_seeOnlyImg:
			Intent intent = new Intent(getActivity(),
					WalletPapersMSGActivity.class);
			// Both sample screens share certType as pageIndex; image_status 10 is used for the
			// plain copy and 20 for the hand-held photo.
			intent.putExtra("pageIndex", certType);
			intent.putExtra("image_status", 10);
			startActivity(intent);
			break;
		case R.id.iv_wallet_addOnlyImg:
			pickImage(onlyImgView);
			break;
		case R.id.tv_wallet_seeHandImg:
			Intent intnt = new Intent(getActivity(),
					WalletPapersMSGActivity.class);
			intnt.putExtra("pageIndex", certType);
			intnt.putExtra("image_status", 20);
			startActivity(intnt);
			break;
		case R.id.iv_wallet_addHandImg:
			pickImage(handImgView);
			break;

		}

	}

}
