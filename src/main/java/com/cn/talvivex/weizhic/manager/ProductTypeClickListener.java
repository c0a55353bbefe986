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
		// Nothing happens until the static types list is loaded. The chosen type id is saved under
		// "id1" before the view updates.
		if (ProductsManageActivity.types != null) {
			activity.currentTypeId = ProductsManageActivity.types
					.get(position).getId();
			IApplication.getInstance().putUserString("id1", activity.currentTypeId);
			activity.onTypeSelected(position);
			if (ProductsManageActivity.products != null) {
				// Rebuilds typeProducts from products by type id and then gives it to the adapter.
				// A null products list leaves the previous filter on screen.
				ProductsManageActivity.typeProducts.clear();
				for (int i = 0; i < ProductsManageActivity.products.size(); i++) {
					if (activity.currentTypeId.equals(ProductsManageActivity.products.get(i).getType())) {
						ProductsManageActivity.typeProducts.add(ProductsManageActivity.products.get(i));
					}
				}
				ProductsManageActivity.productAdapter.setData(ProductsManageActivity.typeProducts);
			}
		}
	}
}
