/*
 * Read-only transaction record of datetime, days and type strings. Without setters or a
 * constructor, the fields stay null unless filled reflectively.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 交易记录
 */
public class DealRecordBeen {
	private String datetime, days, type;

	public String getDatetime() {
		return datetime;
	}

	public String getDays() {
		return days;
	}

	public String getType() {
		return type;
	}
}
