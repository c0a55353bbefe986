/*
 * Serializable holder for one order's id, code, time, total price, user photo, name, mobile and
 * address. Every field is a String filled through setters, so no parsing happens here. Only
 * getTotalprice changes a value on the way out, and toString reports the stored values as they
 * are.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class BMSOrderBean implements Serializable {
	private String orderid;
	private String userphoto;
	private String name;
	private String ordercode;
	private String ordertime;
	private String totalprice;
	private String mobile;
	private String address;

	public String getAddress() {
		return address;
	}

	public String getMobile() {
		return mobile;
	}

	public String getName() {
		return name;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public String getOrderid() {
		return orderid;
	}
	public String getOrdertime() {
		return ordertime;
	}
	public String getTotalprice() {
		// Pads only totals that lack a decimal point: "99" becomes "99.00", but "99.9" stays
		// "99.9" rather than being padded to two places. totalprice must be set before this getter
		// is called, or contains throws NullPointerException.
		if (!totalprice.contains(".")) {
			return totalprice + ".00";
		}
		return totalprice;
	}
	public String getUserphoto() {
		return userphoto;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setUserphoto(String userphoto) {
		this.userphoto = userphoto;
	}

	@Override
	public String toString() {
		// Prints the raw totalprice, so it can differ from getTotalprice for whole-number totals.
		return "BMSOrderBean [orderid=" + orderid + ", userphoto=" + userphoto
				+ ", name=" + name + ", ordercode=" + ordercode
				+ ", ordertime=" + ordertime + ", totalprice=" + totalprice
				+ ", mobile=" + mobile + ", address=" + address + "]";
	}

}
