package com.cn.talvivex.weizhic.manager;

import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token for a List<TypeListBean>. The subclass keeps the generic type at runtime.
 */
final class ProductTypeListToken extends TypeToken<List<TypeListBean>> {
	final ProductsManageActivity activity;

	ProductTypeListToken(ProductsManageActivity activity) {
		super();
		this.activity = activity;
	}
}
