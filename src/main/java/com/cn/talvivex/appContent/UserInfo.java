/*
 * Keeps the logged-in merchant's session data, such as ids, token, chat credentials, shop name,
 * location and status flags, in one lazily created instance. getInstance builds it on the first
 * call and returns the same object after that. removeAll drops the static reference, so the next
 * getInstance starts from an empty object. Most getters turn a null field into an empty string, so
 * callers can compare values without null checks. All fields are plain strings filled by the
 * setters, with no checks on their values.
 */
package com.cn.talvivex.appContent;

import java.io.Serializable;

/**
 * <p>
 * 描述:公用常量 <br>
 */
public class UserInfo implements Serializable {

	/**
	 * The fixed id keeps serialized copies readable after compatible field changes; a deserialized
	 * copy is a separate object and is not stored in info.
	 */
	private static final long serialVersionUID = -7553331149656456812L;

	private static UserInfo info = null;

	private UserInfo() {
	}

	/** 当前商家的标识码 */
	private String wzcode;

	/** 当前用户的id */
	private String uid;

	/** 商家的主营业务 */
	private String type_id;

	/** 主图片 */
	private String main_img;
	
	/** 聊天id */
	private String hx_id;
	
	/** 聊天密码 */
	private String hx_password;
		
	/** 当前商家的id */
	private String shopid;

	/**
	 * 商家是否打开状态标志 //营业状态，0：打样，1：营业中，2：已打烊
	 */
	private String openstatus;

	/**
	 * 用户接受信息标志 //信息接收状态，0：不接收，1：接收
	 */
	private String pushstatus;

	/** 当前商家的名字 */
	private String busshopname;

	/** 商家经纬度 */
	private String lon, lat;

	/** 判断是否是第一次登陆 */
	private String is_firstlogin;

	/** 城市id */
	private String city_id;

	/** 大类型id */
	private String big_type_id;

	/** 登录token */
	private String token;

	/** 红包电话 */
	private String redpaper;

	/** 抢红包电话 */
	private String setredmessage;
	
	/** 是否在线支付 */
	private String onlinepay;
	
	/**
	 * Creates the instance the first time it is called and returns that same object on every later
	 * call until removeAll clears it.
	 */
	public static UserInfo getInstance() {
		if (info == null) {
			info = new UserInfo();
		}
		return info;
	}

	public String getBig_type_id() {
		// Null becomes an empty string, as in every getter here except getRedpaper,
		// getSetredmessage and getOnlinepay.
		return big_type_id == null ? "" : big_type_id;
	}

	public String getBusshopname() {
		return busshopname == null ? "" : busshopname;
	}

	public String getCity_id() {
		return city_id == null ? "" : city_id;
	}
	
	public String getHx_id() {
		return hx_id == null ? "" : hx_id;
	}
	
	public String getHx_password() {
		return hx_password == null ? "" : hx_password;
	}

	public String getIs_firstlogin() {
		return is_firstlogin == null ? "" : is_firstlogin;
	}

	public String getLat() {
		return lat == null ? "" : lat;
	}

	public String getLon() {
		return lon == null ? "" : lon;
	}

	public String getMain_img() {
		return main_img == null ? "" : main_img;
	}

	public String getOpenstatus() {
		return openstatus == null ? "" : openstatus;
	}

	public String getPushstatus() {
		return pushstatus == null ? "" : pushstatus;
	}

	public String getShopid() {
		return shopid == null ? "" : shopid;
	}

	public String getToken() {
		return token == null ? "" : token;
	}

	public String getType_id() {
		return type_id == null ? "" : type_id;
	}

	public String getUid() {
		return uid == null ? "" : uid;
	}

	public String getWzcode() {
		return wzcode == null ? "" : wzcode;
	}

	/**
	 * Only the static reference is cleared; callers still holding the old object keep its values,
	 * and the next getInstance returns a new object with all fields null.
	 */
	public void removeAll() {
		info = null;// 清空所有的缓存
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

	public void setIs_firstlogin(String is_firstlogin) {
		this.is_firstlogin = is_firstlogin;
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

	public String getMobile() {
		return mobile == null ? "" : mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getRedpaper() {
		// Unlike most getters here, this returns null when the field was never set; the same holds
		// for getSetredmessage and getOnlinepay.
		return redpaper;
	}

	public void setRedpaper(String redpaper) {
		this.redpaper = redpaper;
	}

	public String getSetredmessage() {
		return setredmessage;
	}

	public void setSetredmessage(String setredmessage) {
		this.setredmessage = setredmessage;
	}

	public String getOnlinepay() {
		return onlinepay;
	}

	public void setOnlinepay(String onlinepay) {
		this.onlinepay = onlinepay;
	}

	/** 商家当前营业状态 //营业状态，0：打样，1：营业中，2：已打烊 */
	public void setOpenstatus(String openstatus) {
		this.openstatus = openstatus;
	}

	/**
	 * 用户接受信息标志 //信息接收状态，0：不接收，1：接收
	 */
	public void setPushstatus(String pushstatus) {
		this.pushstatus = pushstatus;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setWzcode(String wzcode) {
		this.wzcode = wzcode;
	}
	
	/** 当前用户的手机号 */
	private String mobile;



}
