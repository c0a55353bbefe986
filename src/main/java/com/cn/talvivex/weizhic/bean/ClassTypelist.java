/*
 * Serializable holder for a class entry's name, class type id and id, all strings set and read
 * through plain accessors.
 */
package com.cn.talvivex.weizhic.bean;

import java.io.Serializable;

public class ClassTypelist implements Serializable{
	private String classname;
	private String classtypeid;
	private String id;
	public String getClassname() {
		return classname;
	}
	public String getClasstypeid() {
		return classtypeid;
	}
	public String getId() {
		return id;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setClasstypeid(String classtypeid) {
		this.classtypeid = classtypeid;
	}
	public void setId(String id) {
		this.id = id;
	}

}
