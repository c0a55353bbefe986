/*
 * Collects the parameters of a shop search: text, position, a distance range given by fw0 and fw,
 * paging, two category ids and a coupon filter. Most fields start with defaults, so a freshly
 * built object already asks for page 1 with 20 results in the range "0" to "5000", with empty text
 * and category filters. lat and lon have no default and stay null until set. Values are stored as
 * given, with no range checks.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 查询
 */
public class SearchShopBean {

	/**
	 * 搜索的内容-->q=a 即可搜索到所有的文本内容
	 */
	private String q = "";
	/**
	 * 纬度
	 */
	private String lat;
	/**
	 * 经度
	 */
	private String lon;
	/**
	 * 搜索范围
	 */
	private String fw0 = "0";
	/**
	 * 搜索范围
	 */
	private String fw = "5000";
	/**
	 * 第几页
	 */
	private int page = 1;
	/**
	 *每页显示数量
	 */
	private int num = 20;
	/**
	 * 大分类类型
	 */
	private String bigtypeid = "";
	/**
	 * 小分类类型
	 */
	private String smalltypeid = "";
	/**
	 *是否有优惠券的查询关键字
	 */
	private String coupon = "";

	public String getBigtypeid() {
		return bigtypeid;
	}
	public String getCoupon() {
		return coupon;
	}
	public String getFw() {
		return fw;
	}
	public String getFw0() {
		return fw0;
	}
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public int getNum() {
		return num;
	}
	public int getPage() {
		return page;
	}
	public String getQ() {
		return q;
	}
	public String getSmalltypeid() {
		return smalltypeid;
	}
	public void setBigtypeid(String bigtypeid) {
		this.bigtypeid = bigtypeid;
	}
	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}
	public void setFw(String fw) {
		this.fw = fw;
	}
	public void setFw0(String fw0) {
		this.fw0 = fw0;
	}
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setQ(String q) {
		this.q = q;
	}
	public void setSmalltypeid(String smalltypeid) {
		this.smalltypeid = smalltypeid;
	}

	@Override
	public String toString() {
		// Prints every field twice, once directly and once through its getter, then the class, the
		// hash code and Object's toString, which is itself the class name, an @ and the hash in
		// hex.
		return "SearchShopBean [q=" + q + ", lat=" + lat + ", lon=" + lon
				+ ", fw0=" + fw0 + ", fw=" + fw + ", page=" + page + ", num="
				+ num + ", bigtypeid=" + bigtypeid + ", smalltypeid="
				+ smalltypeid + ", coupon=" + coupon + ", getQ()=" + getQ()
				+ ", getLat()=" + getLat() + ", getLon()=" + getLon()
				+ ", getFw0()=" + getFw0() + ", getFw()=" + getFw()
				+ ", getPage()=" + getPage() + ", getNum()=" + getNum()
				+ ", getBigtypeid()=" + getBigtypeid() + ", getSmalltypeid()="
				+ getSmalltypeid() + ", getCoupon()=" + getCoupon()
				+ ", getClass()=" + getClass() + ", hashCode()=" + hashCode()
				+ ", toString()=" + super.toString() + "]";
	}

}
