/*
 * Handles taps on a remark's image strip. If the remark has no image text it shows a short toast.
 * Otherwise it opens HorizontalListViewActivity with that text under the "shopid" key.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cn.talvivex.weizhic.shop.HorizontalListViewActivity;

final class ShopImageClickListener implements View.OnClickListener {

	private final int position;
	final RemarkAdapter adapter;

	ShopImageClickListener(RemarkAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The remark is looked up by position at click time, so the lookup uses whatever list the
		// adapter holds at that moment.
		if (TextUtils.isEmpty(adapter.remarks.get(position).getImg())) {
			Toast.makeText(adapter.context, "该商户没有上传图片", Toast.LENGTH_SHORT).show();
		} else {
			Intent imageIntent = new Intent(adapter.context, HorizontalListViewActivity.class);
			imageIntent.putExtra("shopid", adapter.remarks.get(position).getImg().toString());
			adapter.context.startActivity(imageIntent);
		}
	}
}
