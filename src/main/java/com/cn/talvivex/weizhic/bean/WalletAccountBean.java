/*
 * Holds a wallet account snapshot as private Strings with plain accessors, and implements
 * Serializable so Java serialization can write whole instances.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class WalletAccountBean implements Serializable{
	/**
	 * Amounts such as total_money, may_withdraw and no_withdraw are kept as text, so no
	 * arithmetic, rounding or currency handling happens here. A caller that sums them must parse
	 * them first and handle null, empty or malformed values.
	 */
	private String bankaccount,bankname,banktype,total_money,redpaper,status,may_withdraw,no_withdraw;

	public String getBankaccount() {
		return bankaccount;
	}

	public String getBankname() {
		return bankname;
	}

	public String getBanktype() {
		return banktype;
	}

	public String getMay_withdraw() {
		return may_withdraw;
	}

	public String getNo_withdraw() {
		return no_withdraw;
	}

	public String getRedpaper() {
		return redpaper;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_money() {
		return total_money;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setBanktype(String banktype) {
		this.banktype = banktype;
	}

	public void setMay_withdraw(String may_withdraw) {
		this.may_withdraw = may_withdraw;
	}

	public void setNo_withdraw(String no_withdraw) {
		this.no_withdraw = no_withdraw;
	}

	public void setRedpaper(String redpaper) {
		this.redpaper = redpaper;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	
}
