/*
 * Background service that keeps every stored IM user in step with the IM server and sends chats on
 * request. One single-thread scheduled executor runs everything: loading users, the repeating
 * sync, and the binder's chat, bind and unbind work, so socket traffic and user state are never
 * touched concurrently. Each sync asks first for alerts and then for chat pages, and saves the
 * server's returned version on the user after each successful reply. Results leave as broadcasts
 * restricted to this app's package, and PushMessageReceiver subclasses turn them into callbacks.
 */
package com.valvitec.im.lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.cn.talvivex.weizhic.utils.Logger;
import com.valvitec.im.lib.UserManager;
import com.valvitec.im.lib.bean.IWZPush;
import com.valvitec.im.lib.bean.ImUserInfo;
import com.valvitec.im.lib.bean.ReceiveMessage;
import com.valvitec.im.lib.bean.SendMessage;
import com.valvitec.im.lib.chat.ChatDb;
import com.valvitec.im.lib.protocol.ByteUtils;
import com.valvitec.im.lib.protocol.PacketField;
import com.valvitec.im.lib.receiver.PushMessageReceiver;
import com.valvitec.im.lib.socket.SocketClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 推送/IM 后台服务: 定时向 IM 服务器(端口 7666)同步推送和私信, 发送私信, 结果以广播交给 PushMessageReceiver.
 * 所有 socket 和数据库操作都在一个工作线程上依次执行.
 */
public class WZPushService extends Service {
	/**
	 * The delay is counted from the end of one sync to the start of the next, so a slow sync never
	 * overlaps the following one.
	 */
	private static final long POLL_SECONDS = 20;
	private final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor();

	/** IM 服务器地址: 系统属性 weizhic.im.host, 默认本机 */
	static String getHost() {
		return System.getProperty("weizhic.im.host", "127.0.0.1");
	}

	private final IWZPush.Stub binder = new IWZPush.Stub() {
		@Override
		public int chat(final String to, final int devType, final String userId, final String secret,
				final String body, final int msgType) {
			// The binder thread blocks for at most 15 s. A timeout, an interruption or any failure
			// returns -1; cancel(false) drops a task that is still queued but lets a running send
			// finish.
			Future<Integer> task = null;
			try {
				task = worker.submit(() -> sendChat(to, devType, userId, secret, body, msgType));
				return task.get(15, TimeUnit.SECONDS);
			} catch (Exception e) {
				if (task != null) {
					task.cancel(false);
				}
				Logger.logError("PushLog", "chat " + e);
				return -1;
			}
		}

		@Override
		public void bindUser(final int devType, final String userId, final String uuid, final String secret,
				boolean flag, final int pid) {
			// Syncs right after adding the user, so the new user's messages arrive without waiting
			// for the next poll.
			worker.execute(() -> {
				UserManager.getInstance().addUser(WZPushService.this, devType, userId, uuid, secret, pid);
				sync();
			});
		}

		@Override
		public void unbindUser(final int devType, String userId) {
			worker.execute(() -> UserManager.getInstance().deleteUser(WZPushService.this, devType));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Queued before the first sync (delay 0) on the same single thread, so that first sync
		// already sees the stored users.
		worker.execute(() -> UserManager.getInstance().loadUsers(this));
		worker.scheduleWithFixedDelay(this::sync, 0, POLL_SECONDS, TimeUnit.SECONDS);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// shutdownNow interrupts the running task and discards queued ones, including pending
		// polls.
		worker.shutdownNow();
		super.onDestroy();
	}

	/** 发一个请求, 返回应答解析结果; 网络错误或返回码非 0 时为 null */
	private Bundle request(int cmd, Bundle data, int productType) {
		// Gives null when no reply packet came back, or when the reply lacks mReturnCode or
		// carries a non-zero one; callers treat all three as failure.
		PacketField pack = SocketClient.send(new SendMessage(data, cmd, this, productType).getData(), getHost());
		if (pack == null) {
			return null;
		}
		Bundle result = new ReceiveMessage(pack, pack.readInt(4, 4)).getData();
		return result.containsKey("mReturnCode") && result.getInt("mReturnCode") == 0 ? result : null;
	}

	private int sendChat(String to, int devType, String userId, String secret, String body, int recvType) {
		// With no stored user for devType, the method returns -1 without contacting the server.
		ImUserInfo user = UserManager.getInstance().getUser(devType);
		if (user == null) {
			return -1;
		}
		Bundle data = new Bundle();
		data.putInt("msgVersion", user.mImVersion);
		data.putString("checkCode", user.mUuid);
		data.putInt("imSendUserNameLen", ByteUtils.getByteLength(userId));
		data.putInt("imReceUserNameLen", ByteUtils.getByteLength(to));
		data.putInt("imSendType", devType);
		data.putInt("imRecvType", recvType);
		data.putInt("imNikeNameLen", ByteUtils.getByteLength(secret));
		data.putInt("msgContentLen", ByteUtils.getByteLength(body));
		// 消息类型: 0 文字
		data.putInt("", 0);
		data.putString("imSendUserName", userId);
		data.putString("imSReceiveUserName", to);
		data.putString("imNikeName", secret);
		data.putString("mContent", body);
		Bundle result = request(1536, data, devType);
		if (result == null) {
			return -1;
		}
		// 服务器回显的消息存入聊天记录, 界面随后刷新
		sendBroadcast(messagesIntent(toRows(result, user), user));
		return 0;
	}

	/**
	 * A failure for one user stops the rest of this round; catching it keeps the fixed-delay
	 * schedule alive, because an escaping exception would stop all later runs.
	 */
	private void sync() {
		try {
			for (Integer type : UserManager.getInstance().getUserIds()) {
				ImUserInfo user = UserManager.getInstance().getUser(type);
				if (user != null) {
					syncAlerts(user);
					syncChats(user);
				}
			}
		} catch (Exception e) {
			Logger.logError("PushLog", "sync " + e);
		}
	}

	/**
	 * Alerts arrive as nested bundles keyed "0" to msgCount-1, and each becomes its own
	 * ACTION_MESSAGE_ALERT broadcast. mPushVersion is stored and saved only after a successful
	 * reply.
	 */
	private void syncAlerts(ImUserInfo user) {
		Bundle result = request(256, null, user.mProductType);
		if (result == null) {
			return;
		}
		for (int i = 0; i < result.getInt("msgCount"); i++) {
			Bundle m = result.getBundle(String.valueOf(i));
			sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ALERT).setPackage(getPackageName())
					.putExtra("title", m.getString("mTitle")).putExtra("body", m.getString("mContent")));
		}
		user.mPushVersion = result.getInt("msgVersion");
		ChatDb.saveUserInfo(this, user);
	}

	/**
	 * Requests page after page while the reply's hasNext is non-zero. If a request fails midway,
	 * the method returns and the user keeps the version of the last page that succeeded.
	 */
	private void syncChats(ImUserInfo user) {
		Bundle result;
		do {
			result = request(1280, null, user.mProductType);
			if (result == null) {
				return;
			}
			ArrayList<HashMap<String, Object>> rows = toRows(result, user);
			if (!rows.isEmpty()) {
				sendBroadcast(messagesIntent(rows, user));
			}
			// 每个发来消息的好友一条新消息通知
			Map<Object, Intent> notices = new LinkedHashMap<Object, Intent>();
			for (HashMap<String, Object> row : rows) {
				// talk_type holds an Integer, so it is compared through toString.
				if (!"1".equals(row.get("talk_type").toString())) {
					Intent notice = notices.get(row.get("send_name"));
					if (notice == null) {
						notice = new Intent(PushMessageReceiver.ACTION_NEW_MESSAGE).setPackage(getPackageName())
								.putExtra("appType", user.mProductType).putExtra("shopId", user.mUserId)
								.putExtra("devType", (Integer) row.get("recv_type"))
								.putExtra("fromName", (String) row.get("send_name"));
						notices.put(row.get("send_name"), notice);
					}
					notice.putExtra("count", notice.getIntExtra("count", 0) + 1)
							.putExtra("friendId", (String) row.get("recv_nikename"))
							.putExtra("body", (String) row.get("content"));
				}
			}
			for (Intent notice : notices.values()) {
				sendBroadcast(notice);
			}
			// Saving after every page means the next request, and a restart, continue from this
			// page's version.
			user.mImVersion = result.getInt("msgVersion");
			ChatDb.saveUserInfo(this, user);
		} while (result.getInt("hasNext") != 0);
	}

	private Intent messagesIntent(ArrayList<HashMap<String, Object>> rows, ImUserInfo user) {
		return new Intent(PushMessageReceiver.ACTION_MESSAGES_RECEIVED).setPackage(getPackageName())
				.putExtra("messages", rows).putExtra("devType", user.mProductType).putExtra("shopId", user.mUserId);
	}

	/** 应答里的消息转成聊天表的一行(键为列名) */
	private static ArrayList<HashMap<String, Object>> toRows(Bundle result, ImUserInfo user) {
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < result.getInt("msgCount"); i++) {
			Bundle m = result.getBundle(String.valueOf(i));
			boolean self = user.mUserId.equals(m.getString("imSendUserName"))
					&& m.getInt("imSendType") == user.mProductType;
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("msg_num", m.getInt("msgNumber"));
			row.put("from_name", m.getString("imSReceiveUserName"));
			row.put("send_name", m.getString("imSendUserName"));
			row.put("content", m.getString("mContent"));
			row.put("create_time", m.getInt("imSSendTime"));
			row.put("type", m.getInt(""));
			row.put("talk_type", self ? 1 : 0);
			row.put("user_id", user.mUserId);
			row.put("recv_nikename", m.getString("imNikeName"));
			row.put("recv_type", self ? m.getInt("imRecvType") : m.getInt("imSendType"));
			row.put("head_url", m.getString("imFriendHeadUrl"));
			rows.add(row);
		}
		return rows;
	}
}
