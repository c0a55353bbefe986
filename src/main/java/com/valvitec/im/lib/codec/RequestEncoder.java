/*
 * Turns a request Bundle and user id into wire bytes; CodecRegistry keys implementations by
 * request type.
 */
package com.valvitec.im.lib.codec;

import android.os.Bundle;

/**
 * socket通信编码接口
 * 
 */
public interface RequestEncoder {
	public byte[] encode(Bundle data, int user_id);
}
