/*
 * Static helpers over two stores: per-shop chat tables reached through DatabaseManager with a shop
 * id, and per-product user tables T_USER_INFO_<type> reached through UpperCaseDatabaseManager.
 * Every method opens its own manager, runs one statement or loop, and closes it in finally, so no
 * connection is held between calls. Chat rows are grouped by the PEER expression, which the save,
 * load, list, delete and mark-read code all share. Errors are printed or turned into 0, false or
 * an empty list, and callbacks still run with whatever was gathered.
 */
package com.valvitec.im.lib.chat;

import android.content.Context;

import com.valvitec.im.lib.bean.ImUserInfo;
import com.valvitec.im.lib.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天记录(C_softPush.db, 每个商家一张 C_<商家id>_TALK 表)与绑定用户(softPush.db)的读写
 */
public final class ChatDb {
	/** 会话对方: 自己发的消息取接收方, 收到的消息取发送方 */
	private static final String PEER = "(CASE talk_type WHEN 1 THEN from_name ELSE send_name END)";

	/**
	 * The table name is built from the shop id, e.g. shop 12 uses C_12_TALK.
	 */
	private static String table(String shopId) {
		return "C_" + shopId + "_TALK";
	}

	/**
	 * 保存服务推来的消息. 自己发的, 以及对方正在前台会话里发来的, 记为已读
	 */
	public static void saveChatMessages(List<HashMap<String, Object>> messages, Context context,
			String talkActivityName, String shopId, String openFromName, DoneCallback callback) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.WRITE, context, shopId);
		try {
			boolean talkOpen = AppUtils.isTopActivity(context, talkActivityName);
			for (HashMap<String, Object> m : messages) {
				// String.valueOf makes both an Integer 1 and a String "1" count as self-sent.
				boolean self = "1".equals(String.valueOf(m.get("talk_type")));
				Object peer = self ? m.get("from_name") : m.get("send_name");
				// Example: a message received from peer A while the talk activity is on top and
				// showing A is stored as read. The same message while another peer's chat is open
				// is stored as unread.
				int readState = self || (talkOpen && peer != null && peer.equals(openFromName)) ? 1 : 0;
				// OR REPLACE overwrites an existing row whose unique key matches. send_state and
				// show_time are always stored as 1, and insert_time is the current Unix time in
				// seconds.
				db.execSql("INSERT OR REPLACE INTO " + table(shopId) + " (msg_num, from_name, send_name, content,"
						+ " create_time, type, insert_time, talk_type, read_state, send_state, show_time, user_id,"
						+ " recv_nikename, recv_type, head_url) VALUES (?,?,?,?,?,?,?,?,?,1,1,?,?,?,?)",
						m.get("msg_num"), m.get("from_name"), m.get("send_name"), m.get("content"),
						m.get("create_time"), m.get("type"), System.currentTimeMillis() / 1000L, m.get("talk_type"),
						readState, m.get("user_id"), m.get("recv_nikename"), m.get("recv_type"), m.get("head_url"));
			}
		} catch (Exception e) {
			// A failure stops the loop at that message. The callback below still runs once the
			// manager is closed.
			e.printStackTrace();
		} finally {
			db.close();
		}
		callback.onDone();
	}

	/** 与 peer 的最近 count 条消息, 按时间先后 */
	public static void loadChatMessages(Context context, String shopId, String peer,
			MessageListCallback callback, int count) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.READ, context, shopId);
		List<HashMap<String, Object>> result = new ArrayList<HashMap<String, Object>>();
		try {
			// The inner query takes the newest count rows, and the outer one puts them back in
			// oldest-first order. With 50 stored and count 20, rows 31–50 come back in time order,
			// with ties broken by msg_num.
			result = db.queryList("SELECT * FROM (SELECT * FROM " + table(shopId) + " WHERE " + PEER
					+ " = ? ORDER BY create_time DESC, msg_num DESC LIMIT ?) ORDER BY create_time, msg_num",
					peer, String.valueOf(count));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		callback.onMessagesLoaded(result);
	}

	/** 每个会话的最后一条消息及其未读数(unread_count), 最新的在前 */
	public static void loadUserList(Context context, String shopId, UserListCallback callback) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.READ, context, shopId);
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		try {
			// In SQLite, a bare column next to MAX takes its value from the row holding that
			// maximum, so each peer's row is its highest-msg_num message. SUM(read_state = 0)
			// counts unread rows, because each comparison yields 1 or 0. Ordering is by msg_num,
			// not create_time.
			result.addAll(db.queryList("SELECT *, MAX(msg_num) AS last_num, SUM(read_state = 0) AS unread_count FROM "
					+ table(shopId) + " GROUP BY " + PEER + " ORDER BY last_num DESC"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		callback.onUserListLoaded(result);
	}

	public static boolean deleteChat(Context context, String shopId, String peer) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.WRITE, context, shopId);
		try {
			db.execSql("DELETE FROM " + table(shopId) + " WHERE " + PEER + " = ?", peer);
			// Returns true whenever the delete ran without an exception, even if no row matched.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.close();
		}
	}

	public static void markChatAsRead(Context context, String shopId, String peer) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.WRITE, context, shopId);
		try {
			db.execSql("UPDATE " + table(shopId) + " SET read_state = 1 WHERE " + PEER + " = ?", peer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/** 全部未读消息数, 出错(如还没有表)时为 0 */
	public static int getUnreadCount(Context context, String shopId) {
		DatabaseManager db = new DatabaseManager(DbOpenMode.READ, context, shopId);
		try {
			// Counts unread rows across every peer of the shop; a missing table throws and yields
			// 0.
			return Integer.parseInt(db.queryRow("SELECT COUNT(*) AS n FROM " + table(shopId)
					+ " WHERE read_state = 0").get("n").toString());
		} catch (Exception e) {
			return 0;
		} finally {
			db.close();
		}
	}

	public static int getPushVersion(int type, String userId, Context context) {
		return readVersion(type, userId, context, "VERSIONPUSH");
	}

	public static int getImVersion(int type, String userId, Context context) {
		return readVersion(type, userId, context, "VERSIONIM");
	}

	private static int readVersion(int type, String userId, Context context, String column) {
		UpperCaseDatabaseManager db = new UpperCaseDatabaseManager(DbOpenType.READ, context);
		try {
			// A missing row makes get(column) return null and the toString throw, so an unknown
			// user reads as version 0.
			return Integer.parseInt(db.queryRow("SELECT * FROM T_USER_INFO_" + type + " WHERE userId = ?",
					userId).get(column).toString());
		} catch (Exception e) {
			return 0;
		} finally {
			db.close();
		}
	}

	public static void saveUserInfo(Context context, ImUserInfo user) {
		UpperCaseDatabaseManager db = new UpperCaseDatabaseManager(DbOpenType.WRITE, context);
		try {
			String table = "T_USER_INFO_" + user.mProductType;
			// Delete-then-insert keeps at most one row per userId written by this method. devType
			// gets mProductType, and mUuid, nikename and pid are not stored.
			db.execSql("DELETE FROM " + table + " WHERE userId = ?", user.mUserId);
			db.execSql("INSERT INTO " + table + " (userId, devType, versionPush, versionIm, isbind) VALUES (?,?,?,?,?)",
					user.mUserId, user.mProductType, user.mPushVersion, user.mImVersion, user.isBind);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public static void updateBindState(Context context, ImUserInfo user) {
		UpperCaseDatabaseManager db = new UpperCaseDatabaseManager(DbOpenType.WRITE, context);
		try {
			db.execSql("UPDATE T_USER_INFO_" + user.mProductType + " SET isbind = ? WHERE userId = ?",
					user.isBind, user.mUserId);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	public static List<ImUserInfo> loadBoundUsersType0(Context context) {
		return loadBoundUsers(context, 0);
	}

	public static List<ImUserInfo> loadBoundUsersType1(Context context) {
		return loadBoundUsers(context, 1);
	}

	private static List<ImUserInfo> loadBoundUsers(Context context, int type) {
		List<ImUserInfo> users = new ArrayList<ImUserInfo>();
		UpperCaseDatabaseManager db = new UpperCaseDatabaseManager(DbOpenType.READ, context);
		try {
			// Only rows with isbind "1" become users. A row whose version fails to parse ends the
			// loop, and the users built before it are returned.
			for (HashMap<String, Object> row : db.queryList("SELECT * FROM T_USER_INFO_" + type
					+ " WHERE isbind = ?", "1")) {
				ImUserInfo user = new ImUserInfo();
				user.mUserId = row.get("USERID").toString();
				// mUuid is rebuilt from the user id rather than read from the table.
				user.mUuid = AppUtils.md5(user.mUserId);
				user.mProductType = type;
				user.mPushVersion = Integer.parseInt(row.get("VERSIONPUSH").toString());
				user.mImVersion = Integer.parseInt(row.get("VERSIONIM").toString());
				user.isBind = "1";
				users.add(user);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return users;
	}
}
