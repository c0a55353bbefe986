/*
 * Holds one shop broadcast record entirely as strings, with paired getters and setters that store
 * and return values unchanged. Timing, status flags and the seconds countdown are never parsed or
 * checked here, so callers convert them.
 */
package com.cn.talvivex.weizhic.bean;

public class BroadCastBeen {
	private String id;
	private String shopid;
	private String content; // 内容
	private String starttime;
	private String endtime;
	private String createtme; // 创建时间
	/**
	 * The three status flags are strings, so tests must compare text such as "1" or "0"; a null
	 * flag matches neither.
	 */
	private String is_stop; // 是否进行中(1为进行中)
	private String is_del; // 是否删除(0为正常)
	private String is_end; // 是否结束(1为结束)
	/**
	 * The seconds arrive as text, so a caller must parse them (for example "90" becomes 90) and
	 * handle null or non-numeric values itself.
	 */
	private String to_start; // 距离下次开始时间（秒）
	private String to_end;

	public String getContent() {
		return content;
	}
	public String getCreatetme() {
		return createtme;
	}
	public String getEndtime() {
		return endtime;
	}
	public String getId() {
		return id;
	}
	public String getIs_del() {
		return is_del;
	}
	public String getIs_end() {
		return is_end;
	}
	public String getIs_stop() {
		return is_stop;
	}
	public String getShopid() {
		return shopid;
	}
	public String getStarttime() {
		return starttime;
	}
	public String getTo_end() {
		return to_end;
	}
	public String getTo_start() {
		return to_start;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreatetme(String createtme) {
		this.createtme = createtme;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public void setIs_end(String is_end) {
		this.is_end = is_end;
	}

	public void setIs_stop(String is_stop) {
		this.is_stop = is_stop;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setTo_end(String to_end) {
		this.to_end = to_end;
	}

	public void setTo_start(String to_start) {
		this.to_start = to_start;
	}

}
