/*
 * Holds one usage entry as three private Strings, gettime, nick_name and usedtime, exposed through
 * plain accessors. Times stay as unparsed text, and unset fields read as null.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class UsageRecordBean implements Serializable{
	private String gettime,nick_name,usedtime;

	public String getGettime() {
		return gettime;
	}

	public String getNick_name() {
		return nick_name;
	}

	public String getUsedtime() {
		return usedtime;
	}

	public void setGettime(String gettime) {
		this.gettime = gettime;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public void setUsedtime(String usedtime) {
		this.usedtime = usedtime;
	}
	
}
