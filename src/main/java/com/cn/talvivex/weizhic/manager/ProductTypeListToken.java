package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.TypeList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a List<TypeList>. The subclass keeps the generic type at runtime.
 */
final class ProductTypeListToken extends TypeToken<List<TypeList>> {
	final ProductsManageActivity activity;

	ProductTypeListToken(ProductsManageActivity activity) {
		super();
		this.activity = activity;
	}
}
