/*
 * Adds a shop id to the common request fields inherited from Request.
 */
package com.cn.talvivex.weizhic.bean.request;

public class CookbookRequest extends Request{

	private String shopid;

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
}
