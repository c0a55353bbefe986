/*
 * Holds a wallet account response: an int code and a msg alongside account fields such as
 * onlinepay, status, bank details, description and walletpassword. Unlike WalletAccountBean, it
 * does not implement Serializable, so Java serialization of an instance fails with
 * NotSerializableException.
 */
package com.cn.talvivex.weizhic.bean;

public class WalletAccountInfoBean {
	/**
	 * code is a primitive int, so an unset code reads as 0 rather than null, while every other
	 * field reads as null until set.
	 */
	private int code;
	private String msg;
	private String onlinepay;
	private String redpaper;
	private String status;
	private String accountname;
	private String bankname;
	private String bankaccount;
	private String description;
	private String walletpassword;
	public int getCode() {
		return code;
	}
	public String getAccountname() {
		return accountname;
	}
	public String getBankaccount() {
		return bankaccount;
	}
	public String getBankname() {
		return bankname;
	}
	public String getDescription() {
		return description;
	}
	public String getMsg() {
		return msg;
	}
	public String getOnlinepay() {
		return onlinepay;
	}
	public String getRedpaper() {
		return redpaper;
	}
	
	public String getStatus() {
		return status;
	}
	public String getWalletpassword() {
		return walletpassword;
	}
	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}
	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setOnlinepay(String onlinepay) {
		this.onlinepay = onlinepay;
	}
	public void setRedpaper(String redpaper) {
		this.redpaper = redpaper;
	}

	public void setStatus(String status) {
		this.status = status;
	}
	public void setWalletpassword(String walletpassword) {
		this.walletpassword = walletpassword;
	}
	/**
	 * Lists every field except walletpassword, so the value given to setWalletpassword does not
	 * appear in this output. Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "WalletAccountInfoBean [code=" + code + ", msg=" + msg
				+ ", onlinepay=" + onlinepay + ", redpaper=" + redpaper
				+ ", status=" + status + ", accountname=" + accountname
				+ ", bankname=" + bankname + ", bankaccount=" + bankaccount
				+ ", description=" + description + "]";
	}
	
}
