/*
 * Keeps one process-wide handle to the push service, bound through IWZPush, and forwards send,
 * bind and unbind requests to it. startPush starts and binds the service. The binder arrives later
 * in PushServiceConnection, which writes the service field directly. bindUser stores the user
 * credentials and pid on this object even while no service is connected, so the connection
 * callback can repeat the bind once the binder arrives. Until then sendMessage returns -1 and
 * bindUser returns false. stop unbinds and clears both the service and the application context.
 */
package com.valvitec.im;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.valvitec.im.lib.bean.IWZPush;
import com.valvitec.im.lib.service.WZPushService;
import com.valvitec.im.lib.util.AppUtils;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 推送管理
 */
public final class PushManager2 {
	private static PushManager2 instance = null;
	private Context appContext = null;

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static PushManager2 getInstance() {
		if (instance == null)
			instance = new PushManager2();
		return instance;
	}
	
	
	/**
	 * Set by bindUser. A non-zero value tells PushServiceConnection that credentials exist and
	 * that the bind should be repeated on connect.
	 */
	int pid;
	/**
	 * Written by PushServiceConnection when the binder arrives and cleared by stop; null means not
	 * connected.
	 */
	IWZPush service = null; 
	private ServiceConnection connection = new PushServiceConnection(this);

	int devType;
	String userId;
	String secret;
	String encryptedUserId;

	/**
	 * Returns the service's chat result. It returns -1 when no service is connected or when the
	 * call throws, and TalkActivity treats -1 as a failed send.
	 */
	public final int sendMessage(String packToUserId,String body,int msgType)
	{
		try {
			
			Logger.logConsole("wxt", "service chat()  mIwzPush = "+service);
			
			if (service != null) {
			
				return this.service.chat(packToUserId,this.devType, this.userId,
						this.secret,body,msgType);
		}
		}catch (Exception e) {
			e.printStackTrace();
			Logger.logConsole("PushLog", "catch sendMsg(Exception e) "
					+ e.getMessage());
		}
		return -1;
	}

	/**
	 * 启动推送服务
	 * 
	 * @param context
	 * @return boolean 是否启动成功
	 */
	public final boolean startPush(Context context) {
		// Keeps the application context rather than the caller's, because stop later unbinds
		// through this same context.
		this.appContext = context.getApplicationContext();		
		Intent intent = new Intent(context, WZPushService.class);	
		// Starting the service before binding keeps it running after stop unbinds.
		// BIND_AUTO_CREATE also creates it if it is not running.
		context.startService(intent);
		
		boolean bindFlag = this.appContext.bindService(intent, this.connection,Context.BIND_AUTO_CREATE);
		Logger.logConsole("wxt", "绑定服务结果"+bindFlag);
		return bindFlag;
	}

	/**
	 * 绑定用户
	 * 
	 * @param userId
	 *            用户唯一标记
	 * @return boolean
	 */
	public final boolean bindUser(String userId, String secret) {
		Logger.logConsole("wxt", "====PushManager==bingUser---mIwzPush-"+service);
		try {
			// An empty or null user id is rejected before any field changes, so the earlier
			// credentials stay in place.
			if (TextUtils.isEmpty(userId)) {
				return false;
			}
			this.secret = secret;
			this.userId = userId;
			// Device type is fixed at 1, the same value PushBusiness.getPushType returns.
			this.devType = 1;
			this.encryptedUserId = AppUtils.md5(userId);
			// Recording the pid also arms the repeat bind in PushServiceConnection for binds made
			// before the service connected.
			this.pid = Process.myPid();
			
			if (service != null) {
				this.service.bindUser(this.devType, this.userId,this.encryptedUserId, this.secret, false, this.pid);

				// true only means the request reached a connected service. With no service the
				// method falls through to false, but the credentials stored above are kept.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logConsole("", "wxt binduser--error --" + e.getMessage());
		}
		return false;
	}
	

	/**
	 * 停止推送服务
	 */
	public final void stop() {
		try {
			if(service!=null){
				Logger.logConsole("wxt", "==pushmanger===Stop");
				// Unbinding is attempted only while connected; the fields are cleared below in
				// every case.
				this.appContext.unbindService(this.connection);
				service = null;
			}
		} catch (Exception e) {	e.printStackTrace();}
		service = null;
		appContext = null;
	}

	public final void unbindUser() {
		try {
			if (this.service != null) {
				// Uses the device type and user id from the last bindUser, and does nothing while
				// not connected.
				this.service.unbindUser(this.devType, this.userId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
