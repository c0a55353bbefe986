package com.valvitec.im.business;

import android.content.Context;
import android.text.TextUtils;

import com.valvitec.im.PushManager2;

/**
 * 应用功能
 */
public final class PushBusiness
{
	private final int pushType;
	private final boolean loggingEnabled;
	/**
	 * True only when the last bindUser reached a connected service. A bind that completes later in
	 * PushServiceConnection does not set it, so sendMessage does not rely on it.
	 */
	private boolean bound;
	private static PushBusiness instance = null;
	
	public static PushBusiness getInstance() {
		if (instance == null)
		{
			instance = new PushBusiness();
		}
		return instance;
	}
	
	public PushBusiness()
	{
		this.pushType = 1;
		this.loggingEnabled = false;
		this.bound = false;
	}
	
	/**
	 * Always returns true, whatever startPush reports.
	 */
	public static boolean start(final Context context)
	{
		PushManager2.getInstance().startPush(context);
		return true;
	}
	
	public static void stop()
	{
		PushManager2.getInstance().stop();
	}
	
	public static void unbind()
	{
		PushManager2.getInstance().unbindUser();
	}
	
	/**
	 * Equals the devType that PushManager2 binds with. Receivers drop messages of any other type.
	 */
	public static int getPushType()
	{
		return 1;
	}
	
	public final int sendMessage(final String to, final String message,int messageType)
	{
		// Returns -1 without calling the service when either string is empty.
		if ((TextUtils.isEmpty(to)) || (TextUtils.isEmpty(message))) {
			return -1;
		}
		return PushManager2.getInstance().sendMessage(to, message,messageType);
	}
	
	public final boolean bindUser(String userId, String secret) {
		bound = PushManager2.getInstance().bindUser(userId, secret);
		return bound;
	}
}
