/*
 * Keeps an in-memory map from product type to the bound user, one user per type, filled from
 * ChatDb and kept in step with it. loadUsers reads the two bound-user lists into keys 0 and 1.
 * addUser builds a bound entry, puts it in the map and saves it. deleteUser marks the entry
 * unbound in the database before dropping it from the map. getUser and getUserIds only read the
 * map, so they return nothing until loadUsers or addUser has run.
 */
package com.valvitec.im.lib;

import android.content.Context;

import com.valvitec.im.lib.bean.ImUserInfo;
import com.valvitec.im.lib.chat.ChatDb;
import com.cn.talvivex.weizhic.utils.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserManager {
	private static UserManager instance = null;
	private final Map<Integer, ImUserInfo> userMap = new ConcurrentHashMap<Integer, ImUserInfo>();

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public final ImUserInfo getUser(int productType) {
		return this.userMap.get(Integer.valueOf(productType));
	}

	public final void loadUsers(Context context) {
		List<ImUserInfo> list0 = ChatDb.loadBoundUsersType0(context);
		List<ImUserInfo> list1 = ChatDb.loadBoundUsersType1(context);
		// Every row goes under the same key, so each put replaces the previous one and only the
		// last row of each list remains in the map.
		for (int i = 0; i < list0.size(); i++) {
			this.userMap.put(Integer.valueOf(0), list0.get(i));
		}
		for (int j = 0; j < list1.size(); j++) {
			this.userMap.put(Integer.valueOf(1), list1.get(j));
		}
		Logger.logConsole("wxt", "---userlist--" + userMap.size());
		Logger.logConsole("wxt", "---userlist--" + userMap);
	}

	public final void deleteUser(Context context, int productType) {
		Logger.logConsole("wxt", "==deluser");
		Logger.logConsole("wxt", "=del=userList--" + userMap);
		if (this.userMap.size() == 0)
			return;
		ImUserInfo localImUserInfo = this.userMap.get(Integer
				.valueOf(productType));
		// A product type with no entry changes neither the map nor the database.
		if (localImUserInfo != null) {
			localImUserInfo.isBind = "0";
			ChatDb.updateBindState(context, localImUserInfo);
			this.userMap.remove(Integer.valueOf(productType));
		}
	}

	public final void addUser(Context context, int mProductType, String mUserId, String mUuid, String nikename, int pid) {
		Logger.logConsole("wxt", "--adduser--");
		ImUserInfo localImUserInfo = new ImUserInfo();
		localImUserInfo.mPushVersion = ChatDb.getPushVersion(mProductType, mUserId, context);
		localImUserInfo.mImVersion = ChatDb.getImVersion(mProductType, mUserId, context);
		localImUserInfo.mProductType = mProductType;
		localImUserInfo.mUserId = mUserId;
		localImUserInfo.nikename = nikename;
		localImUserInfo.mUuid = mUuid;
		localImUserInfo.isBind = "1";
		localImUserInfo.pid = pid;
		// Replaces any user already stored for this product type; the two versions come from
		// ChatDb lookups done just before.
		userMap.put(Integer.valueOf(mProductType), localImUserInfo);
		ChatDb.saveUserInfo(context, localImUserInfo);
		Logger.logConsole("wxt", "--adduser--之后的list--" + userMap);
	}

	public final List<Integer> getUserIds() {
		List<Integer> ids = new ArrayList<Integer>();
		Integer key;
		// The update clause runs after the body has assigned key, so each key is added once, in
		// the map's iteration order.
		for (Iterator<Integer> iterator = this.userMap.keySet().iterator(); iterator
				.hasNext(); ids.add(Integer.valueOf(key.intValue()))) {
			key = iterator.next();
		}
		return ids;
	}
}
