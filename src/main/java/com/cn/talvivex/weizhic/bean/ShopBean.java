/*
 * Holds one shop record as plain String fields with matching getters and setters, plus two public
 * fields, isTitle and title, that are read and written directly. Nothing here parses, validates or
 * converts values: coordinates, counts and flags all stay as the raw text they were set with, and
 * any field never set reads back as null. Because the class implements Serializable, Java
 * serialization can write whole instances, including isTitle and title.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class ShopBean implements Serializable{
	/**
	 * Fixed so that serialized instances keep matching this class after compatible edits; changing
	 * it makes earlier serialized forms fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1986378441950418081L;
	/**
	 * These fields have package access, so other classes in this package can read and assign them
	 * without the accessors. Values such as lat, lon, juli and like_num are text, and any numeric
	 * use needs parsing by the caller.
	 */
	String shopid,busshopname,busshopaddr,lat,lon,type_id,big_type_id,introduction,evaluate,average,juli,like_num,
	main_img,storey,keyword,quan,main_do,couponid,telphone,welcome_index,wz_auth;
	private String quan3;    /*最新什么券*/
	private String coupon_type; /*最新券种类*/
	private String online_pay;  /*在线购券是否开启*/
	private String wz_redpaper; /*广告红包*/
	String take_out; /*默认外卖*/
	private String takeover; /*默认打包*/
	/**
	 * isTitle defaults to false and title to null. They have no getter or setter, so code sets and
	 * reads them directly on the instance.
	 */
	public boolean isTitle;
	public String title;
	/**
	 * Each getter returns the stored reference as is, with no default or trimming, and an unset
	 * field gives null.
	 */
	public String getAverage() {
		return average;
	}
	public String getBig_type_id() {
		return big_type_id;
	}
	public String getBusshopaddr() {
		return busshopaddr;
	}
	public String getBusshopname() {
		return busshopname;
	}
	public String getCoupon_type() {
		return coupon_type;
	}
	public String getCouponid() {
		return couponid;
	}
	public String getEvaluate() {
		return evaluate;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getJuli() {
		return juli;
	}
	public String getKeyword() {
		return keyword;
	}
	public String getLat() {
		return lat;
	}
	public String getLike_num() {
		return like_num;
	}
	public String getLon() {
		return lon;
	}
	public String getMain_do() {
		return main_do;
	}
	public String getMain_img() {
		return main_img;
	}
	public String getOnline_pay() {
		return online_pay;
	}
	public String getQuan() {
		return quan;
	}
	public String getQuan3() {
		return quan3;
	}
	public String getShopid() {
		return shopid;
	}
	public String getStorey() {
		return storey;
	}
	public String getTake_out() {
		return take_out;
	}
	public String getTakeover() {
		return takeover;
	}
	public String getTelphone() {
		return telphone;
	}
	public String getType_id() {
		return type_id;
	}
	public String getWelcome_index() {
		return welcome_index;
	}
	public String getWz_auth() {
		return wz_auth;
	}
	public String getWz_redpaper() {
		return wz_redpaper;
	}
	/**
	 * Setters accept any String, including null or empty, and overwrite the previous value without
	 * checks.
	 */
	public void setAverage(String average) {
		this.average = average;
	}
	public void setBig_type_id(String big_type_id) {
		this.big_type_id = big_type_id;
	}
	public void setBusshopaddr(String busshopaddr) {
		this.busshopaddr = busshopaddr;
	}
	public void setBusshopname(String busshopname) {
		this.busshopname = busshopname;
	}
	public void setCoupon_type(String coupon_type) {
		this.coupon_type = coupon_type;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLike_num(String like_num) {
		this.like_num = like_num;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public void setMain_do(String main_do) {
		this.main_do = main_do;
	}
	public void setMain_img(String main_img) {
		this.main_img = main_img;
	}
	public void setOnline_pay(String online_pay) {
		this.online_pay = online_pay;
	}
	public void setQuan(String quan) {
		this.quan = quan;
	}
	public void setQuan3(String quan3) {
		this.quan3 = quan3;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setStorey(String storey) {
		this.storey = storey;
	}
	public void setTake_out(String take_out) {
		this.take_out = take_out;
	}
	public void setTakeover(String takeover) {
		this.takeover = takeover;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setWelcome_index(String welcome_index) {
		this.welcome_index = welcome_index;
	}
	public void setWz_auth(String wz_auth) {
		this.wz_auth = wz_auth;
	}
	public void setWz_redpaper(String wz_redpaper) {
		this.wz_redpaper = wz_redpaper;
	}



}
