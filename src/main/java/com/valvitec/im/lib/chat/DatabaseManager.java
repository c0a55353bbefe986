/*
 * Wraps one SQLiteDatabase opened through ChatDbHelper, writable or readable as DbOpenMode
 * selects, and creates a per-product talk table when constructed. execSql runs statements, insert
 * adds rows, and queryList and queryRow turn cursor rows into maps from column name to string
 * value. Each operation first spins in a loop on the database's lock state. close, or finalize,
 * releases the database, and no method reopens it.
 */
package com.valvitec.im.lib.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cn.talvivex.weizhic.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 管理数据库操作
 */
public final class DatabaseManager {
	private SQLiteDatabase database = null;
	public boolean debugEnabled = false;

	/**
	 * @Description: 主构造函数
	 * @param mode
	 *            数据库的打开模式
	 * @param context
	 *            上下文环境
	 */
	public DatabaseManager(DbOpenMode mode, Context context,
			String productId) {
		try {
			ChatDbHelper dbHep = new ChatDbHelper(context);
			// WRITE maps to branch 1 and READ to branch 2; a mode with no mapping leaves database
			// null.
			switch (getModeOrdinals()[mode.ordinal()]) {
			case 1:
				database = dbHep.getWritableDatabase();
				break;
			case 2:
				database = dbHep.getReadableDatabase();
				break;
			}

			// An empty productId skips table creation; otherwise the id goes into the table name,
			// so productId 7 gives C_7_TALK.
			if (!"".equals(productId)) {
				StringBuilder tMsgInfo = new StringBuilder("CREATE TABLE IF NOT EXISTS C_"+productId+"_TALK (")
						.append(" msg_num INTEGER primary key, from_id  INTEGER, from_name  TEXT, content  TEXT, create_time int, type INTEGER, insert_time int, talk_type INTEGER, read_state INTEGER,  send_state INTEGER, show_time INTEGER, user_id INTEGER, send_name TEXT,  recv_nikename,   recv_type INTEGER,  head_url )");
				Logger.logConsole("wxtdb", "tMsgInfo.toString()" + tMsgInfo.toString());
				database.execSQL(tMsgInfo.toString());
			}
		} catch (Exception e) {
			// A failure while opening or creating the table is only printed, so the object can
			// exist with database null.
			e.printStackTrace();
		}
	}

	/**
	 * @Description: 如果当前的值为空 ,则返回默认值
	 * @param paramObject
	 *            被检测的值
	 * @return 最终的值
	 */
	private static String toSafeString(Object paramObject) {
		// Null, blank, "null" and "NULL" (after trimming) all become the empty string; any other
		// value is returned untrimmed, so " a " stays " a ".
		return ((paramObject == null)
				|| (paramObject.toString().trim().length() == 0)
				|| (paramObject.toString().trim().equals("null")) || (paramObject
				.toString().trim().equals("NULL"))) ? "" : paramObject
				.toString();
	}

	private static int[] modeOrdinals;

	// 打开模式到构造函数分支编号的映射
	private static int[] getModeOrdinals() {
		// Built on first call and cached in the static field; a slot left at 0 matches no
		// constructor branch.
		int[] ord = DatabaseManager.modeOrdinals;
		if (ord == null) {
			ord = new int[DbOpenMode.values().length];
			try {
				ord[DbOpenMode.READ.ordinal()] = 2;
			} catch (NoSuchFieldError localNoSuchFieldError2) {
			}
			try {
				ord[DbOpenMode.WRITE.ordinal()] = 1;
			} catch (NoSuchFieldError localNoSuchFieldError1) {
			}
			DatabaseManager.modeOrdinals = ord;
		}
		return ord;
	}

	public final int insert(String tableName, ContentValues values) {
		int id = 0;
		try {
			while (database.isDbLockedByOtherThreads()
					|| database.isDbLockedByCurrentThread())
				;
			// Returns the row id narrowed to int, or 0 when an exception is caught.
			id = (int) database.insert(tableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * @Description: 关闭数据库
	 */
	public final void close() {

		if (database != null) {
			database.close();
		}
		this.database = null;
	}

	/**
	 * @Description: 执行sql语句
	 * @param sql
	 */
	public final void execSql(String sql, Object... args) {
		try {
			if (debugEnabled) {
				Log.d("DBFactory", sql);
			}
			// The loop body runs once: the statement is executed and the method returns.
			for (;;) {
				while ((database != null)
						&& (database.isDbLockedByCurrentThread()))
					;
				database.execSQL(sql, args);
				Log.d("bookdetail", "sql=" + sql);
				return;
			}
		} catch (Exception e) {
			Log.e("DBFactory", sql);
			// Exceptions are logged together with the SQL and rethrown to the caller.
			throw e;
		}
	}

	/**
	 * @Description: 查询
	 * @param paramString
	 *            sql语句
	 * @return 查询结果集的引用.
	 */
	public final List<HashMap<String, Object>> queryList(String paramString, String... args) {
		Cursor cursor = null;
		List arrayList = new ArrayList();
		Logger.logConsole("wxtdb", "查询的sql==" + paramString);
		try {
			if (debugEnabled) {
				Log.d("DBFactory", paramString);
			}
			for (;;) {
				while (database.isDbLockedByCurrentThread());
				cursor = database.rawQuery(paramString, args);
				Logger.logConsole("wxtdb", "==client-chatinfo--cursor=="+cursor.getCount());
				// With no rows the list stays empty, so callers get an empty list, never null.
				if (cursor.getCount() > 0) {
					int i = cursor.getColumnCount();
					cursor.moveToFirst();
					do {
						HashMap localHashMap = new HashMap();
						int j = 0;
						while (j < i) {
							// Every column is read as a string, so numeric columns arrive as text
							// and SQL NULL arrives as the empty string.
							localHashMap.put(cursor.getColumnName(j),
									toSafeString(cursor.getString(j)));
							j += 1;
						}
						arrayList.add(localHashMap);
					} while (cursor.moveToNext());
				}
				Logger.logConsole("", "查询出来的list==" + arrayList);
				cursor.close();
				return arrayList;
			}
		} catch (Exception e) {
			Log.e("DBFactory", paramString);
			if (cursor != null) {
				cursor.close();
			}
			throw e;
		}
	}

	/**
	 * @Description: 查询
	 * @param paramString
	 *            sql语句
	 * @return 查询结果集
	 */
	public final Map<String, Object> queryRow(String paramString, String... args) {
		Cursor cursor = null;
		HashMap localHashMap = null;

		Logger.logConsole("", "===map sql==" + paramString);
		try {
			while (true) {
				if (debugEnabled) {
					Log.d("DBFactory", paramString);
				}
				while (database.isDbLockedByCurrentThread())
					;
				cursor = database.rawQuery(paramString, args);
				int i = cursor.getColumnCount();
				// Only the first row is read; with no rows the method returns null.
				if (cursor.moveToFirst()) {
					localHashMap = new HashMap();
					int j = 0;
					while (j < i) {
						localHashMap.put(cursor.getColumnName(j),
								toSafeString(cursor.getString(j)));
						j += 1;
					}
				}
				cursor.close();

				return localHashMap;
			}
		} catch (Exception e) {
			Log.e("DBFactory", paramString);
			if (cursor != null) {
				cursor.close();
			}
			throw e;
		}

	}

	@Override
	protected final void finalize() throws Throwable {
		// Closes the database if close was never called.
		if (database != null) {
			database.close();
		}
		this.database = null;
		super.finalize();
	}

}
