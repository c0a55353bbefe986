/*
 * Holds a lazily created singleton and a static pay method, which passes the activity,
 * PayActivity's class, the transaction number tn and an empty string straight to
 * com.unionpay.a_2.a. Because pay is static, it needs no instance.
 */
package com.cn.talvivex.payment;

import android.app.Activity;

import com.unionpay.uppay.PayActivity;

/**
 * 
 * @Description: 单例模式，负责提供支付方式接口支持
 */
public final class PayHelper {

	private final String version = "00";// 版本号
	private static PayHelper instance = null;

	public static PayHelper getInstance() {
		if (instance == null) {
			instance = new PayHelper();
		}
		return instance;
	}

	/**
	 * 
	 * @Description: 进入银联支付
	 * @param tn
	 *            银联支付插件交易流水号
	 * @return void
	 */
	public static void pay(Activity activity, String tn) {
		com.unionpay.a_2.a(activity, PayActivity.class, tn, "");
	}

}
