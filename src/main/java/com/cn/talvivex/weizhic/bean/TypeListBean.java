/*
 * Carries one category entry made of three Strings, which can be copied, parcelled or serialized.
 */
package com.cn.talvivex.weizhic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable, so instances travel in Intents and Bundles through the Parcel read and write
 * below; also Serializable, as the product screens pass whole lists as Serializable extras.
 */
public class TypeListBean implements Parcelable, Serializable{

	/**
	 * Package-access fields, which the Parcelable creator below assigns directly.
	 */
	String classname,id,classtypeid;

	public TypeListBean() {

	}
	/**
	 * Copies the three references from cb. Strings are immutable, so the copy is independent, and
	 * a null cb throws NullPointerException.
	 */
	public TypeListBean(TypeListBean cb) {
		 id=cb.id;
		 classname = cb.classname;
		 classtypeid=cb.classtypeid;

	}
	/**
	 * Zero declares that the parcelled contents hold no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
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
	/**
	 * Writes id, classname and classtypeid in that order. createFromParcel reads them back in the
	 * same order, so reordering either side swaps values between fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(classname);
		dest.writeString(classtypeid);
		
	}
	public static final Parcelable.Creator<TypeListBean> CREATOR = new Parcelable.Creator<TypeListBean>() {  
        @Override  
        public TypeListBean createFromParcel(Parcel in) {  
            TypeListBean ct = new TypeListBean();  
            ct.id = in.readString();    
            ct.classname = in.readString(); 
            ct.classtypeid = in.readString(); 
            return ct;  
        }  
  
        @Override  
        public TypeListBean[] newArray(int size) {  
            return new TypeListBean[size];  
        }  
    };  
}
