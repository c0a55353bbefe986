package com.cn.talvivex.weizhic.adapter;

import android.view.View;

import com.cn.talvivex.weizhic.bean.ProductList;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;
import com.cn.talvivex.weizhic.utils.ToastUtils;

final class TypeDeleteClickListener implements View.OnClickListener {
    private final int position;
    final ProductTypeAdapter owner;

    TypeDeleteClickListener(ProductTypeAdapter productTypeAdapter, int i) {
        owner = productTypeAdapter;
        position = i;
    }

    /**
     * clickedPosition and selectedType are set even when deletion is refused. The check looks for
     * the clicked category's id among the static ProductsManageActivity.allProducts.
     */
    @Override
    public final void onClick(View v) {
        owner.clickedPosition = position;
        owner.selectedType = owner.types.get(position);
        // A category can only be deleted while it holds no products
        boolean empty = true;
        for (ProductList product : ProductsManageActivity.allProducts) {
            if (owner.selectedType.getId().equals(product.getType())) {
                empty = false;
            }
        }
        if (empty) {
            owner.activity.removeCategory(owner.selectedType.getId());
        } else {
            ToastUtils.show(owner.activity, "该分类下有商品，无法删除");
        }
    }
}
