/*
 * Holds the detailed description of one shop as private String fields, each with a plain getter
 * and setter. It shares fields such as shopid, busshopname, lat, lon and main_img with ShopBean,
 * adds others such as shoptime, park, city_id and the teluser contact pair, and has no isTitle or
 * title marker. No field is parsed or checked here, so every value, numeric-looking or not, comes
 * back exactly as set, or null if never set.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class ShopInfoBean implements Serializable{
	/**
	 * Pins the serialization identity. Since every field is a String, default Java serialization
	 * writes all of them, and changing this number breaks reading forms serialized earlier.
	 */
	private static final long serialVersionUID = -1940705585683880702L;
	/**
	 * All fields are private, so unlike ShopBean's package-access fields they can only be reached
	 * through the accessors below.
	 */
	private String net_play,park,shoptime,telphone,lon,lat,introduction,huiyuan,sw_card,
	average,keyword,type_id,big_type_id,city_id,city_name,busshopname,busshopaddr,storey,main_img,shopid,verity,tel_destine,teluser,teluserphone
	,bbinfo,main_do;

	/**
	 * Getters return the stored String reference unchanged. A caller that compares or parses a
	 * value such as average or lat must handle null and non-numeric text itself.
	 */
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
	public String getCity_id() {
		return city_id;
	}
	public String getCity_name() {
		return city_name;
	}
	public String getHuiyuan() {
		return huiyuan;
	}
	public String getIntroduction() {
		return introduction;
	}
	public String getKeyword() {
		return keyword;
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
	public String getShopid() {
		return shopid;
	}
	public String getShoptime() {
		return shoptime;
	}
	public String getStorey() {
		return storey;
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
	public String getTeluser() {
		return teluser;
	}
	public String getTeluserphone() {
		return teluserphone;
	}
	public String getType_id() {
		return type_id;
	}
	public String getVerity() {
		return verity;
	}
	/**
	 * Setters store the argument directly, so passing null clears a field and repeated calls keep
	 * only the last value.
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
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}
	public void setHuiyuan(String huiyuan) {
		this.huiyuan = huiyuan;
	}
	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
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
	public void setShopid(String shopid) {
		this.shopid = shopid;
	}
	public void setShoptime(String shoptime) {
		this.shoptime = shoptime;
	}
	public void setStorey(String storey) {
		this.storey = storey;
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
	public void setTeluser(String teluser) {
		this.teluser = teluser;
	}
	public void setTeluserphone(String teluserphone) {
		this.teluserphone = teluserphone;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setVerity(String verity) {
		this.verity = verity;
	}
}
