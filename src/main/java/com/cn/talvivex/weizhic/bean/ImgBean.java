/*
 * Environment image entry: the id has only a getter, while the url can be replaced.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 环境图片
 */
public class ImgBean {
	private String id, url;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
