/*
 * Plain holder for an item's name, id, price, count and photo, all kept as strings. Its price
 * getter pads prices that have no decimal point.
 */
package com.cn.talvivex.weizhic.bean;

public class BMSDetailsBean {

	private String name;
	private String id;
	private String wzprice;
	private String num;
	private String photo;
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPhoto() {
		return photo;
	}

	public String getWzprice() {
		// Appends ".00" only when there is no decimal point: "12" becomes "12.00", while "12.5"
		// stays "12.5". wzprice must be set before this getter is called, or contains throws
		// NullPointerException.
		if (!wzprice.contains(".")) {
			return wzprice + ".00";
		}
		return wzprice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setWzprice(String wzprice) {
		this.wzprice = wzprice;
	}

	@Override
	public String toString() {
		// Prints the raw wzprice, without the padding that getWzprice adds.
		return "BMSDetailsBean [name=" + name + ", id=" + id + ", wzprice="
				+ wzprice + ", num=" + num + ", photo=" + photo + "]";
	}
}
