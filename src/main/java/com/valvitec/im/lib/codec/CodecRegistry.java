/*
 * Maps request types to encoders and response types to parsers in two static SparseArrays, filled
 * by the constructor when the static INSTANCE is created. Constructing another CodecRegistry
 * replaces both maps with fresh ones.
 */
package com.valvitec.im.lib.codec;

import android.util.SparseArray;

/**
 * 
 * 编码类操作类
 * 
 */
public final class CodecRegistry {
	private static CodecRegistry INSTANCE = new CodecRegistry();
	public static SparseArray<RequestEncoder> encoders;
	public static SparseArray<ResponseParser> parsers;

	public CodecRegistry() {
		encoders = new SparseArray<RequestEncoder>();
		parsers = new SparseArray<ResponseParser>();
		// 应答类型为请求类型加最高位
		parsers.put(-2147482624, new ResolveParser());
		encoders.put(256, new PushUpdateEncoder());
		parsers.put(-2147483392, new PushMessageParser());
		encoders.put(1536, new ChatMessageEncoder());
		parsers.put(-2147482112, new ChatMessageParser());
		encoders.put(1280, new UserInfoEncoder());
		parsers.put(-2147482368, new ChatMessageParser());
	}

	public static CodecRegistry getInstance() {
		CodecRegistry codecinstance = null;
		synchronized (INSTANCE) {
			codecinstance = INSTANCE;
		}
		return codecinstance;
	}

	public static RequestEncoder getEncoder(int mType) {
		return encoders.get(mType);
	}

	public static ResponseParser getParser(int mType) {
		return parsers.get(mType);
	}

}
