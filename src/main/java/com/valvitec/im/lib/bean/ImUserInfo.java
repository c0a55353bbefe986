/*
 * Mutable holder for a bound user's ids, versions and binding flag. mSeq is static, so one counter
 * is shared by every instance.
 */
package com.valvitec.im.lib.bean;

/**
 * 推送/IM 绑定的用户
 */
public final class ImUserInfo {
	/** 发包计数 */
	public static int mSeq;
	public int mPushVersion;
	public int mImVersion;
	/** 产品类型: 0 用户端, 1 商家端 */
	public int mProductType;
	public int pid;
	public String mUserId;
	/** md5(mUserId), 即校验码 */
	public String mUuid;
	public String nikename;
	/** "1" 已绑定, "0" 未绑定 */
	public String isBind;
}
