/*
 * Base for API request beans. Each new instance starts with the device code "2", copies the key,
 * mtime and interface id defaults from Constant, and takes the app version name. Setters can
 * override any of these values.
 */
package com.cn.talvivex.weizhic.bean.request;

import com.cn.talvivex.appContent.Constant;
import com.cn.talvivex.weizhic.IApplication;

public class Request {
	
	private String device = "2";
	private String key = Constant.key_category;
	private String mtime = Constant.mtime_category;
	private String interfaceid = Constant.interfaceid;
	private String ver ;			//版本号
	
	public Request() {
		// Reads the version at construction, so IApplication.getInstance() must be non-null by the
		// time any request is built.
		ver = IApplication.getInstance().versionName;
	}
	
	public String getDevice() {
		return device;
	}
	public String getInterfaceid() {
		return interfaceid;
	}
	public String getKey() {
		return key;
	}
	public String getMtime() {
		return mtime;
	}
	public String getVer() {
		return ver;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public void setInterfaceid(String interfaceid) {
		this.interfaceid = interfaceid;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	
	
}
