/*
 * Serializable holder for a category's type name, number and list of BMSSwitchBean entries, set
 * through setters or the two-argument constructor.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类信息类
 */
public class BMSCategoryBean implements Serializable {

	private String typeName;
	private String number;
	/**
	 * Starts as an empty list, so getSwitchList never returns null unless a null list is passed
	 * in.
	 */
	private List<BMSSwitchBean> switchList = new ArrayList<BMSSwitchBean>();

	public BMSCategoryBean() {

	}

	/**
	 * Keeps the caller's list reference in place of the default empty list and leaves number null.
	 */
	public BMSCategoryBean(String typeName, List<BMSSwitchBean> switchList) {
		this.typeName = typeName;
		this.switchList = switchList;
	}

	public List<BMSSwitchBean> getSwitchList() {
		return switchList;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setSwitchList(List<BMSSwitchBean> switchList) {
		this.switchList = switchList;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	public String toString() {
		return "BMSCategoryBean [typeName=" + typeName + ", switchList="
				+ switchList + "]";
	}

}
