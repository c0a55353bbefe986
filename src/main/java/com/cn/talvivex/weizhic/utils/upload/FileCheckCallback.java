/*
 * Lets an UploadTask veto each existing file before its bytes are sent, and be told on the
 * handler's thread when it did.
 */
package com.cn.talvivex.weizhic.utils.upload;

import java.io.File;

public interface FileCheckCallback {

	/**
	 * 被拒绝时事件
	 */
	void onRejected();

	/**
	 * 文件是否合法
	 */
	boolean accept(File file);
	
}
