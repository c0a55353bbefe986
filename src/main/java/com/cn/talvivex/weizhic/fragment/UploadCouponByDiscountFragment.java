/*
 * Form for a discount-type coupon: a sold-number field and a discount field, each guarded by a
 * TextWatcher while typing. When a FavorListBean is set, initState pre-fills both fields from it;
 * getFormData then validates the discount and returns the values as a String map, or null after a
 * toast.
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

import java.util.HashMap;
import java.util.Map;

public class UploadCouponByDiscountFragment extends BaseFragment {

	private FavorListBean favorListBean;
	EditText soldNumEdit, discountEdit;
	private float defaultDiscount = 9.9f;

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_uploadcoupon_by_discount_item, container, false);
	}

	@Override
	public final void initData() {
	}

	/**
	 * The fields are pre-filled only if this is set before initState runs; with no bean the form
	 * starts empty.
	 */
	public final void setFavorListBean(FavorListBean favorListBean) {
		this.favorListBean = favorListBean;
	}

	@Override
	public final void initView() {
		soldNumEdit = (EditText) rootView.findViewById(R.id.upload_coupon_sold_num);
		discountEdit = (EditText) rootView.findViewById(R.id.upload_coupon_discount_num);
	}

	@Override
	public final void initListener() {
		soldNumEdit.addTextChangedListener(soldNumWatcher);
		discountEdit.addTextChangedListener(discountWatcher);
	}

	@Override
	public final void initState() {
		if (favorListBean != null) {
			discountEdit.setText(favorListBean.getRebate() + "");
			if (!TextUtils.isEmpty(favorListBean.getSalenum())) {
				// A sale number longer than 8 characters is shown as "99999999", the largest
				// 8-digit value.
				if (favorListBean.getSalenum().length() > 8) {
					soldNumEdit.setText("99999999");
				} else {
					soldNumEdit.setText(favorListBean.getSalenum());
				}
			}
		}

	}

	/**
	 * An empty sold number is sent as "0", so only the discount is required.
	 */
	public final Map<String, String> getFormData() {
		Map<String, String> data = null;
		String soldNum = soldNumEdit.getText().toString().trim();
		String discount = discountEdit.getText().toString().trim();
		if (TextUtils.isEmpty(discount)) {
			showToast("请填写折扣!");
		} else {
			data = new HashMap<String, String>();
			data.put("soldNum", TextUtils.isEmpty(soldNum) ? "0" : soldNum);
			data.put("discount", discount);
		}
		return data;
	}

	/**
	 * The watchers are created with the instance, so they already exist when initListener attaches
	 * them.
	 */
	TextWatcher discountWatcher = new DiscountTextWatcher(this);
	TextWatcher soldNumWatcher = new SoldNumTextWatcher(this);

}
