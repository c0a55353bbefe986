/*
 * Describes one shop offer or coupon activity for listing, holding its prices, counts, dates,
 * images and flags as strings, plus a boolean selection state and an array of holiday dates.
 * Accessors store and return values without parsing or copying. It is Serializable with a fixed
 * id, so it can travel in serialized form between components.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 商家优惠列表Bean
 */
public class FavorListBean implements Serializable {
	/**
	 * Declared explicitly so the runtime does not derive an id from the class shape; reading
	 * serialized data depends on this value matching.
	 */
	private static final long serialVersionUID = 1L;
	private String bargainprice;
	private String couponid;
	private String coupontype;
	private String endtime;
	/**
	 * Counts such as getnum, usenum, xianzhi and salenum are text and must be parsed before any
	 * arithmetic or comparison.
	 */
	private String getnum;
	private String imgurl;
	private String rebate;
	private String shopid;
	private String starttime;
	private String title;
	private String usenum;
	private String xianzhi;// 限量
	private String salenum;// 销量
	private String body; // 活动内容
	/**
	 * The array is stored and returned by reference in both accessors, so editing it through
	 * either one changes this bean.
	 */
	private String[] repeatdates;// 节假日活动时间选择
	private String busshopname; // 店名
	/**
	 * Unlike the other fields this is a primitive boolean, so it can never be null; it stays false
	 * until setChecked is called.
	 */
	private boolean checked;// 选中状态
	private String rule_id; // 规则ID--节假日活动使用
	private String price; //原价
	private String desc_url_list; //图文详情
	/**
	 * Both type and newcoupon are 0/1 codes held as strings, so compare them as text such as "1".
	 */
	private String type;  //优惠券类型  0 节日优惠 1 日常优惠
	private String newcoupon;  //是否是在店内消费送自定义微信卡券的活动  0 不是 1 是
	private String bigimgurl; //大图
	
	
	public String getBargainprice() {
		return bargainprice;
	}

	public String getBigimgurl() {
		return bigimgurl;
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

	public String getDesc_url_list() {
		return desc_url_list;
	}

	public String getEndtime() {
		return endtime;
	}

	public String getGetnum() {
		return getnum;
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

	public String[] getRepeatdates() {
		return repeatdates;
	}

	public String getRule_id() {
		return rule_id;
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

	

	public String getXianzhi() {
		return xianzhi;
	}

	

	/**
	 * Named isChecked rather than getChecked, following the JavaBeans pattern for boolean
	 * properties.
	 */
	public boolean isChecked() {
		return checked;
	}

	public void setBargainprice(String bargainprice) {
		this.bargainprice = bargainprice;
	}

	public void setBigimgurl(String bigimgurl) {
		this.bigimgurl = bigimgurl;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setBusshopname(String busshopname) {
		this.busshopname = busshopname;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}

	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}

	public void setDesc_url_list(String desc_url_list) {
		this.desc_url_list = desc_url_list;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setGetnum(String getnum) {
		this.getnum = getnum;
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
	public void setRepeatdates(String[] repeatdates) {
		this.repeatdates = repeatdates;
	}
	public void setRule_id(String rule_id) {
		this.rule_id = rule_id;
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

	public void setXianzhi(String xianzhi) {
		this.xianzhi = xianzhi;
	}
}
