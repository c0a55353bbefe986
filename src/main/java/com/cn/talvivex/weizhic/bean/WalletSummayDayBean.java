/*
 * Holds a paged wallet summary reply, with total page count, int result code, message and a list
 * of per-day entries. Each entry carries a date string and a money string. All fields stay at Java
 * defaults until their setters run, so accountlist is null until it is set.
 */
package com.cn.talvivex.weizhic.bean;

import java.util.List;

public class WalletSummayDayBean {
	private int totalpage;
	private int code;
	private String msg;
	private List<DailyMoneyBean> accountlist;
	public List<DailyMoneyBean> getAccountlist() {
		return accountlist;
	}
	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
	public int getTotalpage() {
		return totalpage;
	}
	public void setAccountlist(List<DailyMoneyBean> accountlist) {
		this.accountlist = accountlist;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}
	/**
	 * DailyMoneyBean is a non-static inner class, so each instance needs an enclosing
	 * WalletSummayDayBean, created as outer.new DailyMoneyBean().
	 */
	public class DailyMoneyBean {

		private String account_date;
		private String money;
		public String getAccount_date() {
			return account_date;
		}
		public String getMoney() {
			return money;
		}
		public void setAccount_date(String account_date) {
			this.account_date = account_date;
		}
		public void setMoney(String money) {
			this.money = money;
		}

	}
}
