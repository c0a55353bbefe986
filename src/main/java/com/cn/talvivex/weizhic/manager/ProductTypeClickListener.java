package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cn.talvivex.weizhic.IApplication;

final class ProductTypeClickListener implements OnItemClickListener {
	final ProductsManageActivity activity;

	ProductTypeClickListener(ProductsManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long l) {
		// Nothing happens until the static typeList is loaded. The chosen type id is saved under
		// "id1" before the view updates.
		if (ProductsManageActivity.typeList != null) {
			activity.selectedTypeId = ProductsManageActivity.typeList
					.get(position).getId();
			IApplication.getInstance().putUserString("id1", activity.selectedTypeId);
			activity.selectTypeAt(position);
			if (ProductsManageActivity.allProducts != null) {
				// Rebuilds categoryProducts from allProducts by type id and then gives it to the adapter.
				// A null allProducts list leaves the previous filter on screen.
				ProductsManageActivity.categoryProducts.clear();
				for (int i = 0; i < ProductsManageActivity.allProducts.size(); i++) {
					if (activity.selectedTypeId.equals(ProductsManageActivity.allProducts.get(i).getType())) {
						ProductsManageActivity.categoryProducts.add(ProductsManageActivity.allProducts.get(i));
					}
				}
				ProductsManageActivity.productAdapter.setProducts(ProductsManageActivity.categoryProducts);
			}
		}
	}
}
