/*
 * Opens softPush.db at version 2 and creates the two user-info tables, T_USER_INFO_0 and
 * T_USER_INFO_1, with identical columns.
 */
package com.valvitec.im.lib.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.cn.talvivex.weizhic.utils.Logger;

/**
 * @Description: 管理sqlite的类
 */
public final class SoftPushDbHelper extends SQLiteOpenHelper {
	public SoftPushDbHelper(Context context) {
		super(context, "softPush.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// versionPush and versionIm default to 0; the isbind column has no declared type.
		StringBuilder tUserInfo = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
				.append(" T_USER_INFO_1 (")
				.append("userId INTEGER,")
                .append("devType INTEGER,")
				.append("versionPush INTEGER  DEFAULT 0, ")
				.append("versionIm INTEGER  DEFAULT 0 ,  isbind )");
		Logger.logConsole("wxt", "==T_USER_INFO"+ tUserInfo);
		db.execSQL(tUserInfo.toString());
		
		StringBuilder tUserInfo1 = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
		.append(" T_USER_INFO_0 (")
		.append("userId INTEGER,")
		.append("devType INTEGER,")
		.append("versionPush INTEGER  DEFAULT 0, ")
		.append("versionIm INTEGER  DEFAULT 0 ,  isbind )");
Logger.logConsole("wxt", "==T_USER_INFO"+ tUserInfo1);
db.execSQL(tUserInfo1.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("MyLog", "onUpgrade oldVersion = " + oldVersion + " newVersion = " + newVersion);
		// Upgrading reruns onCreate, and IF NOT EXISTS keeps existing tables and their rows
		// unchanged, so only missing tables are added.
		onCreate(db);
	}

}
