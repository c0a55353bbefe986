/*
 * Mutable location result: address and city strings plus longitude and latitude. The coordinates
 * are primitive doubles, so unset ones read as 0.0, not null.
 */
package com.cn.talvivex.weizhic.bean;

/**
 * 定位结果
 */
public class MyLoc {
	private String addr, city;
	private double lon, lat;

	public String getAddr() {
		return addr;
	}

	public String getCity() {
		return city;
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}
}
