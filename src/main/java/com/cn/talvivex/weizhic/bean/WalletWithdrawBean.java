/*
 * Serializable withdrawal record: creation time, amount and status as strings, a withdraw code,
 * and the list of WalletNotesBean operations on it. getOperatelist returns the held list itself,
 * or null if none was filled.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提现记录
 */
public class WalletWithdrawBean implements Serializable {
	private String created_at, money, status, withdraw_code;
	private List<WalletNotesBean> operatelist;

	public String getCreated_at() {
		return created_at;
	}

	public String getMoney() {
		return money;
	}

	public String getStatus() {
		return status;
	}

	public String getWithdraw_code() {
		return withdraw_code;
	}

	public List<WalletNotesBean> getOperatelist() {
		return operatelist;
	}
}
