/*
 * Serializes an outgoing chat message from Bundle values into a fixed header followed by four
 * strings. The header holds the version, the send time and a 32-byte check code, then one-byte
 * name-length, type and nickname-length fields, a two-byte content length and one extra byte; the
 * strings are sender name, receiver name, nickname and content. Every length field comes straight
 * from the Bundle and also sets the width of its string, so callers must keep those values in step
 * with the strings. Any exception yields an empty array instead of a partial packet.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.protocol.PacketWriter;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 
 * IM消息封装类
 * 
 */
public final class ChatMessageEncoder implements RequestEncoder {
	@Override
	public final byte[] encode(Bundle bundle, int user_id) {
		byte[] array;
		try {
			// 1536 is also the key this encoder is registered under in CodecRegistry.
			PacketWriter packetWriter = new PacketWriter(1536);
			// IM消息版本号
			Logger.logConsole("", "" + bundle.getInt("msgVersion"));
			packetWriter.addInt(bundle.getInt("msgVersion"), 4);
			// 消息发送时间
			int sendTime = (int) (System.currentTimeMillis() / 1000L);
			Logger.logConsole("", "" + sendTime);
			// 消息发送时间
			packetWriter.addInt(sendTime, 4);
			// IM校验码
			Logger.logConsole("", "" + bundle.getString("checkCode"));
			// Concatenating with an empty string turns a missing check code into the text null, so
			// addString never receives null here.
			packetWriter.addString("" + bundle.getString("checkCode"), 32);
			int sendUserNameLen = bundle.getInt("imSendUserNameLen");
			Logger.logConsole("", "ISend发送用户名长度= " + sendUserNameLen);
			packetWriter.addInt(sendUserNameLen, 1);
			int receUserNameLen = bundle.getInt("imReceUserNameLen");
			Logger.logConsole("", "ISend接收用户名长度 =" + receUserNameLen);
			packetWriter.addInt(receUserNameLen, 1);
			// 设置发送发用户类型
			Logger.logConsole("", "ISend发送用户类型=" + bundle.getInt("imSendType"));
			packetWriter.addInt(bundle.getInt("imSendType"), 1);
			// 设置接受方用户类型
			Logger.logConsole("", "ISend接收用户类型=" + bundle.getInt("imRecvType"));
			packetWriter.addInt(bundle.getInt("imRecvType"), 1);
			// 显示名称长度
			int nikeNameLen = bundle.getInt("imNikeNameLen");
			Logger.logConsole("", "" + nikeNameLen);
			packetWriter.addInt(nikeNameLen, 1);
			// 消息内容长度
			int contentLen = bundle.getInt("msgContentLen");
			Logger.logConsole("", "ISend本条通讯内容长度 = " + contentLen);
			packetWriter.addInt(contentLen, 2);
			Logger.logConsole("", "" + bundle.getInt(""));
			packetWriter.addInt(bundle.getInt(""), 1);
			// 发送用户名
			Logger.logConsole("", "" + bundle.getString("imSendUserName"));
			packetWriter.addString(bundle.getString("imSendUserName"), sendUserNameLen);
			// 接受用户名
			Logger.logConsole("", "" + bundle.getString("imSReceiveUserName"));
			packetWriter.addString(bundle.getString("imSReceiveUserName"), receUserNameLen);
			// 昵称
			Logger.logConsole("", "ISend发送者的昵称 = " + bundle.getString("imNikeName"));
			packetWriter.addString(bundle.getString("imNikeName"), nikeNameLen);
			// 消息内容
			Logger.logConsole("", "ISend本条通讯内容 = " + bundle.getString("mContent"));
			packetWriter.addString(bundle.getString("mContent"), contentLen);
			array = packetWriter.toBytes();
		} catch (Exception exception) {
			exception.printStackTrace();
			array = new byte[0];
		}
		return array;
	}
}
