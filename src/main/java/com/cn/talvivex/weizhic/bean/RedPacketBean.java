/*
 * Describes one red packet offer: its status, task id, type, validity window, image, gift text and
 * rule, cash amount, minimum spends and several counters, each a string stored and returned
 * without checks. The class holds getters and setters alone, so it enforces no relation between
 * the counters or between the start and end times.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

/**
 * 红包功能的实体
 */
public class RedPacketBean implements Serializable {
    /**
     * It is Serializable but declares no serialVersionUID, so the runtime derives one from the
     * class shape, and adding or removing members changes it for stored copies.
     */
    private String status;
    private String redpapertaskid;
    private String type;
    /**
     * Start and end times are kept as raw text, so comparing them needs parsing by the caller.
     */
    private String created_at;//红包开始时间
	private String e_time;//红包结束时间
    private String img;
    private String gift_content;
    private String rule;
    private String money;
    private String money_min_consume;
    private String gift_min_consume;
    /**
     * num, usednum, restnum and getnum are separate strings, and setting one does not update the
     * others.
     */
    private String num;
    private String usednum;
    private String restnum;
    private String getnum;
    /**
     * restmoney, like money, is text and is not recomputed from the other fields.
     */
    private String restmoney;
    
    public String getCreated_at() {
		return created_at;
	}
	public String getE_time() {
		return e_time;
	}
	public String getGetnum() {
		return getnum;
	}
	public String getGift_content() {
		return gift_content;
	}
	public String getGift_min_consume() {
		return gift_min_consume;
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
	public String getNum() {
		return num;
	}
	public String getRedpapertaskid() {
		return redpapertaskid;
	}
	public String getRestmoney() {
		return restmoney;
	}
	public String getRestnum() {
		return restnum;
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
	public String getUsednum() {
		return usednum;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}
	public void setE_time(String e_time) {
		this.e_time = e_time;
	}
	public void setGetnum(String getnum) {
		this.getnum = getnum;
	}
	
	public void setGift_content(String gift_content) {
		this.gift_content = gift_content;
	}

	public void setGift_min_consume(String gift_min_consume) {
		this.gift_min_consume = gift_min_consume;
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

	public void setNum(String num) {
		this.num = num;
	}

	public void setRedpapertaskid(String redpapertaskid) {
		this.redpapertaskid = redpapertaskid;
	}

	public void setRestmoney(String restmoney) {
		this.restmoney = restmoney;
	}

	public void setRestnum(String restnum) {
		this.restnum = restnum;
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

	public void setUsednum(String usednum) {
		this.usednum = usednum;
	}
    
    
}
