/*
 * Receives the push service binder for PushManager2 and stores it in the manager's service field.
 * If bindUser has already recorded credentials, it repeats the user bind on the new connection.
 */
package com.valvitec.im;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.valvitec.im.lib.bean.IWZPush;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 
 * @ClassName:  PushServiceConnection   
 * @Description:连接WZPushService服务
 */
final class PushServiceConnection  implements ServiceConnection{
	PushServiceConnection(final PushManager2 manager)
	{
		this.manager = manager;
	}
	
	final PushManager2 manager;
	@Override
	public final void onServiceConnected(ComponentName arg0, IBinder service) {
		this.manager.service = IWZPush.Stub
				.asInterface(service);
		Logger.logConsole("wxt", "onServiceConnected");
		
		// pid stays zero until PushManager2.bindUser has run, so a connection made before any user
		// was bound sends no bind.
		if ((this.manager.service != null) && (this.manager.pid != 0)) {
			try {
				Logger.logConsole("wxt", "onServiceConnected里面的绑定");
				this.manager.service.bindUser(this.manager.devType,
						this.manager.userId, this.manager.encryptedUserId,
						this.manager.secret, false, this.manager.pid);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		// Only logs; the manager's service reference is left as it is.
		Logger.logConsole("PushLog", "onServiceDisconnected");
	}
}
