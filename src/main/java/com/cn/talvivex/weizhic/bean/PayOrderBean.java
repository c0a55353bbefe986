/*
 * Carries the reply to a payment confirmation: an integer code and message, plus the order code,
 * trade numbers, fee and callback address as strings, all set and read through plain accessors.
 */
package com.cn.talvivex.weizhic.bean;

/**确认支付的订单bean类
 */
public class PayOrderBean {
	/**
	 * A primitive, so it reads 0 when never set, unlike the string fields, which read null.
	 */
	private int code;
	private String msg;
	private String order_code;
	private String tradeno;
	private String order_fee;
	private String callbackurl;

	public String getCallbackurl() {
		return callbackurl;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public String getOrder_code() {
		return order_code;
	}

	public String getOrder_fee() {
		return order_fee;
	}

	public String getTn() {
		return tn;
	}

	public String getTradeno() {
		return tradeno;
	}

	public void setCallbackurl(String callbackurl) {
		this.callbackurl = callbackurl;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public void setOrder_fee(String order_fee) {
		this.order_fee = order_fee;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

	public void setTradeno(String tradeno) {
		this.tradeno = tradeno;
	}

	@Override
	public String toString() {
		// tn appears in this output and tradeno does not.
		return "PayOrderBean [code=" + code + ", msg=" + msg + ", order_code="
				+ order_code + ", tn=" + tn + ", order_fee=" + order_fee
				+ ", callbackurl=" + callbackurl + "]";
	}

	/**
	 * Declared last, but getTn and setTn use it like any other field.
	 */
	private String tn;
}
