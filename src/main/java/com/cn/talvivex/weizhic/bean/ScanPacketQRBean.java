/*
 * Holds the red packet data returned for a scanned code: status, task id, type, start and end
 * time, image, gift text, rule, cash amount, minimum spends, id and welcome_index, all strings
 * with plain accessors. Most fields match RedPacketBean's, but here the start time is named b_time
 * instead of created_at and the counters are absent.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class ScanPacketQRBean implements Serializable{
	/**
	 * Shares its value with ScanCouponQRBean, and deserialization still tells the two apart by
	 * class name.
	 */
	private static final long serialVersionUID = -7867882657966001213L;
	/**
	 * 验证是否红包
	 */
    private String status;//红包的状态
    private String redpapertaskid;//红包ID
    private String type;
    private String b_time;//红包开始时间
	/**
	 * Both times are plain text, so checking whether the packet is still valid means parsing them
	 * elsewhere.
	 */
	private String e_time;//红包结束时间
    private String img;
    private String gift_content;
    private String rule;
    private String money;
    private String money_min_consume;
    private String gift_min_consume;
    private String id;
    private String welcome_index;

	/**
	 * Because it is static, bean introspection does not treat it as a property; it simply returns
	 * the constant above.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getB_time() {
		return b_time;
	}
	public String getE_time() {
		return e_time;
	}
	public String getGift_content() {
		return gift_content;
	}
	public String getGift_min_consume() {
		return gift_min_consume;
	}
	public String getId() {
		return id;
	}
	public String getImg() {
		return img;
	}
	public String getMoney() {
		return money;
	}
	public String getMoney_min_consume() {
		return money_min_consume;
	}
	public String getRedpapertaskid() {
		return redpapertaskid;
	}
	public String getRule() {
		return rule;
	}
	public String getStatus() {
		return status;
	}
	public String getType() {
		return type;
	}
	public String getWelcome_index() {
		return welcome_index;
	}
	public void setB_time(String b_time) {
		this.b_time = b_time;
	}
	public void setE_time(String e_time) {
		this.e_time = e_time;
	}
	public void setGift_content(String gift_content) {
		this.gift_content = gift_content;
	}
	public void setGift_min_consume(String gift_min_consume) {
		this.gift_min_consume = gift_min_consume;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMoney_min_consume(String money_min_consume) {
		this.money_min_consume = money_min_consume;
	}
	public void setRedpapertaskid(String redpapertaskid) {
		this.redpapertaskid = redpapertaskid;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setWelcome_index(String welcome_index) {
		this.welcome_index = welcome_index;
	}
  
}
