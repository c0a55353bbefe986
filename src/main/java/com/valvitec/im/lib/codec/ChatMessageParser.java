/*
 * Decodes a chat response whose body starts after the 12-byte header that SocketClient reads. The
 * return code sits at offset 12, followed by the version, a one-byte hasNext flag and a message
 * count, then that many variable-length records. Each record becomes a nested Bundle stored under
 * its index as a string key ("0", "1", ...). The result Bundle is a field reused by every call, so
 * an earlier result is cleared and refilled by the next parse.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.protocol.PacketField;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 
 * IM消息解析类
 * 
 */
public final class ChatMessageParser implements ResponseParser {
	private Bundle result = new Bundle();

	/**
	 * 构造方法
	 */
	protected ChatMessageParser() {
	}

	/**
	 * 消息解析
	 */
	@Override
	public final Bundle parse(PacketField pack) {
		try {
			result.clear();
			// A nonzero code is stored before returning, so callers can tell a rejected response
			// from an empty one; no other keys are set in that case.
			int mReturnCode = pack.readInt(12, 4);
			Logger.logConsole("", " IMreturnCode 返回代码 = " + mReturnCode);
			result.putInt("mReturnCode", mReturnCode);
			if (mReturnCode != 0)
				return result;
			// IM消息版本号
			int msgVersion = pack.readInt(16, 4);
			Logger.logConsole("", " IMreceiveData.getInteger(16, 4) version = " + msgVersion);
			result.putInt("msgVersion", msgVersion);
			Logger.logConsole("", "IMreceiveData.getInteger(20, 1)是否是最后一个包=" + pack.readInt(20, 1));
			result.putInt("hasNext", pack.readInt(20, 1));
			// 消息的条数
			int msgCount = pack.readInt(21, 4);
			Logger.logConsole("", " IMreceiveData.getInteger(21, 4) count = " + msgCount);
			result.putInt("msgCount", msgCount);
			// Records begin right after the 4-byte count at offset 21.
			int index = 25;
			Bundle mBundle;
			// Each record has 18 fixed bytes followed by five strings whose lengths come from
			// those bytes. For example, name lengths 5 and 5, nickname 3, content 10 and head URL
			// 0 give 18 + 23 = 41 bytes, so a record at 25 is followed by one at 66.
			for (int i = 0; i < msgCount; i++) {
				mBundle = new Bundle();
				// 消息发送的时间
				Logger.logConsole("", "" + pack.readInt(index, 4));
				mBundle.putInt("imSSendTime", pack.readInt(index, 4));
				index += 4;
				// 发送用户名长度：
				int sendUserNameLen = pack.readInt(index, 1);
				Logger.logConsole("", "IM发送用户名长度：" + sendUserNameLen);
				mBundle.putInt("imSendUserNameLen", sendUserNameLen);
				index += 1;
				// 接收用户名长度
				int receUserNameLen = pack.readInt(index, 1);
				Logger.logConsole("", "IM接收用户名长度：" + receUserNameLen);
				mBundle.putInt("imReceUserNameLen", receUserNameLen);
				index += 1;
				// 发送用户类型
				Logger.logConsole("", "IM发送用户类型：" + pack.readInt(index, 1));
				mBundle.putInt("imSendType", pack.readInt(index, 1));
				index += 1;
				// 接收用户类型
				Logger.logConsole("", "IM接收用户类型" + pack.readInt(index, 1));
				mBundle.putInt("imRecvType", pack.readInt(index, 1));
				index += 1;
				// 交互用户显示名字长度
				int nikeNameLen = pack.readInt(index, 1);
				Logger.logConsole("", "IM交互用户显示名字长度：" + nikeNameLen);
				mBundle.putInt("imNikeNameLen", nikeNameLen);
				index += 1;
				// 本条通讯内容长度
				int contentLen = pack.readInt(index, 2);
				Logger.logConsole("", "IM本条通讯内容长度：" + contentLen);
				mBundle.putInt("msgContentLen", contentLen);
				index += 2;
				Logger.logConsole("", "" + pack.readInt(index, 1));
				mBundle.putInt("", pack.readInt(index, 1));
				index += 1;
				// 消息的总数
				Logger.logConsole("", "" + pack.readInt(index, 4));
				mBundle.putInt("msgNumber", pack.readInt(index, 4));
				index += 4;
				// The head URL length is read here, but its string comes last, after the content.
				int headUrlLen=pack.readInt(index, 2);
				// 交互头像的长度
				Logger.logConsole("", "IM头像的长度：" + headUrlLen);
				mBundle.putInt("imFriendHeadUrlLen", pack.readInt(index, 2));
				index += 2;
				// 发送用户名
				Logger.logConsole("", "IM发送用户名：" + pack.readString(index,sendUserNameLen));
				mBundle.putString("imSendUserName", pack.readString(index,sendUserNameLen));
				index += sendUserNameLen;
				// 接收用户名
				Logger.logConsole("", "IM接收用户名：" + pack.readString(index,receUserNameLen));
				mBundle.putString("imSReceiveUserName", pack.readString(index,receUserNameLen));
				index += receUserNameLen;
				// 交互显示的用户名
				Logger.logConsole("", "IM交互显示的用户名：" + pack.readString(index,nikeNameLen));
				mBundle.putString("imNikeName", pack.readString(index,nikeNameLen));
				index += nikeNameLen;
				//本条通讯内容
				Logger.logConsole("", "IM本条通讯内容：" + pack.readString(index,contentLen));
				mBundle.putString("mContent", pack.readString(index,contentLen));
				index += contentLen;
				//交互头像链接
				Logger.logConsole("", "" + pack.readString(index,headUrlLen));
				mBundle.putString("imFriendHeadUrl", pack.readString(index,headUrlLen));
				index += headUrlLen;
				result.putBundle(String.valueOf(i), mBundle);
			}
		} catch (Exception exception) {
			// On any exception the keys and records already added stay in the result and are
			// returned.
			exception.printStackTrace();
		}
		return result;
	}
}
