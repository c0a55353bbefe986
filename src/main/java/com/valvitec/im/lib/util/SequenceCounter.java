/*
 * Hands out sequence numbers from 1 upward, one per call, across threads.
 */
package com.valvitec.im.lib.util;

/**
 * 收包序号
 */
public final class SequenceCounter {
	private static int seq = 0;

	public static synchronized int next() {
		return ++seq;
	}
}
