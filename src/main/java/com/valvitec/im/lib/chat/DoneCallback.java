/*
 * Callback with no arguments that signals an operation has finished.
 */
package com.valvitec.im.lib.chat;

public interface DoneCallback {
	void onDone();
}
