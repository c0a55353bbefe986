/*
 * Serializable product record with name, price, wzprice, image url, product id, type and a list of
 * tags. Prices are kept as strings, not numbers.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */
public class ProductList implements Serializable {
	private String name, price, wzprice, url, productid, type;
	private List<String> tags;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}

	public String getWzprice() {
		return wzprice;
	}

	public String getUrl() {
		return url;
	}

	public String getProductid() {
		return productid;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns the held list itself, so changes the caller makes show up in this bean; it is null
	 * until set.
	 */
	public List<String> getTags() {
		return tags;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setWzprice(String wzprice) {
		this.wzprice = wzprice;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Stores the caller's list rather than a copy, so later edits to that list carry through.
	 */
	public void setTags(List<String> tags) {
		this.tags = tags;
	}
}
