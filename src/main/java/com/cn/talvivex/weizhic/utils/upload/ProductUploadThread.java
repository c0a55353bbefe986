/*
 * Builds an UploadTask from product fields and stored user values when constructed; the upload
 * begins only when start is called.
 */
package com.cn.talvivex.weizhic.utils.upload;

import android.os.Handler;
import android.text.TextUtils;

import com.cn.talvivex.weizhic.IApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布/修改商品。names 依次为：图片路径、名称、价格、两个空位、优惠价；attid 为店铺id。
 * 分类与商品id取自用户参数，与 AddShopsActivity 的上传相同。
 */
public final class ProductUploadThread {

	private final UploadTask task;

	/**
	 * names needs at least six entries, since index 5 is read; indices 3 and 4 are ignored.
	 */
	public ProductUploadThread(String[] names, String url, Handler handler, String attid) {
		IApplication app = IApplication.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> files = new HashMap<String, String>();
		params.put("shopid", attid);
		params.put("productid", app.getUserString("productid2"));
		params.put("name", names[1]);
		params.put("price", names[2]);
		params.put("wzprice", names[5]);
		params.put("bigtypeid", app.getUserString("groupon_big_type_idShop1"));
		params.put("typeid", app.getUserString("id1"));
		// Without an image path no file part is sent, so only the text fields are uploaded.
		if (!TextUtils.isEmpty(names[0])) {
			files.put("url", names[0]);
		}
		task = new UploadTask(url, params, files, new HandlerUploadListener(handler));
	}

	public void start() {
		task.start();
	}
}
