package com.valvitec.im.lib.codec;

import android.os.Bundle;

import com.valvitec.im.lib.protocol.PacketField;

/**
 * 返回值解析接口
 * 
 */
public interface ResponseParser {
	/**
	 * data解析
	 * */
	public Bundle parse(PacketField pack);
}
