/*
 * Describes one nearby shop for display: name, address, location, opening hours, contact numbers,
 * service flags, images and a product list, all as strings or lists. Accessors store and return
 * values unchanged, so parsing, defaults and null handling are left to callers.
 */
package com.cn.talvivex.weizhic.bean;

import java.util.List;

public class NearShopBean {
	private String busshopname;// 店名

	/**
	 * A money value kept as text, for example "4.92"; parse it before arithmetic.
	 */
	private String average ;//"4.92"  人均消费 
	private String bbinfo ;//这里是零友预(0表示没有，1表示有) 
	private String big_type_id ;//"7", 商家大类 
	private String busshopaddr ;// 地址 
	/**
	 * Both list fields are stored and returned by reference, so changes made through a getter's
	 * result alter this bean.
	 */
	private List<String> environment_imgs ;//环境介绍图片
	private String introduction ;//简介
	private String lat ;// 纬度
	private String lon ;// 经度
	private String main_do ;//她们家的主打是...
	private String main_img ;// 店铺图片
	/**
	 * The service flags net_play, sw_card and tel_destine, along with bbinfo, are "1"/"0" strings,
	 * so compare them as text.
	 */
	private String net_play ;//1(网络支付 1有 0无) 
	private String park ;//停车位
	private List<ProductList> product ;//产品
	private String shopid ;// 店id
	/**
	 * Opening hours are one string such as "10:30-23:30"; splitting on '-' gives the opening and
	 * closing times, and nothing here checks the format.
	 */
	private String shoptime ;//"10:30-23:30" 营业时间
	private String sw_card ;//1(1银行 0无) 
	private String tel_destine ;//1(商家端电话 0无) 
	private String telphone ;// 商家预定电话
	private String teluserphone ;//用户预定电话
	public String getAverage() {
		return average;
	}
	public String getBbinfo() {
		return bbinfo;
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
	public List<String> getEnvironment_imgs() {
		return environment_imgs;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getLat() {
		return lat;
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
	public String getNet_play() {
		return net_play;
	}
	public String getPark() {
		return park;
	}

	/**
	 * The element type is ProductList; the list is null until setProduct is called.
	 */
	public List<ProductList> getProduct() {
		return product;
	}
	public String getShopid() {
		return shopid;
	}
	public String getShoptime() {
		return shoptime;
	}
	public String getSw_card() {
		return sw_card;
	}
	public String getTel_destine() {
		return tel_destine;
	}
	public String getTelphone() {
		return telphone;
	}
	public String getTeluserphone() {
		return teluserphone;
	}
	/**
	 * Setters assign without checking, so a null or malformed value is kept as is.
	 */
	public void setAverage(String average) {
		this.average = average;
	}
	public void setBbinfo(String bbinfo) {
		this.bbinfo = bbinfo;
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

	public void setEnvironment_imgs(List<String> environment_imgs) {
		this.environment_imgs = environment_imgs;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setLat(String lat) {
		this.lat = lat;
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
	public void setNet_play(String net_play) {
		this.net_play = net_play;
	}
	public void setPark(String park) {
		this.park = park;
	}
	public void setProduct(List<ProductList> product) {
		this.product = product;
	}
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setShoptime(String shoptime) {
		this.shoptime = shoptime;
	}
	public void setSw_card(String sw_card) {
		this.sw_card = sw_card;
	}
	public void setTel_destine(String tel_destine) {
		this.tel_destine = tel_destine;
	}
	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}
	public void setTeluserphone(String teluserphone) {
		this.teluserphone = teluserphone;
	}

	
}
