/*
 * Groups a dish list with its category list.
 */
package com.cn.talvivex.weizhic.bean;

import java.util.List;

public class CookbookByCatalog {
	
	private List<CookbookBean> list;  //列表--搜索--关键字结果--某类别结果--所有菜品
	private List<TypeListBean> types;  //目录 TypeListBean--点菜主页面列表使用的实体
	/**
	 * Appends to the current list, so setList must run first with a mutable list; while list is
	 * still null this throws NullPointerException.
	 */
	public void addList(List<CookbookBean> list){
		this.list.addAll(list);
	}
	public List<CookbookBean> getList() {
		return list;
	}
	
	public List<TypeListBean> getTypes() {
		return types;
	}
	public void setList(List<CookbookBean> list) {
		this.list = list;
	}
	
	public void setTypes(List<TypeListBean> types) {
		this.types = types;
	}
	
}
