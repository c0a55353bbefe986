/*
 * Regroups a cookbook response into one flat product list ordered by category, plus a category
 * list that points into it. Categories are taken in classtypelist order, and products match when
 * the category id equals typeid as a string. Categories without products are dropped, products
 * matching no category are left out, and a null typeid throws.
 */
package com.cn.talvivex.weizhic.utils.cookbook;

import com.cn.talvivex.weizhic.bean.CookbookBean;
import com.cn.talvivex.weizhic.bean.CookbookByCatalog;
import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.bean.response.CookbookR;

import java.util.ArrayList;
import java.util.List;

public final class CookbookCatalogConverter {

	public static CookbookByCatalog toCatalog(CookbookR cookbook) {
		CookbookByCatalog catalog = new CookbookByCatalog();
		// 按类别进行分类
		List<TypeListBean> typeList = new ArrayList<TypeListBean>();
		// 菜谱分类列表
		List<TypeListBean> cookbookType = cookbook.getClasstypelist();
		// 所有分类的菜谱列表的合并列表
		List<CookbookBean> combinedCookbookList = new ArrayList<CookbookBean>();
		List<CookbookBean> groupList = new ArrayList<CookbookBean>();

		int i, j;
		for (i = 0; i < cookbookType.size(); i++) {
			groupList = new ArrayList<CookbookBean>();
			for (j = 0; j < cookbook.getProductdatalist().size(); j++) {
				if (cookbookType.get(i)
						.getId()
						.equals(((CookbookBean) cookbook.getProductdatalist().get(j)).getTypeid()
								.toString())) {
					groupList.add((CookbookBean) cookbook.getProductdatalist().get(j));
				}
			}
			if (!groupList.isEmpty()) {
				TypeListBean tempBill = new TypeListBean(cookbookType.get(i));
				// 索引
				tempBill.setId(String.valueOf(combinedCookbookList.size()));
				typeList.add(tempBill);
				combinedCookbookList.addAll(groupList);
			}
		}
		catalog.setList(combinedCookbookList);
		catalog.setTypes(typeList);
		return catalog;
	}

}
