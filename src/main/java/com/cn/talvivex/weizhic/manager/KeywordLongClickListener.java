/*
 * Long-pressing a keyword row opens a confirmation dialog that names that keyword. Its buttons are
 * wired to KeywordDeleteClickListener and KeywordCancelClickListener.
 */
package com.cn.talvivex.weizhic.manager;

import android.view.View;
import android.widget.AdapterView;

import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

final class KeywordLongClickListener implements AdapterView.OnItemLongClickListener {

    final ShopKeywordsActivity activity;

    KeywordLongClickListener(ShopKeywordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        final String key = this.activity.keywords.get(position);
        new AlertDialogBuilder(this.activity).builder().setMsg("确定删除关键字:" + key + "吗?")
                .setPositiveButton("确定", new KeywordDeleteClickListener(this, position))
                .setNegativeButton("取消", new KeywordCancelClickListener(this)).show();
        // Returning false reports the long press as not consumed.
        return false;
    }

}
