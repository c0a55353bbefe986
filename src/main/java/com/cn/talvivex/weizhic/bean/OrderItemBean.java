/*
 * Holds one order for display and transfer: shop and buyer contact details, the order code and
 * time, a list of OrderItemProBean lines, a Recordinfo with the order's timestamps, and several
 * amounts, all as strings. The accessors store and return values unchanged, with no checks or
 * parsing, so format rules belong to whoever fills the object. transStatusdetail is the one place
 * with logic, and it turns the numeric status string into a readable label. The class is
 * Serializable, and both nested types it holds implement Serializable too, so a whole order with
 * its lines and timestamps can be passed as one object.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;
import java.util.List;

public class OrderItemBean implements Serializable{
	/**
	 * Keep this value fixed, because deserializing a copy written with a different
	 * serialVersionUID fails with InvalidClassException.
	 */
	private static final long serialVersionUID = -6764618162339633994L;
	private String orderid; // 订单ID
	private String busshopname; // 商家名称
	private String shopid; // 商家ID
	private String busshopphoto; // 商家图片
	private String mobile; // 商家手机号码
	private String address; // 商家地址
	private String teluserphone; // 用户电话
	private String username;
	private String userid; // 用户ID
	/**
	 * Kept as text like every amount here, so any sum or comparison needs the caller to parse it
	 * first.
	 */
	private String totalprice; // 总的价格
	/**
	 * The setters store the caller's list reference itself, so later changes to that list show up
	 * in this order.
	 */
	private List<OrderItemProBean> productlist;
	private String ordercode; // 订单号
	private String orderaddress; // 支付的地址
	private String ordername;
	private String ordermobile; // 订单里的手机号码
	/**
	 * Must hold a decimal integer string for transStatusdetail to work; 1 to 5 have labels, and
	 * any other number gets the fallback label.
	 */
	private String statusdetail; // 状态 [1:待发货,2：已发货,3:待付款,4:付款确认中,5:已完成]
	private String ordertime; // 订单时间;
	/**
	 * This field and the five below it are passed through untouched and are not printed by
	 * toString.
	 */
	private String give_wz_money;
	private String give_rate;
	private String shop_redpaper_money;
	private String wz_redpaper_money_free;
	private String wz_redpaper_money;
	private String pay_money;
	
	private Recordinfo recordinfo;

	public String getAddress() {
		return address;
	}

	public String getBusshopname() {
		return busshopname;
	}

	public String getBusshopphoto() {
		return busshopphoto;
	}

	public String getGive_rate() {
		return give_rate;
	}

	public String getGive_wz_money() {
		return give_wz_money;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrderaddress() {
		return orderaddress;
	}

	public String getOrdercode() {
		return ordercode;
	}
    
	public String getOrderid() {
		return orderid;
	}

	public String getOrdermobile() {
		return ordermobile;
	}

	public String getOrdername() {
		return ordername;
	}

	public String getOrdertime() {
		return ordertime;
	}

	public String getPay_money() {
		return pay_money;
	}
	
	public List<OrderItemProBean> getProductlist() {
		return productlist;
	}
	
	/**
	 * A second spelling that reads the same productlist field as getProductlist, so either name
	 * yields the same list.
	 */
	public List<OrderItemProBean> getProuctlist() {
		return productlist;
	}

	public Recordinfo getRecordinfo() {
		return recordinfo;
	}
	public String getShop_redpaper_money() {
		return shop_redpaper_money;
	}
	public String getShopid() {
		return shopid;
	}

	public String getStatusdetail() {
		return statusdetail;
	}

	public String getTeluserphone() {
		return teluserphone;
	}

	public String getTotalprice() {
		return totalprice;
	}
	public String getUserid() {
		return userid;
	}

	/**
	 * Returns usermobile, which is declared after the setters; it is not printed by toString.
	 */
	public String getUsermobile() {
		return usermobile;
	}
	

	public String getUsername() {
		return username;
	}

	public String getWz_redpaper_money() {
		return wz_redpaper_money;
	}
	

	public String getWz_redpaper_money_free() {
		return wz_redpaper_money_free;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusshopname(String busshopname) {
		this.busshopname = busshopname;
	}

	public void setBusshopphoto(String busshopphoto) {
		this.busshopphoto = busshopphoto;
	}
	
	public void setGive_rate(String give_rate) {
		this.give_rate = give_rate;
	}

	public void setGive_wz_money(String give_wz_money) {
		this.give_wz_money = give_wz_money;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrderaddress(String orderaddress) {
		this.orderaddress = orderaddress;
	}


	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setOrdermobile(String ordermobile) {
		this.ordermobile = ordermobile;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}

	public void setPay_money(String pay_money) {
		this.pay_money = pay_money;
	}

	public void setProductlist(List<OrderItemProBean> productlist) {
		this.productlist = productlist;
	}
	
	/**
	 * Writes the same field as setProductlist, so whichever of the two runs last decides the list.
	 */
	public void setProuctlist(List<OrderItemProBean> productlist) {
		this.productlist = productlist;
	}

	public void setRecordinfo(Recordinfo recordinfo) {
		this.recordinfo = recordinfo;
	}

	public void setShop_redpaper_money(String shop_redpaper_money) {
		this.shop_redpaper_money = shop_redpaper_money;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setStatusdetail(String statusdetail) {
		this.statusdetail = statusdetail;
	}

	public void setTeluserphone(String teluserphone) {
		this.teluserphone = teluserphone;
	}

	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setWz_redpaper_money(String wz_redpaper_money) {
		this.wz_redpaper_money = wz_redpaper_money;
	}

	public void setWz_redpaper_money_free(String wz_redpaper_money_free) {
		this.wz_redpaper_money_free = wz_redpaper_money_free;
	}

	private String usermobile;

	@Override
	public String toString() {
		// The list is printed through its own toString, which calls OrderItemProBean.toString for
		// each line; a null field prints as the word null.
		return "OrderItemBean [orderid=" + orderid + ", busshopname="
				+ busshopname + ", shopid=" + shopid + ", busshopphoto="
				+ busshopphoto + ", mobile=" + mobile + ", address=" + address
				+ ", teluserphone=" + teluserphone + ", username=" + username
				+ ", userid=" + userid + ", totalprice=" + totalprice
				+ ", productlist=" + productlist + ", ordercode=" + ordercode
				+ ", orderaddress=" + orderaddress + ", ordername=" + ordername
				+ ", ordermobile=" + ordermobile + ", recordinfo=" + recordinfo
				+ ", statusdetail=" + statusdetail + ", ordertime=" + ordertime
				+ "]";
	}
	
	/**
	 * 解析订单的状态
	 */
	public String transStatusdetail() {
		// [1:待发货,2：已发货,3:待付款,4:付款确认中,5:已完成]
		switch (Integer.parseInt(statusdetail)) {
		// Integer.parseInt throws NumberFormatException for null, empty or non-numeric text such
		// as " 3", so statusdetail must be set first. For example, "2" yields "已发货" (shipped) and
		// "3" yields "待付款" (awaiting payment).
		case 1:
			return "待发货";
		case 2:
			return "已发货";
		case 3:
			return "待付款";
		case 4:
			return "付款确认中";
		case 5:
			return "已完成";
		default:
			// Reached for any other integer, such as "0" or "6", and both yield "确认中.."
			// (confirming) rather than an error.
			return "确认中..";
		}
	}
	
}
