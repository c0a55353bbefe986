/*
 * Binder interface for chat and user binding, with a local-only Stub. The Stub registers itself
 * under DESCRIPTOR, and asInterface hands back that registered object instead of building a proxy.
 */
package com.valvitec.im.lib.bean;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * WZPushService 的接口. 服务与应用在同一进程, 所以 Stub 直接交出本地对象.
 */
public interface IWZPush extends IInterface {

	int chat(String to, int devType, String userId, String secret, String body, int msgType) throws RemoteException;

	void bindUser(int devType, String userId, String uuid, String secret, boolean flag, int pid) throws RemoteException;

	void unbindUser(int devType, String userId) throws RemoteException;

	abstract class Stub extends Binder implements IWZPush {
		private static final String DESCRIPTOR = "com.valvitec.im.lib.bean.IWZPush";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** 绑定失败(binder 为空)时返回 null */
		public static IWZPush asInterface(IBinder binder) {
			// queryLocalInterface finds only an object registered in this process under the same
			// descriptor; any other binder gives null.
			return binder == null ? null : (IWZPush) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
