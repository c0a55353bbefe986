/*
 * Builds the push-sync request from the user record UserManager holds for user_id; the Bundle
 * argument is not read. The layout is push version, send time, a 32-byte uuid and a one-byte
 * product type, then the user id preceded by its length in one byte. Any exception yields an empty
 * array rather than a partial packet.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.UserManager;
import com.valvitec.im.lib.bean.ImUserInfo;
import com.valvitec.im.lib.protocol.ByteUtils;
import com.valvitec.im.lib.protocol.PacketWriter;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * Push封装
 * 
 * 
 */
public final class PushUpdateEncoder implements RequestEncoder {
	@Override
	public final byte[] encode(Bundle mBundle, int user_id) {

		byte[] array;
		try {
			ImUserInfo user = UserManager.getInstance().getUser(user_id);
			Logger.logConsole(
					"PushLog",
					"推送同步开始PushUpdateSend doSend LocalData.mPushVersion= "
							+ user.mPushVersion + "" + user.mProductType);
			PacketWriter packetWriter = new PacketWriter( 256);
			packetWriter.addInt(user.mPushVersion, 4);
			int sendTime = (int) (System.currentTimeMillis() / 1000L);
			packetWriter.addInt(sendTime, 4);
			Logger.logConsole("PushLog",
					"推送同步开始PushUpdateSend doSend LocalData.mUuid= "
							+ user.mUuid);
			packetWriter.addString(user.mUuid, 32);
			packetWriter.addInt(user.mProductType, 1);
			Logger.logConsole("PushLog",
					"推送同步开始PushUpdateSend doSend LocalData.mUserName= "
							+ user.mUserId);
			// The same ByteUtils.getByteLength value is both the length byte and the width of the
			// string that follows, which keeps the two in agreement.
			packetWriter.addInt(ByteUtils.getByteLength(user.mUserId), 1);
			packetWriter.addString(user.mUserId,
					ByteUtils.getByteLength(user.mUserId));
			array = packetWriter.toBytes();
		} catch (Exception exception) {
			exception.printStackTrace();
			array = new byte[0];
		}
		return array;
	}
}
