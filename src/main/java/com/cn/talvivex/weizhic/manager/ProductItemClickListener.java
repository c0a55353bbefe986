package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cn.talvivex.appContent.Constant;

final class ProductItemClickListener implements OnItemClickListener {
	final ProductsManageActivity activity;

	ProductItemClickListener(ProductsManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		// position indexes categoryProducts, so that list must match the adapter's data. An empty
		// adapter ignores clicks. The product is also published through Constant.productList.
		if (ProductsManageActivity.productAdapter.getCount() > 0) {
			Constant.productList = ProductsManageActivity.categoryProducts
					.get(position);
			activity.openEditor("1", Constant.productList,
					position);
		}
	}
}
