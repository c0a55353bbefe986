/*
 * Checks a category name typed into a PopupDialog, then either updates the category identified by
 * name or adds a new one through ProductsManageActivity. Empty or duplicate input shows a toast
 * and leaves the dialog open; only an accepted name dismisses it.
 */
package com.cn.talvivex.weizhic.manager;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.cn.talvivex.weizhic.bean.TypeListBean;
import com.cn.talvivex.weizhic.utils.ToastUtils;
import com.cn.talvivex.weizhic.view.PopupDialog;

final class ProductCategoryConfirmListener implements OnClickListener {
	final ProductsManageActivity activity;
	private final EditText input;
	private final int type;
	private final String name;
	private final PopupDialog dialog;
	
	ProductCategoryConfirmListener(ProductsManageActivity activity, EditText input, int type, String name, PopupDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.type = type;
		this.name = name;
		this.dialog = dialog;
	}

	/**
	 * Compares the trimmed input exactly, including case, against every classname in the static
	 * typeList.
	 */
	private static boolean hasCategory(String category) {
		for (TypeListBean type : ProductsManageActivity.typeList) {
			if (category.equals(type.getClassname()))
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		String category = input.getText().toString().trim();
		if (TextUtils.isEmpty(category))
			ToastUtils.showToast(activity,
					"请输入分类名称");
		else {
			if (hasCategory(category))
				ToastUtils.showToast(activity,
						"该分类已存在");
			else {
				// type为0时修改已有分类，否则新增分类
				if (type == 0) {
					// editingTypeId and editingTypeName are set before updateCategory is called,
					// and name is what updateCategory receives as the id.
					activity.editingTypeId = name;
					activity.editingTypeName = category;
					activity.updateCategory(category,
							name);
				} else
					activity.addCategory(category);
				dialog.dismiss();
			}
		}
	}
}
