/*
 * Form for a voucher coupon: selling price, face value and sold number. A FavorListBean set
 * beforehand pre-fills the fields in initState, and getFormData validates them and returns them as
 * a String map, or null after a toast or a one-button dialog.
 */
package com.cn.talvivex.weizhic.fragment;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cn.talvivex.weizhic.R;
import com.cn.talvivex.weizhic.base.BaseFragment;
import com.cn.talvivex.weizhic.bean.FavorListBean;
import com.cn.talvivex.weizhic.utils.StringUtils;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class UploadCouponByVoucherFragment extends BaseFragment {

	EditText priceEdit, faceValueEdit, soldNumEdit;
	private FavorListBean favorListBean;

	private void showDialog(String msg, String itemStr) {
		new AlertDialogBuilder(getActivity()).builder().setMsg(msg)
				.setPositiveButton(itemStr, new EmptyClickListener(this)).show();
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_upload_coupon_by_voucher_item, container, false);
	}

	@Override
	public final void initData() {
	}

	public final void setFavorListBean(FavorListBean favorListBean) {
		this.favorListBean = favorListBean;
	}

	@Override
	public final void initView() {
		// The selling-price field is bound to the view id upload_coupon_original_price.
		priceEdit = (EditText) rootView.findViewById(R.id.upload_coupon_original_price);
		faceValueEdit = (EditText) rootView.findViewById(R.id.upload_coupon_face_value);
		soldNumEdit = (EditText) rootView.findViewById(R.id.upload_coupon_sold_num);
	}

	@Override
	public final void initListener() {
		priceEdit.addTextChangedListener(priceWatcher);
		faceValueEdit.addTextChangedListener(faceValueWatcher);
		soldNumEdit.addTextChangedListener(soldNumWatcher);
	}

	@Override
	public final void initState() {
		if (favorListBean != null) {
			// The bean's bargain price fills the selling price and its price fills the face value,
			// matching the keys getFormData sends back.
			priceEdit.setText(favorListBean.getBargainprice() + "");
			faceValueEdit.setText(favorListBean.getPrice() + "");
			if (!TextUtils.isEmpty(favorListBean.getSalenum())) {
				if (favorListBean.getSalenum().length() > 8) {
					soldNumEdit.setText("99999999");
				} else {
					soldNumEdit.setText(favorListBean.getSalenum());
				}
			}
		}
	}

	public final Map<String, String> getFormData() {
		Map<String, String> data = null;
		String price = priceEdit.getText().toString().trim();
		String faceValue = faceValueEdit.getText().toString().trim();
		String soldNum = soldNumEdit.getText().toString().trim();
		// The checks run in order: selling price through StringUtils.isNumeric, then face value
		// not empty, then the three value rules; the first failure ends the call.
		if (!StringUtils.isNumeric(price)) {
			showToast("请填写售价!");
		} else {
			if (TextUtils.isEmpty(faceValue)) {
				showToast("请填写面额!");
			} else {
				if (Double.parseDouble(faceValue) == 0) {
					showDialog("亲，代金券面额不能为0哦！", "知道了");
					return data;
				}
				// For price 50 and face value 50 the equal-case dialog shows; 40 against 50 passes
				// all three rules.
				if (Double.parseDouble(price) == Double.parseDouble(faceValue)) {
					showDialog("售价等于面额？这样发代金券恐怕没什么效果哦！", "知道了");
					return data;
				}
				if (Double.parseDouble(price) > Double.parseDouble(faceValue)) {
					showDialog("售价比面额还高？这样发代金券恐怕没什么效果哦！", "知道了");
					return data;
				}
				// The selling price is sent as "wzprice", the face value as "price", and an empty
				// sold number as "0".
				data = new HashMap<String, String>();
				data.put("wzprice", price);
				data.put("price", faceValue);
				data.put("soldNum", TextUtils.isEmpty(soldNum) ? "0" : soldNum);
			}
		}
		return data;
	}

	/**
	 * The watchers are created with the instance, ready before initListener attaches them.
	 */
	TextWatcher priceWatcher = new VoucherPriceTextWatcher(this);

	TextWatcher faceValueWatcher = new DecimalInputWatcher(this);
	TextWatcher soldNumWatcher = new PriceInputWatcher(this);
}
