/*
 * Carries one coupon's text, image address, time values and xianzhi as strings through plain
 * accessors, with no parsing, defaults or checks.
 */
package com.cn.talvivex.weizhic.bean;

public class CouponBean {

	
	private String body;
	private String couponid;
	private String endtime;
	private String imgurl;
	/**
	 * No method here compares nowtime with starttime or endtime.
	 */
	private String nowtime;
	private String starttime;
	private String title;
	private String xianzhi;
	/**
	 * Every getter returns the stored value untouched, so a field that was never set comes back
	 * null.
	 */
	public String getBody() {
		return body;
	}
	public String getCouponid() {
		return couponid;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getNowtime() {
		return nowtime;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTitle() {
		return title;
	}
	public String getXianzhi() {
		return xianzhi;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setXianzhi(String xianzhi) {
		this.xianzhi = xianzhi;
	}
	
}
