package com.cn.talvivex.weizhic.adapter;

import android.view.View;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;

final class EditClickListener implements View.OnClickListener {

    final ProductAdapter adapter;

    private final int position;

    EditClickListener(ProductAdapter productAdapter, int position) {
        this.adapter = productAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
    	// The product is read from ProductsManageActivity.categoryProducts, not from the adapter's list. It is
    	// also stored in Constant.productList before the editor opens with "1".
    	ProductList bea = Constant.productList = ProductsManageActivity.categoryProducts.get(this.position);
        
       adapter.activity.openEditor("1", bea, position);
    }
}
