/*
 * Reads a short response: a return code at offset 12 and, when that code is zero, one 4-byte value
 * at offset 16. A null packet or a nonzero code returns the cleared, empty result, and that result
 * Bundle is reused across calls.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;
import android.util.Log;

import com.valvitec.im.lib.protocol.PacketField;

/**
 * 域名解析
 * 
 * 
 */
public final class ResolveParser implements ResponseParser {
	private Bundle result = new Bundle();

	/**
	 * 构造函数
	 */
	ResolveParser() {
	}

	@Override
	public final Bundle parse(PacketField pack) {
		Log.d("PushLog", " doResolve= ");
		try {
			result.clear();
			if (pack == null) {
				return result;
			}
			// 返回代码
			int mReturnCode = pack.readInt(12, 4);
			if (mReturnCode != 0)
				return result;
			Log.d("PushLog", " receiveData.getInteger(12, 4)= " + mReturnCode);
			result.putInt("mReturnCode", mReturnCode);
			int msgVersion = pack.readInt(16, 4);
			result.putInt("", msgVersion);
			Log.d("PushLog", " receiveData.getInteger(16, 4) userid = "
					+ pack.readInt(16, 4));

		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}

}
