/*
 * Decodes a push-message response into a Bundle: return code at offset 12, version at 16, a
 * message count at 20, then that many records from offset 24. Each record is stored as a nested
 * Bundle under its index as a string. As in the chat parser, the result Bundle is one field,
 * cleared and refilled on every call.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.protocol.PacketField;
import com.cn.talvivex.weizhic.utils.Logger;

/**
 * 消息推送解析类
 * 
 * 
 */
public final class PushMessageParser implements ResponseParser {

	private Bundle result = new Bundle();

	/**
	 * 构造方法
	 */
	protected PushMessageParser() {
	}

	/**
	 * 消息解析
	 */
	@Override
	public final Bundle parse(PacketField pack) {
		try {
			Bundle mBundle;
			result.clear();
			// A null packet, which SocketClient.send returns on failure, yields the cleared, empty
			// Bundle.
			if (pack == null) {
				return result;
			}
			int mReturnCode = pack.readInt(12, 4);
			// Unlike the chat parser, a nonzero code returns before it is stored, so the caller
			// gets an empty Bundle with no mReturnCode key.
			if (mReturnCode != 0)
				return result;
			Logger.logConsole("PushLog", " receiveData.getInteger(12, 4) 返回代码 = "
					+ mReturnCode);
			result.putInt("mReturnCode", mReturnCode);
			// 消息版本号
			int msgVersion = pack.readInt(16, 4);
			Logger.logConsole("PushLog", " receiveData.getInteger(16, 4) version = "
					+ msgVersion);
			result.putInt("msgVersion", msgVersion);
			// 消息的条数
			int msgCount = pack.readInt(20, 4);
			Logger.logConsole("PushLog", " receiveData.getInteger(20, 4) count = "
					+ msgCount);
			result.putInt("msgCount", msgCount);
			int index = 24;
			// Each record has 14 fixed bytes (time 4; from, type and mode 1 each; number 4; title
			// length 1; content length 2), then the title and content. With a title of 6 and
			// content of 20, a record at 24 ends at 64.
			for (int i = 0; i < msgCount; i++) {
				mBundle = new Bundle();
				Logger.logConsole("PushLog", " receiveData PUSH_MSG_TIME = "
						+ pack.readInt(index, 4));
				// 消息发送的时间
				mBundle.putInt("msgTime", pack.readInt(index, 4));
				index += 4;
				Logger.logConsole("PushLog", " receiveData PUSH_MSG_FROM = "
						+ pack.readInt(index, 1));
				// from 1
				mBundle.putInt("msgFrom", pack.readInt(index, 1));
				index += 1;
				// 消息类型 1
				Logger.logConsole("PushLog", " receiveData PUSH_MSG_TYPE = "
						+ pack.readInt(index, 1));
				mBundle.putInt("msgType", pack.readInt(index, 1));
				index += 1;
				// 显示模式1
				Logger.logConsole("PushLog", " receiveData PUSH_MSG_MODE = "
						+ pack.readInt(index, 1));
				mBundle.putInt("msgMode", pack.readInt(index, 1));
				index += 1;
				// 消息总数 4
				Logger.logConsole("", "receiveData M_MSGNUMBER = "
						+ pack.readInt(index, 4));
				mBundle.putInt("msgNumber", pack.readInt(index, 4));
				index += 4;
				// 标题长度1
				int titleLen = pack.readInt(index, 1);
				Logger.logConsole("PushLog", " receiveData M_TITLE_LENGTH = "
						+ titleLen);
				mBundle.putInt("msgTitleLen", titleLen);
				index += 1;
				// 内容长度2
				int contentLen = pack.readInt(index, 2);
				Logger.logConsole("PushLog", " receiveData M_CONTENT_LENGTH = "
						+ contentLen);
				mBundle.putInt("msgContentLen", contentLen);
				index += 2;
				//消息标题
				Logger.logConsole("PushLog", " receiveData M_TITLE = "
						+ pack.readString(index, titleLen));
				mBundle.putString("mTitle", pack.readString(index, titleLen));
				index += titleLen;
				//消息内容
				Logger.logConsole("PushLog", " receiveData M_CONTENT = "
						+ pack.readString(index, contentLen));
				mBundle.putString("mContent", pack.readString(index, contentLen));
				index += contentLen;
				
				result.putBundle(String.valueOf(i), mBundle);

			}
			Logger.logConsole("PushLog", " receiveData mBundle = "
					+ result);

		} catch (Exception exception) {
			// Any exception leaves the records parsed so far in the returned Bundle.
			exception.printStackTrace();
		}
		return result;
	}
}
