/*
 * Decodes a received packet on construction and on each setData call with the parser CodecRegistry
 * keeps for the current type, and draws a sequence number once per object.
 */
package com.valvitec.im.lib.bean;

import android.os.Bundle;

import com.valvitec.im.lib.codec.CodecRegistry;
import com.valvitec.im.lib.protocol.PacketField;
import com.valvitec.im.lib.util.SequenceCounter;

public class ReceiveMessage {
	private PacketField setData;
	private int packId = SequenceCounter.next();
	private Bundle getData;
	private int mType;

	public ReceiveMessage(PacketField data, int type) {
		setData = data;
		mType = type;
		CodecRegistry.getInstance();
		getData = CodecRegistry.getParser(mType).parse(setData);
	}

	public Bundle getData() {
		return getData;
	}

	public int getPackId() {
		return packId;
	}

	public int getType() {
		return mType;
	}

	public void setData(PacketField data) {
		setData = data;
		CodecRegistry.getInstance();
		getData = CodecRegistry.getParser(mType).parse(setData);
	}

	/**
	 * Changing the type does not re-parse; the next setData call uses the new type.
	 */
	public void setType(int type) {
		mType = type;
	}

}
