/*
 * Holds the coupon details returned for a scanned code: shop, coupon ids and type, image, start
 * and end time, list and bargain price, counters, title, body and rebate. Every field is a string
 * set and read through plain accessors, with no parsing, defaults or checks, so a field stays null
 * until its setter is called.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 橱窗优惠卷的存储
 */
public class ScanCouponQRBean implements Serializable {
	/**
	 * This is the same number as ScanPacketQRBean's serialVersionUID, which does not mix the two
	 * up because deserialization also matches the class name.
	 */
	private static final long serialVersionUID = -7867882657966001213L;
	/**
	 * 具体参数的含义,查看API
	 */
    private String id;
    private String busshopname;
    private String shopid;
    private String type;
    private String imgurl;
    /**
     * starttime and endtime are kept as raw text and never compared here.
     */
    private String starttime;
    private String endtime;
    /**
     * price and bargainprice are independent strings, and nothing ties the bargain price to the
     * list price.
     */
    private String price;
    private String bargainprice;
    private String couponid;
    /**
     * salenum, getnum and usenum are stored separately, so a caller updating one must update the
     * others itself.
     */
    private String salenum;
    private String getnum;
    private String xianzhi;
    private String welcome_index;
    private String newcoupon;
    private String usenum;
    /**
     * type and coupontype are separate fields with separate accessors, so a setter for one leaves
     * the other unchanged.
     */
    private String coupontype;
    private String title;
    private String body;
    private String rebate;
    
	/**
	 * Each getter and setter below touches only its own field, so they can be called in any order.
	 */
	public String getBargainprice() {
		return bargainprice;
	}
	public String getBody() {
		return body;
	}
	public String getBusshopname() {
		return busshopname;
	}
	public String getCouponid() {
		return couponid;
	}
	public String getCoupontype() {
		return coupontype;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getGetnum() {
		return getnum;
	}
	public String getId() {
		return id;
	}
	public String getImgurl() {
		return imgurl;
	}
	public String getNewcoupon() {
		return newcoupon;
	}
	public String getPrice() {
		return price;
	}
	public String getRebate() {
		return rebate;
	}
	public String getSalenum() {
		return salenum;
	}
	public String getShopid() {
		return shopid;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUsenum() {
		return usenum;
	}
	public String getWelcome_index() {
		return welcome_index;
	}
	public String getXianzhi() {
		return xianzhi;
	}
	public void setBargainprice(String bargainprice) {
		this.bargainprice = bargainprice;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setBusshopname(String busshopname) {
		this.busshopname = busshopname;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	
	public void setGetnum(String getnum) {
		this.getnum = getnum;
	}

	public void setId(String id) {
		this.id = id;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public void setNewcoupon(String newcoupon) {
		this.newcoupon = newcoupon;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
	public void setSalenum(String salenum) {
		this.salenum = salenum;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsenum(String usenum) {
		this.usenum = usenum;
	}
	public void setWelcome_index(String welcome_index) {
		this.welcome_index = welcome_index;
	}
	public void setXianzhi(String xianzhi) {
		this.xianzhi = xianzhi;
	}
	
}
