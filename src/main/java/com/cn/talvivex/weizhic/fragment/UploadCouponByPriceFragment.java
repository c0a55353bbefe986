/*
 * Form for a special-price coupon with three fields: special price, original price and sold
 * number, each filtered by its own TextWatcher while typing. A FavorListBean set beforehand
 * pre-fills the form in initState. getFormData checks the fields in a fixed order and stops at the
 * first problem. It shows a toast for missing or non-numeric input and a one-button dialog for the
 * price rules, and it returns null in each of these cases.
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

public class UploadCouponByPriceFragment extends BaseFragment {

	/**
	 * Package-private so the watchers in this package can rewrite the fields.
	 */
	EditText priceEdit, originalPriceEdit, soldNumEdit;
	private FavorListBean favorListBean;

	private void showDialog(String msg, String itemStr) {
		new AlertDialogBuilder(getActivity()).builder().setMsg(msg)
				.setPositiveButton(itemStr, new PriceDialogClickListener(this)).show();
	}

	@Override
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_upload_coupon_by_price_item, container, false);
	}

	@Override
	public final void initData() {
	}

	public final void setFavorListBean(FavorListBean favorListBean) {
		this.favorListBean = favorListBean;
	}

	@Override
	public final void initView() {
		priceEdit = (EditText) rootView.findViewById(R.id.upload_coupon_price);
		originalPriceEdit = (EditText) rootView.findViewById(R.id.upload_coupon_original_price);
		soldNumEdit = (EditText) rootView.findViewById(R.id.upload_coupon_sold_num);
	}

	@Override
	public final void initListener() {
		priceEdit.addTextChangedListener(priceWatcher);
		originalPriceEdit.addTextChangedListener(originalPriceWatcher);
		soldNumEdit.addTextChangedListener(soldNumWatcher);

	}

	@Override
	public final void initState() {
		if (favorListBean != null) {
			// The bean's bargain price goes into the special-price field and its price goes into
			// the original-price field.
			priceEdit.setText("" + favorListBean.getBargainprice());
			originalPriceEdit.setText("" + favorListBean.getPrice());
			if (!TextUtils.isEmpty(favorListBean.getSalenum())) {
				// A sale number longer than 8 characters is shown as "99999999".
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
		String originalPrice = originalPriceEdit.getText().toString().trim();
		String soldNum = soldNumEdit.getText().toString().trim();
		if (TextUtils.isEmpty(price)) {
			showToast("请填写特价!");
		} else {
			if (TextUtils.isEmpty(originalPrice)) {
				showToast("请填写原价!");
			} else {
				if (!StringUtils.isNumeric(price) || !StringUtils.isNumeric(originalPrice)) {
					showToast("原价或特价格式不正确!");
				} else {
					// The values are parsed with Double.parseDouble only after
					// StringUtils.isNumeric has accepted both strings.
					if (Double.parseDouble(originalPrice) == 0) {
						showDialog("亲，原价不能为0哦！", "知道了");
						return data;
					}
					// This is an exact double comparison: "5" and "5.00" both parse to 5.0 and
					// count as equal.
					if (Double.parseDouble(price) == Double.parseDouble(originalPrice)) {
						showDialog("特价等于原价？这样发团购恐怕没什么效果哦！", "知道了");
						return data;
					}
					if (Double.parseDouble(price) > Double.parseDouble(originalPrice)) {
						showDialog("特价比原价还高？这样发团购恐怕没什么效果哦！", "知道了");
						return data;
					}
					// Reached only when originalPrice is not 0 and price is below it, for example
					// 80 and 100. The special price goes out as "wzprice" and the original as
					// "price".
					data = new HashMap<String, String>();
					data.put("soldNum", TextUtils.isEmpty(soldNum) ? "0" : soldNum);
					data.put("wzprice", price);
					data.put("price", originalPrice);
				}
			}
		}
		return data;
	}

	/**
	 * Each watcher holds this fragment and writes back to its EditText fields.
	 */
	TextWatcher priceWatcher = new PriceTextWatcher(this);

	TextWatcher originalPriceWatcher = new OriginalPriceTextWatcher(this);
	TextWatcher soldNumWatcher = new PriceSoldNumTextWatcher(this);
}
