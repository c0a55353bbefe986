/*
 * Carries one shop image address as a string, both readable and settable.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 店铺图片
 */
public class GetShopImgBean {
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
