/*
 * Builds the user-info request from the user record UserManager holds for user_id, ignoring the
 * Bundle. The layout matches the push-sync request, except that the first field is the IM version
 * and the writer is created with 1280, the key this encoder has in CodecRegistry. Any exception
 * yields an empty array.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.UserManager;
import com.valvitec.im.lib.bean.ImUserInfo;
import com.valvitec.im.lib.protocol.ByteUtils;
import com.valvitec.im.lib.protocol.PacketWriter;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 用户信息请求的封装
 * 
 */
public final class UserInfoEncoder implements RequestEncoder {
	@Override
	public final byte[] encode(Bundle bundle, int user_id) {

		byte[] array;
		try {
			ImUserInfo user = UserManager.getInstance().getUser(user_id);
			PacketWriter packetWriter = new PacketWriter(1280);
			Logger.logConsole("", "" + user.mImVersion);
			packetWriter.addInt(user.mImVersion, 4);
			int sendTime = (int) (System.currentTimeMillis() / 1000L);
			packetWriter.addInt(sendTime, 4);
			packetWriter.addString(user.mUuid, 32);
			Logger.logConsole("", "" + user.mProductType);
			packetWriter.addInt(user.mProductType, 1);
			Logger.logConsole("", "" + user.mUserId);
			packetWriter.addInt(ByteUtils.getByteLength(user.mUserId), 1);
			packetWriter.addString(user.mUserId, ByteUtils.getByteLength(user.mUserId));
			array = packetWriter.toBytes();
		} catch (Exception exception) {
			exception.printStackTrace();
			array = new byte[0];
		}
		return array;
	}
}
