/*
 * Describes one consumed order, carrying buyer details, coupon data, several money amounts and
 * timestamps as strings through plain accessors. Nothing is computed or validated: totals,
 * discounts and codes are stored exactly as set, and toString builds a one-line dump of the order.
 * It is Serializable with a fixed serialVersionUID, so instances can be passed between components
 * as serialized data.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class ConsumedOrderBean implements Serializable {

	/**
	 * 已消费订单详情信息
	 */
	private static final long serialVersionUID = -5342863826895665862L;
	private String orderid;		//订单ID;
	private String order_code;	//订单编号
	private String userid;		//优惠用户id
	private String username;	//优惠用户昵称
	private String userphone;	//优惠用户手机号码
	/**
	 * Codes are strings, so branches must compare text such as "3" rather than numbers; an unknown
	 * or null code matches no such comparison.
	 */
	private String type;		//订单类型（ 1 普通优惠券 2 菜品优惠券 3 代金券  4 红包  5零购币  6 微购币消费）
	private String coupontype;	//优惠券类型  1 抵价券 2 折扣券
	private String coupon_id;	//优惠券id
	private String coupontitle;	//优惠券标题
	/**
	 * By the field comments, this and rebate belong only to discount coupons, so other coupon
	 * types may leave them null; check before parsing.
	 */
	private String bargainprice;//优惠券折扣点数（折扣券才有）
	private String price;		//原价/自定义输入的实际抵价
	private String rebate;		//折扣价（折扣券才有）
	private String total_money;	//总金额（优惠后）
	private String out_money;	//其他优惠（暂定现金）
	private String coupon_money; //优惠券抵金额
	private String redpaper_money;//红包抵金额
	/**
	 * There are two paid-amount fields: this one for the clerk side when vouchers are settled, and
	 * true_money for the order itself. Read the one that matches the screen being changed.
	 */
	private String shop_true_money;//实付款（店员端（代金券结算时））
	private String true_money;	//实付款（订单里面）
	private String status;		//状态（0，未消费）
	private String ordertime;	//订单创建时间
	private String paytime;		//支付时间(代金券时为原始的支付时间)
	private String checktime;	//验证时间
	private String wz_zero_money;//零购钱包
	private String give_wz_money;//消费返回微钱
	/**
	 * The ratio is stored as text in whatever form it was set; no scaling or parsing happens here.
	 */
	private String give_rate;//实际返现比例
	/**
	 * Static accessor for the serialization id; it exposes the constant and plays no part in how
	 * serialization works.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getBargainprice() {
		return bargainprice;
	}
	public String getChecktime() {
		return checktime;
	}
	public String getCoupon_id() {
		return coupon_id;
	}
	public String getCoupon_money() {
		return coupon_money;
	}
	public String getCoupontitle() {
		return coupontitle;
	}
	public String getCoupontype() {
		return coupontype;
	}
	public String getGive_rate() {
		return give_rate;
	}
	public String getGive_wz_money() {
		return give_wz_money;
	}
	public String getOrder_code() {
		return order_code;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getOrdertime() {
		return ordertime;
	}
	public String getOut_money() {
		return out_money;
	}
	public String getPaytime() {
		return paytime;
	}
	public String getPrice() {
		return price;
	}
	public String getRebate() {
		return rebate;
	}
	public String getRedpaper_money() {
		return redpaper_money;
	}
	public String getShop_true_money() {
		return shop_true_money;
	}
	public String getStatus() {
		return status;
	}
	public String getTotal_money() {
		return total_money;
	}
	public String getTrue_money() {
		return true_money;
	}
	public String getType() {
		return type;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getUserphone() {
		return userphone;
	}
	public String getWz_zero_money() {
		return wz_zero_money;
	}
	/**
	 * Setters store the argument as given, including null or empty strings; no field depends on
	 * another, so they can be called in any order.
	 */
	public void setBargainprice(String bargainprice) {
		this.bargainprice = bargainprice;
	}
	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}
	public void setCoupon_id(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	public void setCoupon_money(String coupon_money) {
		this.coupon_money = coupon_money;
	}
	public void setCoupontitle(String coupontitle) {
		this.coupontitle = coupontitle;
	}
	public void setCoupontype(String coupontype) {
		this.coupontype = coupontype;
	}
	public void setGive_rate(String give_rate) {
		this.give_rate = give_rate;
	}
	public void setGive_wz_money(String give_wz_money) {
		this.give_wz_money = give_wz_money;
	}
	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	public void setOut_money(String out_money) {
		this.out_money = out_money;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setRebate(String rebate) {
		this.rebate = rebate;
	}
	public void setRedpaper_money(String redpaper_money) {
		this.redpaper_money = redpaper_money;
	}
	public void setShop_true_money(String shop_true_money) {
		this.shop_true_money = shop_true_money;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public void setTrue_money(String true_money) {
		this.true_money = true_money;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
	public void setWz_zero_money(String wz_zero_money) {
		this.wz_zero_money = wz_zero_money;
	}
	/**
	 * Concatenates fields in a fixed order. shop_true_money, give_wz_money and give_rate are not
	 * in the output, and any new field appears only once added here. A null field prints as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "ConsumedOrderBean [orderid=" + orderid + ", order_code="
				+ order_code + ", userid=" + userid + ", username=" + username
				+ ", userphone=" + userphone + ", type=" + type
				+ ", coupontype=" + coupontype + ", coupon_id=" + coupon_id
				+ ", coupontitle=" + coupontitle + ", bargainprice="
				+ bargainprice + ", price=" + price + ", rebate=" + rebate
				+ ", total_money=" + total_money + ", out_money=" + out_money
				+ ", coupon_money=" + coupon_money + ", redpaper_money="
				+ redpaper_money + ", wz_zero_money=" + wz_zero_money
				+ ", true_money=" + true_money + ", status=" + status
				+ ", ordertime=" + ordertime + ", paytime=" + paytime
				+ ", checktime=" + checktime + "]";
	}

	
}
