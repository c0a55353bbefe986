/*
 * Holds one switch's title, code and "0"/"1" status, and can flip that status in place. It is
 * Serializable, so it can be put into an Intent or Bundle.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 百秒送开关
 */
public class BMSSwitchBean implements Serializable {
	private String title, code, status;

	public String getTitle() {
		return title;
	}

	public String getCode() {
		return code;
	}

	public String getStatus() {
		return status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 切换开关状态 "0"/"1"
	 */
	public void changeStatus() {
		// Anything but "1", including null, becomes "1"; only "1" becomes "0".
		status = "1".equals(status) ? "0" : "1";
	}
}
