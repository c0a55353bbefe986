/*
 * Handles the positive button of the delete confirmation dialog. It reads the product id at the
 * stored position from the adapter's products list and the shop id from UserInfo, then calls
 * ShopApi.deleteProduct with the ProductAdapter and the interface name "deleteProduct".
 */
package com.cn.talvivex.weizhic.adapter;

import android.view.View;

import com.cn.talvivex.appContent.UserInfo;
import com.cn.talvivex.network.ShopApi;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;

final class ConfirmDeleteClickListener  implements View.OnClickListener {
    final DeleteClickListener parent;
    private final int position;
    
    ConfirmDeleteClickListener(DeleteClickListener deleteClickListene, int position) {
        this.parent = deleteClickListene;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // 网络访问 删除当前Item

        ProductAdapter ap = parent.adapter;
        String shopId = UserInfo.getInstance().getShopid();
        String goodID = ap.products.get(position).getProductid();
        ProductsManageActivity parent = ap.activity;
        // ProductAdapter implements HttpCallback, and its onFinish removes the row at
        // selectedPosition when the reply has code "1"; DeleteClickListener sets that index before
        // this dialog opens.
        ShopApi.deleteProduct(ap, goodID, shopId, "deleteProduct");
    }
    
}
