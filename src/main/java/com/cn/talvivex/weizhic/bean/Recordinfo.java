/*
 * Groups the four timestamps of an order, from creation through payment and sending to completion,
 * as strings kept exactly as given; OrderItemBean holds one and serializes it with the order.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class Recordinfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * These fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	String creattime; // 订单创建时间
    String paytime; // 用户支付订单时间
    String sendtime; // 订单发送时间
    String receivetime; // 订单完成时间

	public String getCreattime() {
		return creattime;
	}
	public String getPaytime() {
		return paytime;
	}
	public String getReceivetime() {
		return receivetime;
	}

	public String getSendtime() {
		return sendtime;
	}
	
	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}
	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}
	public void setReceivetime(String receivetime) {
		this.receivetime = receivetime;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
}
