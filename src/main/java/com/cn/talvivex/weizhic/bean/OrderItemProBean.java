/*
 * Describes one product line of an order: name, unit price, quantity, image, kind, shop id and
 * product id, each a string stored and returned unchanged. OrderItemBean keeps a list of these,
 * and its toString prints each line through the toString here.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class OrderItemProBean implements Serializable{
	private static final long serialVersionUID = -5333643446792713348L;

	private String name;// 商品名称

	/**
	 * The price and num are both text, so a line total needs both parsed by the caller.
	 */
	private String wzprice;// 当时生成的商品的微赚的价格

	private String num;// 购买的数量

	private String photo;// 商品图片

	/**
	 * Nothing here checks that the value is "1" or "2"; it is stored as given.
	 */
	private String type;// 1代表喜点商品，2是积分商品

	private String shopid;// 商家id

	private String productid;// 商品id

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}

	public String getPhoto() {
		return photo;
	}
	
	public String getProductid() {
		return productid;
	}

	public String getShopid() {
		return shopid;
	}

	public String getType() {
		return type;
	}
	
	public String getWzprice() {
		return wzprice;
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
	
	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWzprice(String wzprice) {
		this.wzprice = wzprice;
	}

	@Override
	public String toString() {
		return "OrderItemProBean [name=" + name + ", wzprice=" + wzprice
				+ ", num=" + num + ", photo=" + photo + ", type=" + type
				+ ", shopid=" + shopid + ", productid=" + productid + "]";
	}

	
	
	
}
