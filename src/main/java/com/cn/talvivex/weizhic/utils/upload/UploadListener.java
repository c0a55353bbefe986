package com.cn.talvivex.weizhic.utils.upload;

/**
 * 上传监听器
 */
public interface UploadListener {

	/**
	 * 上传成功
	 */
	void onSuccess(String content);

	/**
	 * 上传失败
	 */
	void onFailure(int code, String content);
}
