/*
 * Holds the shop account details kept after login, such as ids, location, status codes and
 * messaging credentials, all as strings with plain accessors. It is Serializable, so it can be
 * stored or passed as serialized data.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 登录后的商家信息
 */
public class LoginShopBean implements Serializable {

	/**
	 * Fields have no access modifier, so any class in this package can read or write them
	 * directly, bypassing the accessors.
	 */
	String type_id;//类型id
	String hx_id;  //环信id
	String hx_password;//环信密码
	String big_type_id;//big_type_id   7为餐饮娱乐
	String busshopname;//店铺名
	String shopid;     //店铺id
	String city_id;	  //城市id
	/**
	 * Coordinates are text and must be parsed to numbers before any distance or map use.
	 */
	String lat ;    //纬度
	String lon ;    //经度
	/**
	 * Both status codes compare as strings, for example "1", not as numbers.
	 */
	String pushstatus ; //商家自定义微信卡券状态  0 未认证 1 已绑定
	String openstatus ; //状态 0 未开通 1 正常
 	String   main_img ; //主图
	/**
	 * These three have getters but no setters, so only code in this package or reflection can
	 * assign them; otherwise they stay null.
	 */
	String onlinepay, redpaper, setredmessage;
	public String getBig_type_id() {
		return big_type_id;
	}
	public String getBusshopname() {
		return busshopname;
	}
	public String getCity_id() {
		return city_id;
	}
	public String getHx_id() {
		return hx_id;
	}

	public String getHx_password() {
		return hx_password;
	}
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public String getMain_img() {
		return main_img;
	}

	public String getOpenstatus() {
		return openstatus;
	}
	public String getPushstatus() {
		return pushstatus;
	}

	public String getShopid() {
		return shopid;
	}
	public String getType_id() {
		return type_id;
	}
	public void setBig_type_id(String big_type_id) {
		this.big_type_id = big_type_id;
	}
	public void setBusshopname(String busshopname) {
		this.busshopname = busshopname;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setHx_id(String hx_id) {
		this.hx_id = hx_id;
	}

	public void setHx_password(String hx_password) {
		this.hx_password = hx_password;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}

	public void setOpenstatus(String openstatus) {
		this.openstatus = openstatus;
	}
	public void setPushstatus(String pushstatus) {
		this.pushstatus = pushstatus;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public String getOnlinepay() {
		return onlinepay;
	}
	public String getRedpaper() {
		return redpaper;
	}
	public String getSetredmessage() {
		return setredmessage;
	}



}
