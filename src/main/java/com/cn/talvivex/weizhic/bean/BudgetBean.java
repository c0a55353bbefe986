/*
 * Holds one budget line as three strings: a short date, a signed amount and a type code.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class BudgetBean implements Serializable{

	private String created_at ;// "02-25", //优惠券时间
	/**
	 * The amount keeps its sign and decimals as text, so callers parse it before doing arithmetic.
	 */
	private String num ;// "-5.0000", //金额
	private String type ;// "3" //类型

	public String getCreated_at() {
		return created_at;
	}
	public String getNum() {
		return num;
	}
	public String getType() {
		return type;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setType(String type) {
		this.type = type;
	}

}
