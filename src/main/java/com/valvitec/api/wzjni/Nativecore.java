/*
 * Loads the native wz-jni library once, when the class is first used, and exposes its static
 * native methods.
 */
package com.valvitec.api.wzjni;

import android.content.Context;

/**
 * 
 * @ClassName:  Nativecore   
 * @Description:调用底层JNI方法
 */
public class Nativecore {
	
	static{
		System.loadLibrary("wz-jni");
	}
	
	/*提供md5加密方法*/
	public static native String MD5Encrypt(String str);
	
	/*初始化*/
	public static native boolean Init(Context mContext,String appKey);
	
}
