/*
 * Handles a tap on a row's delete icon. It records the row in the adapter's selectedPosition, and
 * shows a toast and stops when NetworkHelper reports no connection. Otherwise it opens a
 * confirmation dialog whose confirm button runs ConfirmDeleteClickListener for the same position.
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.View;
import android.widget.Toast;

import com.cn.talvivex.weizhic.utils.NetworkHelper;
import com.cn.talvivex.weizhic.view.AlertDialogBuilder;

final class DeleteClickListener implements View.OnClickListener {

    final ProductAdapter adapter;

    private final int position;

    DeleteClickListener(ProductAdapter productAdapter, int position) {
        this.adapter = productAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView) {
        // Set before the network check, so the index changes even when no dialog opens;
        // ProductAdapter.onFinish later removes the entry at this index.
        adapter.selectedPosition = position;

        NetworkHelper networkHelper = NetworkHelper.getInstance(adapter.activity);
        boolean isConnect = networkHelper.isNetworkConnected();
        if (!isConnect) {
            Toast.makeText(adapter.activity, "网络出现异常", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提示是否删除
        new AlertDialogBuilder(adapter.activity).builder().setMsg("确认要删除当前的商品吗?")
                .setNegativeButton("取消", new CancelClickListener(this)).setPositiveButton("确定", new ConfirmDeleteClickListener(this, position))
                .show();

    }
}
