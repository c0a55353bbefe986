package com.valvitec.im.lib.chat;

/**
 * @Description: 数据库打开模式
 */
public enum DbOpenMode {

	/**
	 * 创建数据库时,选择这个 如果该数据库第一次创建.则创建它,否则,打开它
	 */
	WRITE,
	/**
	 * DatabaseManager maps READ to getReadableDatabase and WRITE to getWritableDatabase through
	 * ordinal().
	 */
	READ;

	/**
	 * A new constant also needs a slot in DatabaseManager's table, or it opens nothing.
	 */
	private DbOpenMode() {

	}
}
