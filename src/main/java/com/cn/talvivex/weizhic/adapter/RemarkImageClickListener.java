/*
 * Opens the image viewer for one remark row when clicked. If the remark's img string is empty, it
 * shows a toast instead. Otherwise it starts HorizontalListViewActivity with the whole img string,
 * which may hold several comma-separated URLs, under the "shopid" extra. The position is fixed
 * when the listener is made and is looked up in the adapter's current remarks list.
 */
package com.cn.talvivex.weizhic.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cn.talvivex.weizhic.shop.HorizontalListViewActivity;

final class RemarkImageClickListener implements View.OnClickListener {
    private final int position;
    final RemarkListAdapter owner;

    RemarkImageClickListener(RemarkListAdapter remarkListAdapter, int i) {
        owner = remarkListAdapter;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        String url = owner.remarks.get(position).getImg();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(owner.context, "该商户没有上传图片", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(owner.context,
                    HorizontalListViewActivity.class);
            intent.putExtra("shopid", url);
            owner.context.startActivity(intent);
        }
    }
}
