/*
 * Opens the database file C_softPush.db at version 2 with empty create and upgrade hooks;
 * DatabaseManager creates its table itself after opening.
 */
package com.valvitec.im.lib.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description: 管理sqlite的类
 */
public final class ChatDbHelper extends SQLiteOpenHelper {
	public ChatDbHelper(Context context) {
		super(context, "C_softPush.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
