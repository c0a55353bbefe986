/*
 * Holds a parsed cookbook response: a status code and message, product entries and two lists of
 * type entries, all filled through the setters.
 */
package com.cn.talvivex.weizhic.bean.response;

import com.cn.talvivex.weizhic.bean.CookbookBean;
import com.cn.talvivex.weizhic.bean.TypeListBean;

import java.util.ArrayList;
import java.util.List;

public class CookbookR{

	private List<TypeListBean> classtypelist;
	private int code;
	private String msg;
	private List<CookbookBean> productdatalist;
	private List<TypeListBean> typelist;
	public List<TypeListBean> getClasstypelist() {
		return classtypelist;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public List<CookbookBean> getProductdatalist() {
		return productdatalist;
	}
	public List<TypeListBean> getTypelist() {
		// Creates and stores an empty list when none was set, so callers can iterate or add to the
		// result without a null check. The other list getters can still return null.
		if (typelist==null) {
			typelist=new ArrayList<TypeListBean>();
		}
		return typelist;
	}
	public void setClasstypelist(List<TypeListBean> classtypelist) {
		this.classtypelist = classtypelist;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setProductdatalist(List<CookbookBean> productdatalist) {
		this.productdatalist = productdatalist;
	}
	public void setTypelist(List<TypeListBean> typelist) {
		this.typelist = typelist;
	}

}
