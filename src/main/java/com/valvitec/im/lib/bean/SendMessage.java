/*
 * Encodes a request Bundle at construction with the encoder CodecRegistry keeps for the type, and
 * keeps the bytes; mode and message id are only stored for callers. The no-argument constructor
 * leaves the bytes null, and setType does not re-encode.
 */
package com.valvitec.im.lib.bean;

import android.content.Context;
import android.os.Bundle;

import com.valvitec.im.lib.codec.CodecRegistry;

public class SendMessage {
	private Bundle setData;
	private int mMode;
	private int mType;
	private byte[] getData;
	private int mMsgId;

	public SendMessage() {
	}

	public SendMessage(Bundle data, int type, Context context, int user_id) {
		setData = data;
		mType = type;
		CodecRegistry.getInstance();
		getData = CodecRegistry.getEncoder(mType).encode(setData, user_id);
	}

	public byte[] getData() {
		return getData;
	}

	public int getMode() {
		return mMode;
	}

	public int getMsgId() {
		return mMsgId;
	}

	public int getType() {
		return mType;
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setMsgId(int msgid) {
		mMsgId = msgid;
	}

	public void setType(int type) {
		mType = type;
	}

}
