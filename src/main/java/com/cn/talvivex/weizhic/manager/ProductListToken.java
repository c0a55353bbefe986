/*
 * Gson TypeToken subclass that keeps List<ProductList> available at runtime. The stored activity
 * plays no part in the captured type.
 */
package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.ProductList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class ProductListToken extends TypeToken<List<ProductList>> {
	final ProductsManageActivity activity;

	ProductListToken(ProductsManageActivity activity) {
		super();
		this.activity = activity;
	}
}
