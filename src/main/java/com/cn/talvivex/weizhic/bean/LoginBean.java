/*
 * Login response holding code and msg, a Userinfo with uid, mobile, wzcode, token and first-login
 * flag, and the shop as a LoginShopBean. Every member has only a getter, so nothing here changes
 * after the object is filled.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 登录结果
 */
public class LoginBean {
	private int code;
	private String msg;
	private Userinfo userinfo;
	private LoginShopBean shopinfo;

	public static class Userinfo {
		private String uid, mobile, wzcode, token, is_firstlogin;

		public String getUid() {
			return uid;
		}

		public String getMobile() {
			return mobile;
		}

		public String getWzcode() {
			return wzcode;
		}

		public String getToken() {
			return token;
		}

		public String getIs_firstlogin() {
			return is_firstlogin;
		}
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Userinfo getUserinfo() {
		return userinfo;
	}

	public LoginShopBean getShopinfo() {
		return shopinfo;
	}
}
