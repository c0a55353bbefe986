/*
 * Read-only message with title, content and creation time, all kept as strings.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 消息
 */
public class MsgBean {
	private String title, content, createtime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreatetime() {
		return createtime;
	}
}
