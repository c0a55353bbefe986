/*
 * Leaves the buy-give screen for product management: it clears the stored "classid" user string,
 * starts ProductsManageActivity with the shop id as the "content" extra, and then passes this
 * activity to removeActivity.
 */
package com.cn.talvivex.weizhic.publish;

import android.content.Intent;
import android.view.View;

import com.cn.talvivex.weizhic.IApplication;
import com.cn.talvivex.weizhic.manager.ProductsManageActivity;

final class BuyGivePointProductsListener implements View.OnClickListener {
    final BuyGivePointActivity activity;

    BuyGivePointProductsListener(BuyGivePointActivity buyGivePointActivity) {
        activity = buyGivePointActivity;
    }

    @Override
    public final void onClick(View view) {
        IApplication.getInstance().putUserString("classid", "");
        Intent intent = new Intent(activity, ProductsManageActivity.class);
        intent.putExtra("content", activity.shopId);
        activity.startActivity(intent);
        activity.removeActivity(activity);
    }
}
