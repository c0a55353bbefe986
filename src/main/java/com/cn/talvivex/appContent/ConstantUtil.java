/*
 * Compile-time constants: relative folder paths under /shopapp/business/ for downloads, images,
 * cache, media and other files, Intent extra keys, an upload image size, and the request and
 * result codes of the photo clipping screen.
 */
package com.cn.talvivex.appContent;

/**
 * <p>
 * 描述:接口,存储常量 <br>
 */

public class ConstantUtil {

	/** 下载 */
	public static final String DIR_DOWNLOAD = "/shopapp/business/download/";
	/** 图片 */
	public static final String DIR_IMAGE = "/shopapp/business/image/";
	/** 缓存 */
	public static final String DIR_LOADER = "/shopapp/business/cache/";
	/** 媒体 */
	public static final String DIR_MEDIA = "/shopapp/business/media/";
	/** 其他 */
	public static final String DIR_OTHER = "/shopapp/business/other/";

	/** Intent传递分数 */
	public static final String INTENT_INFO1 = "";
	/** Intent传递位子 */
	public static final String INTENT_INFO2 = "";
	/** Intent传递的数据 */
	public static final String INTENT_INFO3 = "";
	/** Intent结果码 */
	public static final String INTENT_RESLUT = "";
	/** Intent大小 */
	public static final String INTENT_SIZE = "";
	/** Intent名字 */
	public static final String INTENT_TITLE = "";
	/** 来源 */
	public static final String INTENT_FROM = "";
	/** 路径 */
	public static final String INTENT_PATH = "";
	/**
	 * Like the other static final primitives and strings here, this value is inlined into callers
	 * by the compiler, so changing it means rebuilding every class that uses it.
	 */
	public static final int UPLOAD_IMAGE_SIZE = 640;
	/** 跳转至拍照剪切 requestCode */
	public static final int REQUEST_CLIPPING = 101;
	/** 跳转至拍照剪切 resultCode */
	public static final int RESULT_CLIPPING = 201;
}
